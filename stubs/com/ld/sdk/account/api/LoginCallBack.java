// Stand-in for the channel SDK com.ld.sdk, which no registry serves (see README).
package com.ld.sdk.account.api;

public interface LoginCallBack {

    void loginSuccess(String uid, String timestamp, String accessToken);

    void loginFail(String reason);

    void loginLogout();

    void exitGame();

    void accountCancellation();
}
