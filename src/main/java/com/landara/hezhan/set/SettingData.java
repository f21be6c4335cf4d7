package com.landara.hezhan.set;

/**
 * A settings row: its icon, its name and the page it opens.
 */
public class SettingData {
    private final int iconId;
    private final String name;
    private final String path;

    public SettingData(int iconId, String name, String path) {
        this.iconId = iconId;
        this.name = name;
        this.path = path;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
