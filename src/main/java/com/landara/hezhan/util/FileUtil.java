package com.landara.hezhan.util;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    /** Creates the folder and the folders above it where missing. */
    public static void createDirectory(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteDirOrFile(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirOrFile(child.getPath());
            }
        }
        file.delete();
    }

    /** The bytes of a file, given as a path or as a content:// address. */
    public static byte[] readBytes(Context context, String path) throws IOException {
        try (InputStream in = path.startsWith("content://")
                ? context.getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
