/*
 * Holds the account's fields behind getters only; nothing in the class sets them.
 */
package com.calbevik.common.model;

/**
 * A logged-in account. loginChannel "YK" is a visitor account.
 */
public class User {
    /**
     * Boxed, so unlike a long it reads null when never set, and unboxing such a value throws a
     * NullPointerException.
     */
    private Long userId;
    private Long userNumber;
    private String nickName;
    private String avator;
    private String loginChannel;

    public Long getUserId() {
        return userId;
    }

    public Long getUserNumber() {
        return userNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvator() {
        return avator;
    }

    public String getLoginChannel() {
        return loginChannel;
    }
}
