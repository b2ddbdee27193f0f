// AndEngine stand-in.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity
{
    private CharSequence text;

    public Text(float pX, float pY, IFont pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(pX, pY);
        text = pText;
    }

    public Text(float pX, float pY, IFont pFont, CharSequence pText, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(pX, pY);
        text = pText;
    }

    public CharSequence getText()
    {
        return text;
    }

    public void setText(CharSequence pText)
    {
        // Accepts any length, while AndEngine's Text throws past its character capacity.
        text = pText;
    }
}
