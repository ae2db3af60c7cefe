/*
 * Holds ResultInfoCallBack, an interface without methods that IChannel.getOrderId takes.
 */
package com.welvotia.utils.httpdns;

public class HttpsRequest {

    // Receives a request's answer, such as a server-side order id.
    public interface ResultInfoCallBack {
    }
}
