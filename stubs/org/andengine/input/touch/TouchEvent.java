// AndEngine stand-in.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent
{
    private float x;
    private int action;

    public static TouchEvent obtain(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent)
    {
        // Only x and action are kept, while AndEngine also records y and the pointer.
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.x = pX;
        touchEvent.action = pAction;
        return touchEvent;
    }

    public float getX()
    {
        return x;
    }

    public boolean isActionDown()
    {
        return action == MotionEvent.ACTION_DOWN;
    }

    public boolean isActionUp()
    {
        return action == MotionEvent.ACTION_UP;
    }

    public boolean isActionMove()
    {
        return action == MotionEvent.ACTION_MOVE;
    }

    public boolean isActionCancel()
    {
        return action == MotionEvent.ACTION_CANCEL;
    }

    public boolean isActionOutside()
    {
        return action == MotionEvent.ACTION_OUTSIDE;
    }
}
