/*
 * Holds one process-wide set of shared game state: the activity, the vertex buffer manager, the
 * store textures and font, and the flags and scene references that the activity and scenes read
 * and write. activity and vbom must be assigned before loadStoreResources, which builds every
 * texture from the activity's texture manager and assets.
 */
package com.dalnera.manager;

import android.graphics.Typeface;

import com.dalnera.GameActivity;
import com.dalnera.scene.GameScene;
import com.dalnera.scene.StoreScene;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourcesManager
{
    /**
     * Created eagerly, once per process, so its fields keep their values across activities.
     */
    private static final ResourcesManager INSTANCE = new ResourcesManager();

    public GameActivity activity;
    public VertexBufferObjectManager vbom;

    public ITextureRegion load_screen_region;
    public ITiledTextureRegion storeIcons;
    public ITiledTextureRegion buyButton;
    public ITiledTextureRegion cancelbutton_region;
    public Font fontSmall;
    public Sound bubble_sound;
    public Music bossFightSound;

    public boolean storeOpened;
    /**
     * Null while the store is closed, which is why GameActivity.addCoins checks it before
     * refreshing the store.
     */
    public StoreScene storeScene;
    public GameScene gameScene;
    public boolean isThirdPartyStoreVersion;
    public boolean gameFinishedInApp;
    public boolean isBossFight;

    public static ResourcesManager getInstance()
    {
        return INSTANCE;
    }

    public void loadStoreResources() throws IOException
    {
        load_screen_region = TextureRegionFactory.extractFromTexture(loadTexture("store_bg.png"));
        // Cut into a 3 by 3 grid, giving nine tiles; the two buttons below are 2 by 1, giving two
        // tiles each.
        storeIcons = TextureRegionFactory.extractTiledFromTexture(loadTexture("store_icons.png"), 3, 3);
        buyButton = TextureRegionFactory.extractTiledFromTexture(loadTexture("buy_button.png"), 2, 1);
        cancelbutton_region = TextureRegionFactory.extractTiledFromTexture(loadTexture("cancel_button.png"), 2, 1);

        // Uses the bold default typeface at size 32 on a 256 by 256 texture.
        fontSmall = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256, Typeface.DEFAULT_BOLD, 32);
    }

    private ITexture loadTexture(String fileName) throws IOException
    {
        // Paths are relative to assets/gfx, so store_bg.png loads gfx/store_bg.png.
        return new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/" + fileName);
    }
}
