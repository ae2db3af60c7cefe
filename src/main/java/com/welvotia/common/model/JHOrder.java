/*
 * Mutable order bean with plain getters and setters over seven fields that describe one purchase.
 * The game fills it and passes it to IChannel.pay or getOrderId, and the same type comes back in
 * IPlatformCallback.onPayFinish.
 */
package com.welvotia.common.model;

public class JHOrder {

    /**
     * The example game prints this id from the order given to onPayFinish, and the tests match it
     * as "order-1".
     */
    private String orderId;
    /**
     * An int here, yet ChannelApiTest expects an amount of 600 to arrive in LdPayInfo.amount, a
     * String, as "600".
     */
    private int amount;
    private String productName;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
