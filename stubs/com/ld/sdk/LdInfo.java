// Stand-in for the channel SDK com.ld.sdk, which no registry serves (see README).
package com.ld.sdk;

public class LdInfo {

    public String channel;
    public String sunChannel;
    public String gameId;
    public String appSecret;
}
