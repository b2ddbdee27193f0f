// AndEngine stand-in.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera
{
    private final float centerX;
    private final float centerY;
    private HUD hud;

    public Camera(float pX, float pY, float pWidth, float pHeight)
    {
        centerX = pX + pWidth / 2;
        centerY = pY + pHeight / 2;
    }

    public float getCenterX()
    {
        return centerX;
    }

    public float getCenterY()
    {
        return centerY;
    }

    public HUD getHUD()
    {
        return hud;
    }

    public void setHUD(HUD pHUD)
    {
        hud = pHUD;
    }
}
