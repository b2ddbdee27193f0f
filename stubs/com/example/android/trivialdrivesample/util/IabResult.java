// Google Play billing stand-in: always unpaid.
package com.example.android.trivialdrivesample.util;

public class IabResult
{
    private final int response;

    public IabResult(int response, String message)
    {
        // The message is dropped here; the real IabResult keeps it for getMessage.
        this.response = response;
    }

    public boolean isFailure()
    {
        return response != IabHelper.BILLING_RESPONSE_RESULT_OK;
    }
}
