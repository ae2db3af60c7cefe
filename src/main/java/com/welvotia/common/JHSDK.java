/*
 * A process-wide singleton holds one ISecret, built as a ChannelApi, and userAgreement forwards
 * the activity and callback to that object's onUserAgreement unchanged. onSDKListener lists the
 * init, logout and exit events a caller implements.
 */
package com.welvotia.common;

import android.app.Activity;

import com.welvotia.channel.api.ChannelApi;
import com.welvotia.common.service.distribute.ISecret;
import com.welvotia.utils.callback.Callback1;

// The SDK core's entry point, which hands its calls to this module's channel.
public class JHSDK {

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static final JHSDK instance = new JHSDK();

    private final ISecret channel = new ChannelApi();

    public static JHSDK getInstance() {
        return instance;
    }

    public void userAgreement(Activity activity, Callback1 callback1) {
        channel.onUserAgreement(activity, callback1);
    }

    public interface onSDKListener {

        void onInitSuccess();

        void onInitFailed(int code, String msg);

        void onLogout();

        void onExitSuccess();
    }
}
