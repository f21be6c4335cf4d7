/*
 * Holds the profile fields as private state with getters only; nothing in the class assigns them.
 */
package com.calbevik.common.model.qq;

/**
 * A QQ profile, as the QQ SDK's user info gives it.
 */
public class QQData {
    private String nickname;
    private String figureurl;
    private String city;
    private String province;
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int gender_type;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public int getGender_type() {
        return gender_type;
    }

    @Override
    public String toString() {
        // The text leaves out figureurl and gender_type.
        return "QQData{nickname='" + nickname + "', city='" + city + "', province='" + province + "'}";
    }
}
