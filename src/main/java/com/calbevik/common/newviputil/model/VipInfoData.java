package com.calbevik.common.newviputil.model;

/**
 * Whether the logged-in user is VIP, and until when ("yyyy-MM-dd HH:mm:ss").
 */
public class VipInfoData {
    private boolean vip;
    private String endTime;

    public boolean getVip() {
        return vip;
    }

    public String getEndTime() {
        return endTime;
    }
}
