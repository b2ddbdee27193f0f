// AndEngine stand-in.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegionFactory
{
    public static ITextureRegion extractFromTexture(ITexture pTexture)
    {
        return extractTiledFromTexture(pTexture, 1, 1);
    }

    public static ITiledTextureRegion extractTiledFromTexture(final ITexture pTexture, final int pTileColumns, final int pTileRows)
    {
        return new ITiledTextureRegion()
        {
            @Override
            public float getWidth()
            {
                return pTexture.getWidth() / pTileColumns;
            }

            @Override
            public float getHeight()
            {
                return pTexture.getHeight() / pTileRows;
            }
        };
    }
}
