// Facebook SDK stand-in.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog
{
    private static final int REQUEST_CODE = 0xFB01;

    private final Activity activity;

    public AppInviteDialog(Activity activity)
    {
        this.activity = activity;
    }

    public static boolean canShow()
    {
        // Always true here, whereas Facebook's canShow depends on the device and app setup.
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback)
    {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback()
        {
            @Override
            public void onActivityResult(int resultCode, Intent data)
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    callback.onSuccess(new Result());
                } else if (resultCode == Activity.RESULT_CANCELED)
                {
                    callback.onCancel();
                } else
                {
                    callback.onError(new FacebookException("Result " + resultCode));
                }
            }
        });
    }

    public void show(AppInviteContent content)
    {
        // Starts a plain intent for result rather than Facebook's invite dialog.
        activity.startActivityForResult(new Intent("com.facebook.share.APP_INVITE").putExtra("applink_url", content.getApplinkUrl()), REQUEST_CODE);
    }

    public static class Result
    {
    }
}
