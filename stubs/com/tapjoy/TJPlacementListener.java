// Tapjoy SDK stand-in.
package com.tapjoy;

public interface TJPlacementListener
{
    void onContentReady(TJPlacement placement);
}
