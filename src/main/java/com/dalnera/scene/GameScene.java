/*
 * Shows the saved coin total in a HUD text on the camera and copies item flags from
 * in_app_billing_prefs into public booleans. The constructor reads the coins once and then calls
 * both refresh methods. ResourcesManager must already hold the activity, the font and vbom.
 */
package com.dalnera.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.manager.ResourcesManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

public class GameScene extends Scene
{
    private ResourcesManager resourcesManager = ResourcesManager.getInstance();
    private Text coinsText;

    public int coinsCollected;

    public boolean hasMushroom;
    public boolean hasFlower;
    public boolean hasStar;
    public boolean showHiddenBlock;

    public GameScene(BoundCamera camera)
    {
        // Read only once here; later saves are shown only if coinsCollected is set again.
        coinsCollected = resourcesManager.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).getInt("coinsCollectedGP", 0);

        HUD hud = new HUD();
        // The ten-digit placeholder sizes the text, so AndEngine allows at most ten characters in
        // later setText calls.
        coinsText = new Text(100, 660, resourcesManager.fontSmall, "0123456789", resourcesManager.vbom);
        hud.attachChild(coinsText);
        camera.setHUD(hud);

        addToCoin();
        updateInAppBillingEvents();
    }

    /** Shows coinsCollected on the HUD. */
    public void addToCoin()
    {
        coinsText.setText(String.valueOf(coinsCollected));
    }

    public void updateInAppBillingEvents()
    {
        SharedPreferences inAppBillingPreferences = resourcesManager.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
        hasMushroom = inAppBillingPreferences.getBoolean("mushroom", false);
        hasFlower = inAppBillingPreferences.getBoolean("flower", false);
        hasStar = inAppBillingPreferences.getBoolean("star", false);
        // Keys that are missing read as false.
        showHiddenBlock = inAppBillingPreferences.getBoolean("hidden_block", false);
    }
}
