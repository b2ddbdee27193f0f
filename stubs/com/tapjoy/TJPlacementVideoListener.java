// Tapjoy SDK stand-in.
package com.tapjoy;

public interface TJPlacementVideoListener
{
    void onVideoComplete(TJPlacement placement);
}
