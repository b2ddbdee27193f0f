// AndEngine stand-in.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public class Engine
{
    private Scene scene;

    /**
     * Ignores its options, unlike AndEngine.
     */
    public Engine(EngineOptions pEngineOptions)
    {
    }

    public Scene getScene()
    {
        return scene;
    }

    public void setScene(Scene pScene)
    {
        scene = pScene;
    }
}
