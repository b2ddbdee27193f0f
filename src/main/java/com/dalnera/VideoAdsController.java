/*
 * Requests a rewarded Tapjoy video, which GameActivity shows when it is ready; a finished video
 * pays out through addCoins.
 */
package com.dalnera;

import com.dalnera.manager.ResourcesManager;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;

public class VideoAdsController
{
    /** Plays a rewarded video; a completed one adds 20 coins. */
    public static void showVideoAd(boolean fromGame)
    {
        // This is null until GameActivity.onCreateResources sets it.
        final GameActivity activity = ResourcesManager.getInstance().activity;
        TJPlacement videoPlacement = new TJPlacement(activity, "rewarded_video", activity);
        videoPlacement.setVideoListener(new TJPlacementVideoListener()
        {
            @Override
            public void onVideoComplete(TJPlacement placement)
            {
                activity.addCoins(20);
            }
        });
        videoPlacement.requestContent();
    }
}
