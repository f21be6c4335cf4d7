package com.calbevik.common.model;

/**
 * A newer release: whether it is forced (1) or not (0), where to get it, and what the update
 * dialog shows.
 */
public class UpdateData {
    private Integer isForce;
    private String url;
    private String versionName;
    private String content;

    public Integer getIsForce() {
        return isForce;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }
}
