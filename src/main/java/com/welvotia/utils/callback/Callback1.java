/*
 * Single-method callback with an untyped payload; SDKManager passes Boolean true.
 */
package com.welvotia.utils.callback;

public interface Callback1 {

    void onCallBack(Object data);
}
