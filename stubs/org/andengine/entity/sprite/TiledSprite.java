// AndEngine stand-in.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite
{
    private int currentTileIndex;

    public TiledSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public void setCurrentTileIndex(int pCurrentTileIndex)
    {
        // Only stores the index, while AndEngine also switches the drawn tile.
        currentTileIndex = pCurrentTileIndex;
    }
}
