// AndEngine stand-in.
package org.andengine.opengl.font;

public class Font implements IFont
{
}
