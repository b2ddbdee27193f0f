// AndEngine stand-in.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

/** Reads the asset's size at once, so a missing asset fails here. */
public class AssetBitmapTexture implements ITexture
{
    private final int width;
    private final int height;

    public AssetBitmapTexture(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath) throws IOException
    {
        try (InputStream in = pAssetManager.open(pAssetPath))
        {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
    }

    @Override
    public int getWidth()
    {
        return width;
    }

    @Override
    public int getHeight()
    {
        return height;
    }
}
