// Stand-in for the channel SDK com.ld.sdk, which no registry serves (see README).
package com.ld.sdk;

public class LdGameInfo {

    public String uid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleType;
    public String level;
}
