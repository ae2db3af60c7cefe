/*
 * Eager singleton whose public userId field GameActivity sets on login.
 */
package com.welvotia.common.model;

public class User {

    private static final User instance = new User();

    public String userId;

    public static User getInstance() {
        return instance;
    }
}
