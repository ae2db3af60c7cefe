/*
 * Shows the user agreement as a platform AlertDialog in one of two forms. In the first, the player
 * must answer: agree reports true through the callback, and refuse finishes the activity. The
 * second can only be read and is closed with one button. Neither method keeps state.
 */
package com.welvotia.common.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welvotia.channel.R;
import com.welvotia.utils.callback.Callback1;

public class SDKManager {

    private static final SDKManager instance = new SDKManager();

    public static SDKManager getInstance() {
        return instance;
    }

    // 用户协议：同意后回调，不同意则关闭当前Activity
    public void showCommonSecretAgreeView(final Activity activity, final Callback1 callback1) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog has only agree and refuse buttons, and setCancelable(false) blocks
                // back and outside touches, so every answer lands in one of these two branches.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Passes Boolean true. AlertDialog dismisses itself after a button click, so
                    // the callback need not close it.
                    callback1.onCallBack(true);
                } else {
                    activity.finish();
                }
            }
        };
        new AlertDialog.Builder(activity).setTitle(R.string.agreement_title).setMessage(R.string.agreement_text)
                .setCancelable(false).setPositiveButton(R.string.agreement_agree, answer)
                .setNegativeButton(R.string.agreement_refuse, answer).show();
    }

    // 只供阅读的协议
    public void showCommonSecretAgreeView(Activity activity) {
        // The null listener still dismisses the dialog on click. The dialog stays cancelable, so
        // back also closes it, and nothing is reported either way.
        new AlertDialog.Builder(activity).setTitle(R.string.agreement_title).setMessage(R.string.agreement_text)
                .setPositiveButton(R.string.agreement_close, null).show();
    }
}
