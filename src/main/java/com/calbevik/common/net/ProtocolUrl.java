package com.calbevik.common.net;

/**
 * The user agreement and privacy policy pages.
 */
public class ProtocolUrl {
    public static String getUserAgreementUrl() {
        return "http://privacy-one.example/prod-api/privacy/index/1488";
    }

    public static String getPricacyUrl() {
        return "http://privacy-one.example/prod-api/privacy/index/1489";
    }
}
