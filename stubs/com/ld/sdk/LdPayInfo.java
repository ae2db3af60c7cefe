// Stand-in for the channel SDK com.ld.sdk, which no registry serves (see README).
package com.ld.sdk;

public class LdPayInfo {

    public String orderId;
    public String amount;
    public String productDesc;
    public String productName;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;

    // Names the first required field left empty, or null when all are set.
    public String checkError() {
        String[][] required = {{"orderId", orderId}, {"amount", amount}, {"productName", productName},
                {"roleId", roleId}, {"serverId", serverId}};
        for (String[] field : required) {
            if (LdSdkManger.isEmpty(field[1])) {
                return field[0] + " is empty";
            }
        }
        return null;
    }
}
