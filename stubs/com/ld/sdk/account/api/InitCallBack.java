// Stand-in for the channel SDK com.ld.sdk, which no registry serves (see README).
package com.ld.sdk.account.api;

public interface InitCallBack {

    void onSuccess();

    void onFail(String reason);
}
