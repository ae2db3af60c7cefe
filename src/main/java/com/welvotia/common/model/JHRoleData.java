/*
 * Mutable bean for the player's role: server, role id and name, profession and level. The game
 * sends it through IChannel.submitGameData after login, and it holds no user id of its own.
 */
package com.welvotia.common.model;

public class JHRoleData {

    /**
     * The servce spelling runs through the field and its accessors; the test expects the "s1" set
     * through setServceId to show as the server in the enter-game message.
     */
    private String servceId;
    private String servceName;
    private String roleId;
    private String roleName;
    private String profession;
    /**
     * A String such as "12", unlike the int amount in JHOrder.
     */
    private String roleLevel;

    public String getServceId() {
        return servceId;
    }

    public void setServceId(String servceId) {
        this.servceId = servceId;
    }

    public String getServceName() {
        return servceName;
    }

    public void setServceName(String servceName) {
        this.servceName = servceName;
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

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }
}
