// AndEngine stand-in.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity
{
    private Scene childScene;
    private final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>();

    public Scene getChildScene()
    {
        return childScene;
    }

    public void setChildScene(Scene pChildScene)
    {
        childScene = pChildScene;
    }

    public void clearChildScene()
    {
        childScene = null;
    }

    public List<ITouchArea> getTouchAreas()
    {
        return touchAreas;
    }

    public void registerTouchArea(ITouchArea pTouchArea)
    {
        touchAreas.add(pTouchArea);
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pTouchAreaBindingOnActionDownEnabled)
    {
    }

    public void setBackgroundEnabled(boolean pEnabled)
    {
    }

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
    {
        // Dispatches nothing here; AndEngine's Scene passes touches on to its child scene and its
        // touch areas.
        return false;
    }

    @Override
    public void onUpdate(float pSecondsElapsed)
    {
        super.onUpdate(pSecondsElapsed);
        if (childScene != null)
        {
            childScene.onUpdate(pSecondsElapsed);
        }
    }
}
