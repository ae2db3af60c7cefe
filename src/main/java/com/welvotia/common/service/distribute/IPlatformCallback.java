/*
 * Receives the login and payment results; IChannel.init takes it.
 */
package com.welvotia.common.service.distribute;

import com.welvotia.common.model.JHOrder;

import org.json.JSONObject;

public interface IPlatformCallback {

    void onLoginSuccess(String uid, String userName, JSONObject loginData, Object extra, Object extra2);

    /**
     * The tests expect -1 when an empty account is given.
     */
    void onLoginFail(int code);

    // code 0 is a paid order.
    void onPayFinish(int code, JHOrder order);
}
