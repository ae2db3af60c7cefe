// Stand-in for the channel SDK com.ld.sdk, which no registry serves (see README).
package com.ld.sdk.account.api;

public interface ExitCallBack {

    // state 0: the player confirmed the exit.
    void onFinish(int state, String parm);
}
