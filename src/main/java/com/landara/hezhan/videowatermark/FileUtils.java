package com.landara.hezhan.videowatermark;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {
    /** The app's external cache folder when external storage is there, else its internal one. */
    public static String getDiskCachePath(Context context) {
        File external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : null;
        return (external != null ? external : context.getCacheDir()).getPath();
    }
}
