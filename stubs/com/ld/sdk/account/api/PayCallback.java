// Stand-in for the channel SDK com.ld.sdk, which no registry serves (see README).
package com.ld.sdk.account.api;

public interface PayCallback {

    void paySuccess(String orderId, String amount, String payId);

    void payFail(String reason);

    void payCancel();
}
