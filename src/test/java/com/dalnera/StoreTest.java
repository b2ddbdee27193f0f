/*
 * Robolectric tests that build a GameActivity, whose store opens over the game, and drive the
 * StoreScene through its touch areas, scene touches, updates, and the billing, Tapjoy and Facebook
 * callbacks. Each test saves 250 coins before the activity is built, then checks saved prefs,
 * on-screen texts, toasts and started intents. The ResourcesManager singleton carries over between
 * tests, so start resets its isThirdPartyStoreVersion flag.
 */
package com.dalnera;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.manager.ResourcesManager;
import com.dalnera.scene.GameScene;
import com.dalnera.scene.StoreScene;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest
{
    private final ResourcesManager resourcesManager = ResourcesManager.getInstance();
    private GameActivity activity;
    private GameScene gameScene;
    private SharedPreferences prefsGP;
    private SharedPreferences inAppBillingPreferences;

    @Before
    public void start()
    {
        resourcesManager.isThirdPartyStoreVersion = false;
        Context app = RuntimeEnvironment.getApplication();
        prefsGP = app.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        inAppBillingPreferences = app.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
        // Must come before buildActivity, because GameScene reads the saved coins in its
        // constructor.
        prefsGP.edit().putInt("coinsCollectedGP", 250).commit();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        gameScene = (GameScene) activity.getEngine().getScene();
    }

    private StoreScene store()
    {
        return (StoreScene) gameScene.getChildScene();
    }

    /**
     * Builds another store with a start position and the onlyFreeCoins filter.
     */
    private StoreScene openStore(int moveX, boolean onlyFreeCoins)
    {
        return new StoreScene(activity.camera, resourcesManager, resourcesManager.vbom, gameScene, activity.getEngine(), false, moveX, null, onlyFreeCoins);
    }

    private static String text(Entity entity, int index)
    {
        return ((Text) entity.getChildByIndex(index)).getText().toString();
    }

    /**
     * Child 1 of the store is the card row, and child 1 of each card is its title text.
     */
    private static List<String> titles(StoreScene store)
    {
        List<String> titles = new ArrayList<String>();
        Entity row = store.getChildByIndex(1);
        for (int i = 0; i < row.getChildCount(); i++)
        {
            titles.add(text(row.getChildByIndex(i), 1));
        }
        return titles;
    }

    private static void touch(ITouchArea area, int action)
    {
        area.onAreaTouched(TouchEvent.obtain(0, 0, action, 0, null), 0, 0);
    }

    private void press(String title)
    {
        // Assumes buy buttons are registered in card order, so a title's row index is also its
        // touch area index; Strawberry is the fourth title, so it maps to area 3.
        ITouchArea buyButton = store().getTouchAreas().get(titles(store()).indexOf(title));
        touch(buyButton, ACTION_DOWN);
        // A down followed by an up, with no time passing in between, counts as a quick press.
        touch(buyButton, ACTION_UP);
    }

    private void drag(int action, float x)
    {
        store().onSceneTouchEvent(TouchEvent.obtain(x, 0, action, 0, null));
    }

    private void assertCoins(int coins)
    {
        assertEquals(coins, prefsGP.getInt("coinsCollectedGP", 0));
        // Child 2 of the store is its coin label.
        assertEquals("Coins: " + coins, text(store(), 2));
    }

    @Test
    public void startOpensTheStoreOverTheGame()
    {
        assertTrue(resourcesManager.storeOpened);
        assertEquals(704, activity.camera.getHUD().getY(), 0);
        assertCoins(250);
        assertEquals("[Remove ads, 20 coins, Tapjoy coins, Strawberry, Lollipop, Shield, Show hidden, 100 coins, 1000 coins, 5000 coins, 10000 coins, Unlock world 2, Unlock world 3, Unlock world 4]", titles(store()).toString());
        // Card 4 is Lollipop, and child 2 of a card is its price.
        assertEquals("300 coins", text(store().getChildByIndex(1).getChildByIndex(4), 2));

        // Row x for moveX 0 to 4: each step slides the row 1250 to the left, and moveX 4 gives the
        // same x as moveX 3.
        float[] slices = {2475, 1225, -25, -1275, -1275};
        for (int moveX = 0; moveX < 5; moveX++)
        {
            assertEquals(slices[moveX], openStore(moveX, false).getChildByIndex(0).getX(), 0);
        }
    }

    @Test
    public void onlyFreeCoinsAndTheThirdPartyStoreBuildHideCards()
    {
        // onlyFreeCoins keeps only the six coin cards.
        assertEquals("[20 coins, Tapjoy coins, 100 coins, 1000 coins, 5000 coins, 10000 coins]", titles(openStore(0, true)).toString());
        resourcesManager.isThirdPartyStoreVersion = true;
        // The third-party build drops Remove ads, the 1000 to 10000 packs and the world unlocks;
        // with onlyFreeCoins as well, three cards remain.
        assertEquals("[20 coins, Tapjoy coins, Strawberry, Lollipop, Shield, Show hidden, 100 coins]", titles(openStore(0, false)).toString());
        assertEquals("[20 coins, Tapjoy coins, 100 coins]", titles(openStore(0, true)).toString());
    }

    @Test
    public void draggingSlidesTheRowBetweenItsFirstAndLastCard()
    {
        Entity row = store().getChildByIndex(1);
        drag(ACTION_DOWN, 500);
        // The row follows the finger: moving from 500 to 400 shifts it by -100.
        drag(ACTION_MOVE, 400);
        assertEquals(-100, row.getX(), 0);
        // A far move clamps the row to 0 at the first card and to -2480 at the last.
        drag(ACTION_MOVE, 5000);
        assertEquals(0, row.getX(), 0);
        drag(ACTION_MOVE, -5000);
        assertEquals(-2480, row.getX(), 0);
        drag(ACTION_UP, 0);
        // After ACTION_UP, moves no longer slide the row.
        drag(ACTION_MOVE, 800);
        assertEquals(-2480, row.getX(), 0);
    }

    @Test
    public void buyingWithCoinsTakesThemAndSetsTheItemFlag()
    {
        // Strawberry costs 200, so 250 drops to 50 and the mushroom flag is set.
        press("Strawberry");
        assertCoins(50);
        assertTrue(inAppBillingPreferences.getBoolean("mushroom", false));
        assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());

        // Lollipop costs 300, more than the 50 left, so only the toast changes.
        press("Lollipop");
        assertCoins(50);
        assertFalse(inAppBillingPreferences.contains("flower"));
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAQuickPressOnTheSameButtonBuys()
    {
        ITouchArea strawberry = store().getTouchAreas().get(3);
        touch(strawberry, ACTION_DOWN);
        // Holding for 0.31 seconds before release is too long to buy.
        store().onUpdate(0.31f);
        touch(strawberry, ACTION_UP);
        // An ACTION_OUTSIDE or ACTION_CANCEL between down and up cancels the press.
        for (int interruption : new int[] {ACTION_OUTSIDE, ACTION_CANCEL})
        {
            touch(strawberry, ACTION_DOWN);
            touch(strawberry, interruption);
            touch(strawberry, ACTION_UP);
        }
        // A button move after a scene drag has started cancels the press too. An up on another
        // button, with no down of its own, does nothing.
        drag(ACTION_DOWN, 500);
        touch(strawberry, ACTION_DOWN);
        touch(strawberry, ACTION_MOVE);
        touch(strawberry, ACTION_UP);
        touch(store().getTouchAreas().get(4), ACTION_UP);
        assertCoins(250);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aWatchedVideoAddsTwentyCoins()
    {
        // Each press requests a video whose completion adds 20 coins, so 250 + 2 × 20 = 290.
        press("20 coins");
        press("20 coins");
        assertCoins(290);
    }

    @Test
    public void theTapjoyCardShowsTheOfferwall()
    {
        press("Tapjoy coins");
        // The started intent carries the placement name that the activity gave its TJPlacement.
        assertEquals("offerwall", shadowOf(activity).getNextStartedActivity().getStringExtra("placement"));
    }

    private void answerInvite(int resultCode)
    {
        press("100 coins");
        // Feeds the invite activity's result back to the activity, which passes it on to
        // callbackManager.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, null);
    }

    @Test
    public void aSentInviteAddsOneHundredCoins()
    {
        answerInvite(Activity.RESULT_OK);
        assertCoins(350);
    }

    @Test
    public void aCancelledInviteAddsNothing()
    {
        answerInvite(Activity.RESULT_CANCELED);
        assertCoins(250);
        assertEquals("Error while inviting friend", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRealMoneyCardRunsThePurchaseFlowUnpaid()
    {
        final List<Object> launched = new ArrayList<Object>();
        // Records the SKU and listener, then delegates, so the purchase still runs and ends
        // unpaid.
        activity.mHelper = new IabHelper(activity, null)
        {
            @Override
            public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener)
            {
                launched.add(sku);
                launched.add(listener);
                super.launchPurchaseFlow(act, sku, requestCode, listener);
            }
        };
        press("Remove ads");
        assertEquals(List.of("remove_ads", activity.mPurchaseFinishedListener), launched);
        // Nothing was granted: no flags were saved and the coins are unchanged.
        assertTrue(inAppBillingPreferences.getAll().isEmpty());
        assertCoins(250);
    }

    @Test
    public void aPaidPurchaseGrantsItsSku() throws Exception
    {
        for (String sku : new String[] {"mushroom", "flower", "star", "unlock_world_2"})
        {
            // Calls the listener directly with an OK result; the JSON productId becomes the SKU.
            activity.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "OK"), new Purchase("inapp", "{\"productId\":\"" + sku + "\"}", ""));
        }
        // 250 + 1000 + 5000 + 10000 = 16250, and only unlock_world_2 becomes a flag.
        assertCoins(16250);
        assertEquals("{unlock_world_2=true}", inAppBillingPreferences.getAll().toString());
        assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingHandsTheCoinsBackToTheGame()
    {
        press("Strawberry");
        // Area 14 comes after the fourteen buy buttons; a lone ACTION_UP on it closes the store.
        touch(store().getTouchAreas().get(14), ACTION_UP);
        assertNull(gameScene.getChildScene());
        assertFalse(resourcesManager.storeOpened);
        assertNull(resourcesManager.storeScene);
        // After closing, the HUD text shows the saved total, and hasMushroom reflects the
        // strawberry that was bought.
        assertEquals("50", text(activity.camera.getHUD(), 0));
        assertTrue(gameScene.hasMushroom);
        assertEquals(0, activity.camera.getHUD().getY(), 0);
    }
}
