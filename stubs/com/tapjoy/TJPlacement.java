// Tapjoy SDK stand-in.
package com.tapjoy;

import android.content.Context;
import android.content.Intent;

public class TJPlacement
{
    private final Context context;
    private final String placementName;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;

    public TJPlacement(Context context, String placementName, TJPlacementListener listener)
    {
        this.context = context;
        this.placementName = placementName;
        this.listener = listener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener)
    {
        this.videoListener = videoListener;
    }

    public void requestContent()
    {
        // Ready at once here, whereas the Tapjoy SDK first loads content over the network.
        listener.onContentReady(this);
    }

    public void showContent()
    {
        context.startActivity(new Intent("com.tapjoy.SHOW_CONTENT").putExtra("placement", placementName));
        if (videoListener != null)
        {
            videoListener.onVideoComplete(this);
        }
    }
}
