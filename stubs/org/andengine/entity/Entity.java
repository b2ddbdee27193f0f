// AndEngine stand-in.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.adt.color.Color;

public class Entity
{
    private float x;
    private float y;
    private final float width;
    private final float height;
    private final List<Entity> children = new ArrayList<Entity>();
    private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();

    public Entity()
    {
        this(0, 0);
    }

    public Entity(float pX, float pY)
    {
        this(pX, pY, 0, 0);
    }

    public Entity(float pX, float pY, float pWidth, float pHeight)
    {
        x = pX;
        y = pY;
        width = pWidth;
        height = pHeight;
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }

    public void setX(float pX)
    {
        x = pX;
    }

    public void setY(float pY)
    {
        y = pY;
    }

    public void setPosition(float pX, float pY)
    {
        x = pX;
        y = pY;
    }

    public float getWidth()
    {
        return width;
    }

    public float getHeight()
    {
        return height;
    }

    /**
     * Scale, alpha and color are ignored here; AndEngine applies them when drawing.
     */
    public void setScale(float pScale)
    {
    }

    public void setAlpha(float pAlpha)
    {
    }

    public void setColor(Color pColor)
    {
    }

    public int getChildCount()
    {
        return children.size();
    }

    public Entity getChildByIndex(int pIndex)
    {
        return children.get(pIndex);
    }

    public void attachChild(Entity pEntity)
    {
        // No parent is set or checked here, whereas AndEngine rejects an entity that already has
        // one.
        children.add(pEntity);
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler)
    {
        updateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler)
    {
        updateHandlers.remove(pUpdateHandler);
    }

    public void onUpdate(float pSecondsElapsed)
    {
        for (int i = updateHandlers.size() - 1; i >= 0; i--)
        {
            updateHandlers.get(i).onUpdate(pSecondsElapsed);
        }
        for (Entity child : children)
        {
            child.onUpdate(pSecondsElapsed);
        }
    }
}
