/*
 * A channel's contract with the game. GameActivity calls init first and calls login only from
 * onInitSuccess. The methods return void, so login, pay and exit results come back later through
 * the onSDKListener and IPlatformCallback given to init.
 */
package com.welvotia.common.service.distribute;

import android.app.Activity;

import com.welvotia.common.JHSDK;
import com.welvotia.common.model.JHInitParams;
import com.welvotia.common.model.JHOrder;
import com.welvotia.common.model.JHRoleData;
import com.welvotia.utils.callback.Callback1;
import com.welvotia.utils.httpdns.HttpsRequest;

public interface IChannel {

    void setDebug(boolean isDebug);

    void initBeforeSDK(Activity act, Callback1 callback1);

    void init(Activity act, JHInitParams initParams, JHSDK.onSDKListener listener, IPlatformCallback callback);

    void login(Activity act);

    void pay(Activity act, JHOrder payData);

    String getUserId();

    void getOrderId(JHOrder order, Activity activity, HttpsRequest.ResultInfoCallBack resultInfoCallBack);

    String getPlatformName();

    String getPlatformVersion();

    /**
     * GameActivity returns this result from onKeyDown, so true means the back key was handled; the
     * exit test expects true.
     */
    boolean showExitView(Activity activity);

    boolean hasExitView();

    void logout(Activity activity);

    void submitGameData(Activity act, JHRoleData roleData);

    boolean isNeedChargeSign();
}
