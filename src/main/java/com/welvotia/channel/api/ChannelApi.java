/*
 * Adapts the JHSDK channel interface to LdSdkManger: init reads four manifest meta-data values
 * into an LdInfo and starts SDK initialization. The SDK's init, login and pay callbacks are turned
 * into calls on the JHSDK listener (mBack) and the platform callback (implCallback). login waits
 * until init has reported success, and pay and submitGameData depend on state left by earlier
 * calls: payOrder from pay and sdkUid from a successful login. Lifecycle hooks show or hide the
 * SDK's floating view, and the agreement screens go to SDKManager.
 */
package com.welvotia.channel.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;

import com.welvotia.common.JHSDK;
import com.welvotia.common.model.JHInitParams;
import com.welvotia.common.model.JHOrder;
import com.welvotia.common.model.JHRoleData;
import com.welvotia.common.model.User;
import com.welvotia.common.service.SDKManager;
import com.welvotia.common.service.distribute.IActivityCycle;
import com.welvotia.common.service.distribute.IChannel;
import com.welvotia.common.service.distribute.IPlatformCallback;
import com.welvotia.common.service.distribute.ISecret;
import com.welvotia.utils.callback.Callback1;
import com.welvotia.utils.futils.LoggerUtil;
import com.welvotia.utils.httpdns.HttpsRequest;
import com.ld.sdk.LdGameInfo;
import com.ld.sdk.LdInfo;
import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelApi implements IChannel, IActivityCycle, ISecret {

    /**
     * Last activity handed to init, login, pay or showExitView; onPause and onResume act on this
     * one rather than on their own parameter.
     */
    protected Activity mActivity;
    protected JHSDK.onSDKListener mBack;
    protected IPlatformCallback implCallback;
    /**
     * Empty until loginSuccess stores the SDK uid; submitGameData sends whatever value is here.
     */
    public String sdkUid = "";
    private boolean isInited = false;

    /**
     * Order from the latest pay call; each callback in ldPayCallback reports this order back.
     */
    private JHOrder payOrder;

    private LdInfo ldinfo = new LdInfo();

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void initBeforeSDK(Activity act, Callback1 callback1) {
        // Does no work before init and answers true right away.
        callback1.onCallBack(true);
    }

    @Override
    public void init(Activity act, JHInitParams initParams, JHSDK.onSDKListener listener, IPlatformCallback callback) {

        // 初始化变量
        mActivity = act;
        mBack = listener;
        implCallback = callback;
        // Values pass through getMetaMsg, so a missing key reads as the text "null", and the
        // prefix and quote characters are stripped before the values reach the SDK.
        ldinfo.channel = getMetaMsg(act, "CHANNEL_ID");
        ldinfo.sunChannel = getMetaMsg(mActivity, "SUN_CHANNEL_ID");
        ldinfo.gameId = getMetaMsg(mActivity, "LD_GAME_ID");
        ldinfo.appSecret = getMetaMsg(mActivity, "LD_APP_KEY");
        LdSdkManger.getInstance().init(mActivity, ldinfo, ldInitCallback);
    }

    /**
     * Set only after the 500 ms delay that follows init success; login polls this flag.
     */
    private boolean inited = false;
    private InitCallBack ldInitCallback = new InitCallBack() {
        @Override
        public void onSuccess() {
            // onInitSuccess and the inited flag are delayed 500 ms after the SDK reports success;
            // the no-argument Handler binds to the looper of the thread running this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBack.onInitSuccess();
                    inited = true;
                }
            }, 500);
        }

        @Override
        public void onFail(String s) {
            // Every SDK init failure is reported as code -1 with a fixed message; the SDK's own
            // text s is not passed on.
            mBack.onInitFailed(-1, "初始化失败,获取参数失败");
        }
    };

    @Override
    public void login(Activity act) {
        mActivity = act;
        LoggerUtil.d("登陆");
        // Before init succeeds, login re-posts itself every 500 ms, so an early call shows the
        // login view once inited turns true.
        if (inited) {
            LdSdkManger.getInstance().showLoginView(mActivity, ldLoginCallback);
        } else {
            // 初始化未完成时稍后重试
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    login(act);
                }
            }, 500);
        }
    }

    private LoginCallBack ldLoginCallback = new LoginCallBack() {
        @Override
        public void loginSuccess(String uid, String timestamp, String accessToken) {
            LoggerUtil.d("timestamp: " + timestamp);
            JSONObject json = new JSONObject();
            try {
                // sdkUid is stored for later use by submitGameData; the uid is passed as both the
                // first and second argument of onLoginSuccess, and the token travels in the JSON
                // under "usertoken".
                sdkUid = uid;
                json.put("useruid", uid);
                json.put("usertoken", accessToken);
                implCallback.onLoginSuccess(uid, uid, json, null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void loginFail(String s) {
            // Both failure and cancelled login arrive here and are reported as code -1.
            implCallback.onLoginFail(-1);
            LoggerUtil.d("LD 登录失败或取消登录");
        }

        @Override
        public void loginLogout() {
            LoggerUtil.d("雷电调用了注销方法");
            // A logout started on the SDK side is passed straight to the game listener.
            mBack.onLogout();
        }

        @Override
        public void exitGame() {

        }

        @Override
        public void accountCancellation() {

        }
    };

    @Override
    public void pay(Activity act, JHOrder payData) {
        mActivity = act;
        payOrder = payData;
        LoggerUtil.d("ldgame pay");
        LdPayInfo pay = new LdPayInfo();
        pay.orderId = payData.getOrderId();
        // The amount becomes its decimal text by concatenation, e.g. an amount of 6 becomes "6";
        // the product name fills both the description and the name.
        pay.amount = payData.getAmount() + "";
        pay.productDesc = payData.getProductName();
        pay.productName = payData.getProductName();
        pay.roleId = payData.getRoleId();
        pay.roleName = payData.getRoleName();
        pay.serverId = payData.getServerId();
        pay.serverName = payData.getServerName();

        // The checkError result is only logged; the charge view is shown whatever it returns.
        LoggerUtil.d("" + pay.checkError());
        LdSdkManger.getInstance().showChargeView(mActivity, pay, ldPayCallback);
    }

    private PayCallback ldPayCallback = new PayCallback() {
        @Override
        public void paySuccess(String s, String s1, String s2) {
            LoggerUtil.d("LD 充值成功");
            // Success reports 0, while payFail and payCancel both report -2, so the code alone
            // does not tell them apart.
            implCallback.onPayFinish(0, payOrder);
        }

        @Override
        public void payFail(String s) {
            LoggerUtil.d("LD 充值失败");
            implCallback.onPayFinish(-2, payOrder);
        }

        @Override
        public void payCancel() {
            LoggerUtil.d("LD 充值取消");
            implCallback.onPayFinish(-2, payOrder);
        }
    };

    @Override
    public String getUserId() {
        return User.getInstance().userId;
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {
        LdSdkManger.getInstance().hideFlowView(mActivity);
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onResume(Activity act) {
        LdSdkManger.getInstance().showFloatView(mActivity);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void getOrderId(JHOrder order, Activity activity, HttpsRequest.ResultInfoCallBack resultInfoCallBack) {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public String getPlatformName() {
        return "leidian";
    }

    @Override
    public String getPlatformVersion() {
        return "2.4.7";
    }

    @Override
    public boolean showExitView(Activity activity) {
        mActivity = activity;
        LdSdkManger.getInstance().showExitView(activity, new ExitCallBack() {
            @Override
            public void onFinish(int state, String parm) {
                // Only state 0 counts as a confirmed exit; any other state triggers no callback.
                if (state==0)
                    mBack.onExitSuccess();
            }
        });
        // Returns true as soon as the exit dialog is opened, before the user has chosen.
        return true;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void logout(Activity activity) {

    }

    @Override
    public void submitGameData(Activity act, final JHRoleData roleData) {
        LdGameInfo game = new LdGameInfo();
        // sdkUid is still empty if no login has succeeded yet.
        game.uid = sdkUid;
        game.serverId = roleData.getServceId();
        game.serverName = roleData.getServceName();
        game.roleId = roleData.getRoleId();
        game.roleName = roleData.getRoleName();
        game.roleType = roleData.getProfession();
        game.level = roleData.getRoleLevel();
        LdSdkManger.getInstance().enterGame(act, game, new EntryCallback() {
            @Override
            public void callback(int code, String msg) {
                // The entry result is only logged; the code is not checked and nothing is reported
                // back.
                LoggerUtil.d(msg);
            }
        });
        LoggerUtil.d("LD enterGame");
    }

    @Override
    public boolean isNeedChargeSign() {
        return false;
    }

    public static String getMetaMsg(Context ctx, String key) {
        PackageManager packageManager = ctx.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns an absent key into the text "null" and numeric meta-data into
            // its decimal text.
            String s = String.valueOf(applicationInfo.metaData.get(key));


            // Strips a leading "dalvotor", e.g. "dalvotor10086" becomes "10086".
            if (s.startsWith("dalvotor")) {
                s = s.substring("dalvotor".length());
            }

            // Quotes and &quot; entities are removed anywhere in the value, e.g. "\"abc\"" becomes
            // "abc".
            if (s.contains("\"")) {
                s = s.replace("\"", "");
            }

            if (s.contains("&quot;")) {
                s = s.replace("&quot;", "");
            }

            return s;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only when the package lookup throws, giving an empty string.
        return "";
    }

    @Override
    public void onUserAgreement(Activity activity, Callback1 callback1) {
        SDKManager.getInstance().showCommonSecretAgreeView(activity, callback1);
    }

    @Override
    public void showPrivacy(Activity activity, Callback1 callback1) {
        // Calls the one-argument form of showCommonSecretAgreeView; callback1 is not used on this
        // path.
        SDKManager.getInstance().showCommonSecretAgreeView(activity);
    }
}
