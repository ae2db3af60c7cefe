/*
 * Debug logging under the tag JHSDK, which ChannelApiTest reads back.
 */
package com.welvotia.utils.futils;

import android.util.Log;

public class LoggerUtil {

    public static final String TAG = "JHSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
