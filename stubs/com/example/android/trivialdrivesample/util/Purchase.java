// Google Play billing stand-in: always unpaid.
package com.example.android.trivialdrivesample.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase
{
    private final String sku;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException
    {
        // Only productId is kept; the real Purchase also stores the itemType and the signature.
        sku = new JSONObject(jsonPurchaseInfo).getString("productId");
    }

    public String getSku()
    {
        return sku;
    }
}
