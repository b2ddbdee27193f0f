/*
 * A store overlay shown as a child scene over a parent scene, with one card per catalog entry in a
 * row the player drags sideways. The cards come from parallel arrays that share an index: title,
 * price label, SKU, icon tile, coin cost and preference key. Each buy button acts by its SKU: it
 * requests the offerwall, opens an invite dialog, shows a rewarded video or starts a billing
 * purchase, and a null SKU means a coin purchase recorded in shared preferences. The balance lives
 * in the coins field and in the "play_games" preferences, and the close button hands it back to
 * the game scene.
 */
package com.dalnera.scene;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.jab.jungleadventure.R;
import com.dalnera.VideoAdsController;
import com.dalnera.manager.ResourcesManager;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class StoreScene extends Scene
{
    private BoundCamera camera;
    private ResourcesManager resourcesManager;
    private VertexBufferObjectManager vbom;
    private Scene parentScene;
    private Engine engine;
    /**
     * Chooses the background x in createScene: 0, 1 and 2 each have their own offset, and any
     * other value gets -1275.
     */
    private int moveX;
    private Music music;
    /**
     * Shared by every buy button: true after a press and cleared 0.3 s later by the timer of the
     * most recent press.
     */
    private boolean buyInTime = true;
    /**
     * Holds the latest press's timer, so an older timer that fires knows it is stale and leaves
     * buyInTime alone.
     */
    private TimerHandler buyTimer;

    /**
     * Parent of every card, so moving it scrolls all cards together while the background, coin
     * label and close button stay put.
     */
    private Entity entity;

    private float slideStartX = 0f;
    private float newPos;
    /**
     * Entity x captured at finger-down; each move is applied as an offset from this value.
     */
    private float entityPos;
    /**
     * Right scroll limit, taken from the scene x when createScene starts, before setPosition moves
     * the scene.
     */
    private float entityInitX;
    /**
     * Left scroll limit, overwritten for each card in createScene so the last card shown sets it.
     */
    private float entityEndX;

    private int currentLevel;
    boolean restoreHud;

    /**
     * In-memory balance; coin purchases change it and write it back under "coinsCollectedGP".
     */
    private int coins;

    private SharedPreferences prefsGP;

    private Text coinsTxt;


    private int count = 11;

    /**
     * When true, createScene builds only cards for the free-coin offers and the three coin-pack
     * SKUs.
     */
    private boolean onlyFreeCoins;

    /**
     * Read during field initialization, before the constructor body, so the activity must already
     * be set on the ResourcesManager instance when a StoreScene is created.
     */
    Activity act = ResourcesManager.getInstance().activity;
    /**
     * All six catalog arrays have 14 entries, and index i of each describes the same card.
     */
    private String[] titles = {act.getString(R.string.store_remove_ads), act.getString(R.string.store_20_coins), act.getString(R.string.store_tapjoy_coins), act.getString(R.string.store_strawberry), act.getString(R.string.store_lollipop), act.getString(R.string.store_shield), act.getString(R.string.store_show_hidden), act.getString(R.string.store_100_coins), act.getString(R.string.store_1000_coins), act.getString(R.string.store_5000_coins), act.getString(R.string.store_10000_coins), act.getString(R.string.store_unlock_world2), act.getString(R.string.store_unlock_world3), act.getString(R.string.store_unlock_world4)};

    private String[] price = {"1$", act.getString(R.string.store_free), act.getString(R.string.store_free_tapjoy), act.getString(R.string.store_200_coins), act.getString(R.string.store_300_coins), act.getString(R.string.store_250_coins), act.getString(R.string.store_300_coins), act.getString(R.string.store_free_invite), "3$", "9$", "13$", "3$", "3$", "3$"};
    /**
     * A null entry is bought with coins; three names are handled inside the store, and any other
     * SKU goes to the billing purchase flow.
     */
    private String[] SKUS = {"remove_ads", "WATCH_VIDEO_REWARDED", "TAPJOY_OFFERWALL", null, null, null, null, "INVITE_FRIENDS", "mushroom", "flower", "star", "unlock_world_2", "unlock_world_3", "unlock_world_4"};
    /**
     * Tile shown from the storeIcons region; several entries share tile 8.
     */
    private int[] tileIndexes = {0, 8, 8, 1, 2, 3, 4, 8, 8, 8, 8, 5, 6, 7};
    /**
     * Only read for null-SKU entries (indexes 3 to 6), so the zeros elsewhere are never charged.
     */
    private int[] coinsPrice = {0, 0, 0, 200, 300, 250, 300, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Key set to true in "in_app_billing_prefs" after a coin purchase, for example "hidden_block"
     * for index 6.
     */
    private String[] sharedPrefsSuccess = {null, null, null, "mushroom", "flower", "star", "hidden_block", null, null, null, null, null, null, null};

    public StoreScene(BoundCamera camera, ResourcesManager resourcesManager, VertexBufferObjectManager vbom, Scene parentScene, Engine engine, boolean restoreHud, int moveX, Music music, boolean onlyFreeCoins)
    {
        this.restoreHud = restoreHud;
        this.camera = camera;
        this.resourcesManager = resourcesManager;
        this.vbom = vbom;
        this.parentScene = parentScene;
        this.engine = engine;
        this.moveX = moveX;
        this.music = music;
        // Set before any card exists, and cleared again by the close button.
        this.resourcesManager.storeOpened = true;

        prefsGP = ResourcesManager.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        // Loaded before createScene because the coin label is built from this value.
        coins = prefsGP.getInt("coinsCollectedGP", 0);

        this.onlyFreeCoins = onlyFreeCoins;

        createScene();

        // Assigned after createScene, so the shared reference only ever points at a fully built
        // store.
        this.resourcesManager.storeScene = this;


        // Binds a touch area on action-down, so later moves and the up of that gesture reach the
        // same button even off its bounds; this is how a buy button sees the drag that cancels it.
        this.setTouchAreaBindingOnActionDownEnabled(true);


    }


    /**
     * Drags the card row with the finger, clamped between entityInitX and entityEndX. With
     * entityPos 0, entityInitX 0 and a down at x 500, a move to 560 gives newPos 60, which is
     * clamped to 0; a move to 300 gives -200, which is kept if it is not below entityEndX.
     */
    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
    {
        // slideStartX holds the x of the finger-down point, and 0 means no drag is in progress. A
        // press exactly at x 0 therefore does not start a slide.
        if (pSceneTouchEvent.isActionDown())
        {

            slideStartX = pSceneTouchEvent.getX();
            entityPos = entity.getX();
        } else if (pSceneTouchEvent.isActionUp())
        {
            slideStartX = 0;
        } else if (pSceneTouchEvent.isActionMove() && slideStartX > 0)
        {
            newPos = entityPos - (slideStartX - pSceneTouchEvent.getX());

            if (newPos >= entityPos)
            {
                if (newPos <= entityInitX)
                { // prevent beginning side slide

                    entity.setX(newPos);
                } else
                {
                    entity.setX(entityInitX);
                }

            } else if (newPos >= entityEndX)
            {


                entity.setX(newPos);
            } else
            {
                entity.setX(entityEndX);
            }
        }

        // Passing the event on lets the registered buttons still receive it.
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }


    public void createScene()
    {
        // Held as a final local so the buy button closures can write coin purchases to it.
        final SharedPreferences inAppBillingPreferences = resourcesManager.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);

        entity = new Entity(this.getX(), this.getY());
        entityInitX = entity.getX();

        // Moves the scene so its point (600, 352) sits on the camera center, which is why the coin
        // label and close button use x 600.
        this.setPosition(camera.getCenterX() - 600, camera.getCenterY() - 352);

        setBackgroundEnabled(false);


        Sprite bg = new Sprite(2475, 352, 5000, 730, resourcesManager.load_screen_region, vbom)
        {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera)
            {
                super.preDraw(pGLState, pCamera);
                // Dithering is turned on before each draw of the large background.
                pGLState.enableDither();
            }
        };
        this.attachChild(bg);
        this.attachChild(entity);

        // The long initial string gives the Text enough character capacity for later setText
        // calls, and the next line swaps in the real label.
        coinsTxt = new Text(600, 650, this.resourcesManager.fontSmall, resourcesManager.activity.getString(R.string.coins) + " XXXXXXXXXXXXXXXXX" + coins, this.resourcesManager.vbom);
        coinsTxt.setText(resourcesManager.activity.getString(R.string.coins) + " " + coins);
        this.attachChild(coinsTxt);


        if (moveX == 0)
        {
            bg.setX(2475);
        } else if (moveX == 1)
        {
            bg.setX(1225);
        } else if (moveX == 2)
        {
            bg.setX(-25);
        } else
        {
            bg.setX(-1275);
        }


        // column counts only the cards actually shown, so skipped items leave no gap in the row.
        int column = 0;

        // X of the first card; with 260 spacing the third card shown sits at 2 * 260 + 150 = 670.
        int shift = 150;

        if (resourcesManager.isThirdPartyStoreVersion)
        {
            shift = 210;
        }

        for (int i = 0; i < SKUS.length; i = i + 1)
        {
            final int ii = i;

            // With onlyFreeCoins set, only indexes 1, 2, 7, 8, 9 and 10 pass; the null coin items
            // fail the null check.
            if ((!onlyFreeCoins) || (onlyFreeCoins && SKUS[ii] != null && (SKUS[ii].equals("INVITE_FRIENDS") || SKUS[ii].equals("TAPJOY_OFFERWALL") || SKUS[ii].equals("WATCH_VIDEO_REWARDED") || SKUS[ii].equals("mushroom") || SKUS[ii].equals("flower") || SKUS[ii].equals("star"))))
            {
                // proceed
            } else
            {
                // skip
                continue;
            }

            // The third-party store version keeps only indexes 1 to 7: the null-SKU items and the
            // three handled in place.
            if ((resourcesManager.isThirdPartyStoreVersion && (SKUS[i] == null || SKUS[i].equals("WATCH_VIDEO_REWARDED") || SKUS[i].equals("TAPJOY_OFFERWALL") || SKUS[i].equals("INVITE_FRIENDS"))) || (!resourcesManager.isThirdPartyStoreVersion))
            {
                // ok
            } else
            {
                // skip
                continue;
            }

            // Post-increment gives this card the current column and moves the count on for the
            // next card shown.
            final Rectangle rect = new Rectangle(column++ * 260 + shift, 400, 220, 400, vbom);
            rect.setColor(Color.BLACK);
            rect.setAlpha(0.5f);

            entity.attachChild(rect);

            // Positions are local to the 220 by 400 card: icon at y 266.7, title at 350, price at
            // 150, button at 50.
            TiledSprite icon = new TiledSprite(rect.getWidth() / 2f, rect.getHeight() / 6f * 4f, resourcesManager.storeIcons, vbom);
            icon.setCurrentTileIndex(tileIndexes[i]);
            icon.setScale(1.4f);

            rect.attachChild(icon);

            Text txt = new Text(rect.getWidth() / 2f, rect.getHeight() / 8f * 7f, this.resourcesManager.fontSmall, titles[i], new TextOptions(HorizontalAlign.CENTER), vbom);
            txt.setScale(0.7f);
            rect.attachChild(txt);

            Text txtPrice = new Text(rect.getWidth() / 2f, rect.getHeight() / 8f * 3f, this.resourcesManager.fontSmall, price[i], new TextOptions(HorizontalAlign.CENTER), vbom);
            txtPrice.setScale(0.7f);
            rect.attachChild(txtPrice);

            final ButtonSprite buyButton = new ButtonSprite(rect.getWidth() / 2f, rect.getHeight() / 8f * 1f, resourcesManager.buyButton, vbom)
            {
                // Per-button flag set on down and cleared by a drag, outside or cancel, so an up
                // only buys after a clean press.
                boolean canBuy = false;

                // A purchase fires only on an up that follows a down on this same button. The down
                // must not have been cancelled, moved outside or dragged, and the up must come within
                // the 0.3 s window.
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
                {
                    if (pSceneTouchEvent.isActionDown())
                    {
                        canBuy = true;

                        // buyInTime is a scene field shared by every buy button. Any later press
                        // resets it, and only the latest press's timer clears it.
                        buyInTime = true;

                        // a press counts as a click only if released within 0.3 s
                        registerUpdateHandler(buyTimer = new TimerHandler(0.3f, new ITimerCallback()
                        {
                            @Override
                            public void onTimePassed(final TimerHandler pTimerHandler)
                            {
                                // Each timer removes itself once it fires, so presses never leave
                                // handlers behind.
                                unregisterUpdateHandler(pTimerHandler);
                                if (pTimerHandler == buyTimer)
                                {
                                    buyInTime = false;
                                }

                            }
                        }));


                    } else if (pSceneTouchEvent.isActionUp() && canBuy && buyInTime)
                    {

                        if (resourcesManager.bubble_sound != null)
                        {
                            resourcesManager.bubble_sound.play();
                        }

                        // A non-null SKU is handled outside the coin balance.
                        if (SKUS[ii] != null)
                        {


                            if (SKUS[ii].equals("TAPJOY_OFFERWALL"))
                            {
                                resourcesManager.activity.tapjoyPlacement.requestContent();
                            } else if (SKUS[ii].equals("INVITE_FRIENDS"))
                            {

                                // If the dialog cannot be shown, the tap does nothing.
                                if (AppInviteDialog.canShow())
                                {
                                    AppInviteContent content = new AppInviteContent.Builder()
                                            .setApplinkUrl("https://fb.me/YOUR_APP_LINK_ID")
                                            .build();

                                    AppInviteDialog inviteDialog = new AppInviteDialog(resourcesManager.activity);

                                    // Results come back through the activity's callback manager,
                                    // so it has to pass activity results on for these callbacks to
                                    // run.
                                    inviteDialog.registerCallback(resourcesManager.activity.callbackManager,
                                            new FacebookCallback<AppInviteDialog.Result>()
                                            {
                                                @Override
                                                public void onSuccess(AppInviteDialog.Result result)
                                                {
                                                    Log.e("AppInvite", "onSuccess");

                                                    // Adds 100 to the stored value rather than the coins
                                                    // field, then updateCoins reloads the field and
                                                    // label from it.
                                                    prefsGP.edit().putInt("coinsCollectedGP", prefsGP.getInt("coinsCollectedGP", 0) + 100).commit();

                                                    updateCoins();
                                                }

                                                @Override
                                                public void onCancel()
                                                {
                                                    Log.e("AppInvite", "onCancel");
                                                    // A Toast needs the UI thread, so it is posted there
                                                    // from this callback.
                                                    resourcesManager.activity.runOnUiThread(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            Toast.makeText(resourcesManager.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });


                                                }

                                                @Override
                                                public void onError(FacebookException e)
                                                {
                                                    Log.e("AppInvite", "onError");
                                                    resourcesManager.activity.runOnUiThread(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            Toast.makeText(resourcesManager.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });

                                                }
                                            });
                                    inviteDialog.show(content);
                                }


                            } else if (SKUS[ii].equals("WATCH_VIDEO_REWARDED"))
                            {
                                Log.e("Store", "Watch video");
                                VideoAdsController.showVideoAd(false);
                            } else
                            {
                                // real money purchase
                                resourcesManager.activity.mHelper.launchPurchaseFlow(resourcesManager.activity, SKUS[ii], 10001, resourcesManager.activity.mPurchaseFinishedListener);

                            }


                        }
                        // using coins
                        else
                        {
                            // Example: with 450 coins, index 3 costs 200, leaving 250, which is
                            // saved and shown, and "mushroom" is set true; with 150 coins only the
                            // shortage toast appears.
                            if (coins >= coinsPrice[ii])
                            {
                                coins -= coinsPrice[ii];
                                prefsGP.edit().putInt("coinsCollectedGP", coins).commit();
                                coinsTxt.setText(resourcesManager.activity.getString(R.string.coins) + " " + coins);

                                // Written after the balance so a failed balance write can't grant
                                // the item without charge being stored first.
                                inAppBillingPreferences.edit().putBoolean(sharedPrefsSuccess[ii], true).commit();

                                showToast(resourcesManager.activity.getString(R.string.store_purchase_successfull));


                            } else
                            {
                                showToast(resourcesManager.activity.getString(R.string.store_purchase_no_coins));
                            }
                        }

                    } else if (pSceneTouchEvent.isActionMove() && Math.abs(slideStartX - pSceneTouchEvent.getX()) > 20)
                    {
                        // the finger slides the row
                        canBuy = false;
                    } else if (pSceneTouchEvent.isActionOutside())
                    {
                        canBuy = false;
                    } else if (pSceneTouchEvent.isActionCancel())
                    {
                        canBuy = false;
                    }


                    // The base ButtonSprite still runs so the button's pressed state follows the
                    // touch.
                    return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                }
            };

            this.registerTouchArea(buyButton);
            rect.attachChild(buyButton);


            // Scrolls the row far enough that the last card appears; with 14 cards and shift 150
            // the last rect x is 3530, so entityEndX is -(3530 - 1200 + 150) = -2480.
            entityEndX = -(rect.getX() - 1200 + 150);

        }


        final ButtonSprite button = new ButtonSprite(600, 85, resourcesManager.cancelbutton_region, vbom) {

            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                // Called first so the button's own pressed state updates before the store closes.
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if (pSceneTouchEvent.isActionUp())
                {
                    // Removing this child scene brings the parent scene back, and the flags and
                    // shared reference are cleared with it.
                    parentScene.clearChildScene();
                    resourcesManager.storeOpened = false;

                    if (resourcesManager.bubble_sound != null)
                    {
                        resourcesManager.bubble_sound.play();
                    }
                    resourcesManager.storeScene = null;


                    if (music != null)
                    {
                        music.resume();
                    }

                    // The game scene gets the store's final balance unless gameFinishedInApp is
                    // set.
                    if (ResourcesManager.getInstance().gameScene != null && !ResourcesManager.getInstance().gameFinishedInApp)
                    {
                        ResourcesManager.getInstance().gameScene.coinsCollected = coins;
                        ResourcesManager.getInstance().gameScene.addToCoin();
                        ResourcesManager.getInstance().gameScene.updateInAppBillingEvents();

                    }

                    if (restoreHud)
                    {
                        // Puts the HUD back at y 0 when the caller asked for it.
                        camera.getHUD().setY(0);
                    }

                    if (resourcesManager.isBossFight)
                    {
                        // Any exception from resuming the boss music is ignored so closing always
                        // finishes.
                        try
                        {
                            resourcesManager.bossFightSound.resume();

                        } catch (Exception e)
                        {
                        }
                    }


                }
                // Returning true consumes every event on the close button.
                return true;
            }
        };

        button.setScale(0.7f);
        this.registerTouchArea(button);
        this.attachChild(button);


    }

    /**
     * Reloads the balance from preferences and refreshes the label, so changes written elsewhere,
     * such as an invite reward, show up here.
     */
    public void updateCoins()
    {
        coins = prefsGP.getInt("coinsCollectedGP", 0);
        coinsTxt.setText(resourcesManager.activity.getString(R.string.coins) + " " + coins);
    }

    /**
     * Posts the toast to the UI thread, so it can be called from touch handlers.
     */
    private void showToast(final String message)
    {
        resourcesManager.activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(resourcesManager.activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

}
