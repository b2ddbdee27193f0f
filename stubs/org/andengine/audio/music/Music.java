// AndEngine stand-in.
package org.andengine.audio.music;

public class Music
{
    /**
     * Empty here; AndEngine resumes playback.
     */
    public void resume()
    {
    }
}
