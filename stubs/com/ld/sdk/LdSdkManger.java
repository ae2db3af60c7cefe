// Stand-in for the channel SDK com.ld.sdk, which no registry serves (see README). It is a sign-in
// and billing service: login takes any account name, and every charge answers unpaid.
package com.ld.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;

import java.util.UUID;

/**
 * One shared instance keeps the latest login callback and the floating Logout button, so the
 * button reports a logout only after showLoginView has stored a callback, and showFloatView adds
 * no second button while the current one belongs to the same activity. Init, game entry and charge
 * answer at once, from checks on empty fields alone.
 */
public class LdSdkManger {

    private static final LdSdkManger instance = new LdSdkManger();

    private LoginCallBack loginCallBack;
    private Button floatView;

    public static LdSdkManger getInstance() {
        return instance;
    }

    // Missing meta-data arrives as the text "null".
    static boolean isEmpty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    public void init(Activity activity, LdInfo info, InitCallBack callBack) {
        if (isEmpty(info.gameId) || isEmpty(info.appSecret)) {
            callBack.onFail("gameId or appSecret is empty");
        } else {
            callBack.onSuccess();
        }
    }

    public void showLoginView(Activity activity, final LoginCallBack callBack) {
        loginCallBack = callBack;
        final EditText account = new EditText(activity);
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String uid = account.getText().toString().trim();
                if (which != DialogInterface.BUTTON_POSITIVE || uid.isEmpty()) {
                    callBack.loginFail("no account given");
                } else {
                    callBack.loginSuccess(uid, String.valueOf(System.currentTimeMillis() / 1000),
                            UUID.randomUUID().toString());
                }
            }
        };
        new AlertDialog.Builder(activity).setTitle("Account").setView(account).setCancelable(false)
                .setPositiveButton("Login", answer).setNegativeButton("Cancel", answer).show();
    }

    public void showFloatView(Activity activity) {
        if (floatView != null && floatView.getContext() == activity) {
            return;
        }
        floatView = new Button(activity);
        floatView.setText("Logout");
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginCallBack != null) {
                    loginCallBack.loginLogout();
                }
            }
        });
        activity.getWindowManager().addView(floatView, new WindowManager.LayoutParams(-2, -2,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, 0));
    }

    public void hideFlowView(Activity activity) {
        if (floatView != null) {
            activity.getWindowManager().removeView(floatView);
            floatView = null;
        }
    }

    public void showChargeView(Activity activity, LdPayInfo payInfo, PayCallback callback) {
        String error = payInfo.checkError();
        callback.payFail(error != null ? error : "unpaid");
    }

    public void enterGame(Activity activity, LdGameInfo game, EntryCallback callback) {
        if (isEmpty(game.uid) || isEmpty(game.roleId)) {
            callback.callback(-1, "uid or roleId is empty");
        } else {
            callback.callback(0, game.uid + " entered " + game.serverId + " as " + game.roleId + " " + game.roleName);
        }
    }

    public void showExitView(Activity activity, final ExitCallBack callBack) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onFinish(which == DialogInterface.BUTTON_POSITIVE ? 0 : 1, "exit");
            }
        };
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("Exit", answer).setNegativeButton("Cancel", answer).show();
    }
}
