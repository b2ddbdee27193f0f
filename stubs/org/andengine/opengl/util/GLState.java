// AndEngine stand-in.
package org.andengine.opengl.util;

public class GLState
{
    /**
     * Does nothing, while AndEngine enables GL dithering.
     */
    public void enableDither()
    {
    }
}
