package stubdevice;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the system media store, which Robolectric doesn't have (authority "media"): it
 * really keeps the rows inserted into the images table, gives each a file under external storage
 * (its _data, from RELATIVE_PATH and DISPLAY_NAME when none is given) that openFile opens, takes
 * updates, and answers queries in the order of insertion, as a phone's keeps them: a finished
 * row whose file is gone is not listed, and a query's page (limit, offset) is honoured. The
 * tests and the start command install it with install().
 */
public class MediaStoreStub extends ContentProvider {
    private final List<ContentValues> rows = new ArrayList<>();
    private long nextId = 1;

    public static void install() {
        Robolectric.setupContentProvider(MediaStoreStub.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put(MediaStore.Images.Media._ID, id);
        if (!row.containsKey(MediaStore.Images.Media.DATA)) {
            File folder = new File(Environment.getExternalStorageDirectory(),
                    row.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
            row.put(MediaStore.Images.Media.DATA,
                    new File(folder, row.getAsString(MediaStore.Images.Media.DISPLAY_NAME)).getPath());
        }
        rows.add(row);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** A query in a Bundle (the picker pages so): its sort order with its SQL limit. */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
        String limit = queryArgs == null ? null : queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        String sortOrder = queryArgs == null ? null : queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        return query(uri, projection, null, null, (sortOrder == null ? "" : sortOrder) + (limit == null ? "" : " limit " + limit));
    }

    /**
     * The rows of the uri, without the finished ones whose file is gone, and only the page of a
     * "limit N offset M" at the end of the sort order. There are no thumbnails: their table is
     * empty.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (uri.getPathSegments().contains("thumbnails")) {
            return cursor;
        }
        List<ContentValues> shown = new ArrayList<>();
        for (ContentValues row : rows(uri)) {
            Integer pending = row.getAsInteger(MediaStore.Images.Media.IS_PENDING);
            if ((pending != null && pending == 1) || new File(row.getAsString(MediaStore.Images.Media.DATA)).exists()) {
                shown.add(row);
            }
        }
        Matcher page = Pattern.compile("limit (\\d+)(?: offset (\\d+))?\\s*$").matcher(sortOrder == null ? "" : sortOrder);
        if (page.find()) {
            int offset = Math.min(shown.size(), page.group(2) == null ? 0 : Integer.parseInt(page.group(2)));
            shown = shown.subList(offset, Math.min(shown.size(), offset + Integer.parseInt(page.group(1))));
        }
        for (ContentValues row : shown) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> matched = rows(uri);
        for (ContentValues row : matched) {
            row.putAll(values);
        }
        return matched.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app deletes pictures through its FileProvider");
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<ContentValues> matched = rows(uri);
        if (matched.isEmpty()) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(matched.get(0).getAsString(MediaStore.Images.Media.DATA));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** The rows of the uri: the one of its id, or all of them. */
    private List<ContentValues> rows(Uri uri) {
        List<ContentValues> matched = new ArrayList<>();
        String last = uri.getLastPathSegment();
        for (ContentValues row : rows) {
            if (!last.matches("\\d+") || row.getAsLong(MediaStore.Images.Media._ID) == Long.parseLong(last)) {
                matched.add(row);
            }
        }
        return matched;
    }
}
