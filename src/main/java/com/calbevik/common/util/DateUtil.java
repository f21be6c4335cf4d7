package com.calbevik.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /** A duration as "HH:mm:ss" (14 min 59 s gives "00:14:59"). */
    public static String formatDateWithoutTimeZone(long ms) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(ms));
    }
}
