/*
 * Starts an AndEngine game straight into the store: a 1200 by 704 landscape camera, store textures
 * and a font loaded into the ResourcesManager singleton, and a GameScene with a StoreScene as its
 * child scene. The engine calls onCreateEngineOptions, onCreateResources and onCreateScene in that
 * order, and each needs the one before. Coin packs bought with money and finished rewarded videos
 * reach addCoins, which saves the total under play_games and refreshes the store while it is open.
 */
package com.dalnera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.dalnera.manager.ResourcesManager;
import com.dalnera.scene.GameScene;
import com.dalnera.scene.StoreScene;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;
import com.facebook.CallbackManager;
import com.jab.jungleadventure.R;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

import java.io.IOException;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameActivity extends SimpleBaseGameActivity implements TJPlacementListener
{
    private static final int CAMERA_WIDTH = 1200;
    private static final int CAMERA_HEIGHT = 704;

    BoundCamera camera;

    public CallbackManager callbackManager = CallbackManager.Factory.create();
    public IabHelper mHelper = new IabHelper(this, null);

    public TJPlacement tapjoyPlacement = new TJPlacement(this, "offerwall", this);

    /** A successful purchase grants its SKU: a coin pack adds its coins, any other item sets its flag. */
    public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
    {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            // On failure Purchase may be null, so nothing is read, granted or toasted.
            if (result.isFailure())
            {
                return;
            }
            String sku = purchase.getSku();
            // For example flower gives 5000, while unlock_world_2 gives 0 and takes the flag
            // branch.
            int coins = sku.equals("mushroom") ? 1000 : sku.equals("flower") ? 5000 : sku.equals("star") ? 10000 : 0;
            if (coins > 0)
            {
                addCoins(coins);
            } else
            {
                // The SKU is the key, in the same file that GameScene.updateInAppBillingEvents
                // reads.
                getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE).edit().putBoolean(sku, true).commit();
            }
            Toast.makeText(GameActivity.this, R.string.store_purchase_successfull, Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public EngineOptions onCreateEngineOptions()
    {
        camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
    }

    @Override
    protected void onCreateResources() throws IOException
    {
        ResourcesManager resourcesManager = ResourcesManager.getInstance();
        // These must be set before loadStoreResources and before the GameScene constructor,
        // because both read them.
        resourcesManager.activity = this;
        resourcesManager.vbom = getVertexBufferObjectManager();
        resourcesManager.loadStoreResources();
    }

    /** Opens the store over the game, whose HUD is moved off screen. */
    @Override
    protected Scene onCreateScene()
    {
        ResourcesManager resourcesManager = ResourcesManager.getInstance();
        // The constructor puts its HUD on the camera, so getHUD below needs this line first.
        GameScene gameScene = new GameScene(camera);
        resourcesManager.gameScene = gameScene;
        // Pushes the coin counter below the screen while the store is open.
        camera.getHUD().setY(CAMERA_HEIGHT);
        gameScene.setChildScene(new StoreScene(camera, resourcesManager, resourcesManager.vbom, gameScene, mEngine, true, 0, null, false));
        return gameScene;
    }

    @Override
    public void onContentReady(TJPlacement placement)
    {
        // Every placement that has this activity as listener, whether the offerwall or a rewarded
        // video, is shown as soon as it is ready.
        placement.showContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /** Adds to the saved coins and shows them in an open store. */
    public void addCoins(int amount)
    {
        SharedPreferences prefsGP = getSharedPreferences("play_games", Context.MODE_PRIVATE);
        // Example: 250 saved plus a 20-coin video stores 270.
        prefsGP.edit().putInt("coinsCollectedGP", prefsGP.getInt("coinsCollectedGP", 0) + amount).commit();
        // storeScene is null once the store closes, but the saved total changes either way.
        if (ResourcesManager.getInstance().storeScene != null)
        {
            ResourcesManager.getInstance().storeScene.updateCoins();
        }
    }
}
