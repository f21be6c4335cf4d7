package com.calbevik.common.model;

/**
 * A free-VIP claim: its two screenshots and its status ("1" pending, "2" passed, "3" refused).
 */
public class FreeVipData {
    private String createTime;
    private String goodScreenshot;
    private String userInfoUrl;
    private String status;

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodScreenshot() {
        return goodScreenshot;
    }

    public String getUserInfoUrl() {
        return userInfoUrl;
    }

    public String getStatus() {
        return status;
    }
}
