package com.calbevik.common.util;

/**
 * Stand-in for Aliyun's device risk service (an outside service that can't be had here): it gives
 * no verdict.
 */
public class AliyunDeviceUtils {
    public static String getDeviceStatus() {
        return "未检测";
    }
}
