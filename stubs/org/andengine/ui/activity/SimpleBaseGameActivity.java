// AndEngine stand-in.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseGameActivity extends Activity
{
    protected Engine mEngine;
    /**
     * These three managers are fresh objects held by the activity, while AndEngine's activity
     * takes them from its engine.
     */
    private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();

    public abstract EngineOptions onCreateEngineOptions();

    protected abstract void onCreateResources() throws IOException;

    protected abstract Scene onCreateScene();

    @Override
    protected void onCreate(Bundle pSavedInstanceState)
    {
        super.onCreate(pSavedInstanceState);
        // Options, resources and scene are all built at once inside onCreate, while AndEngine
        // waits for its GL surface.
        mEngine = new Engine(onCreateEngineOptions());
        try
        {
            onCreateResources();
        } catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        mEngine.setScene(onCreateScene());
    }

    public Engine getEngine()
    {
        return mEngine;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager()
    {
        return vertexBufferObjectManager;
    }

    public TextureManager getTextureManager()
    {
        return textureManager;
    }

    public FontManager getFontManager()
    {
        return fontManager;
    }
}
