package com.calbevik.common.model;

/**
 * A user's praise of the app, shown on the VIP screen.
 */
public class CommentFakeData {
    private String name;
    private String avatar;
    private String content;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
