package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal (served nowhere reachable): stores models in SQLite, one table per class
 * (created on first use) with a column per field of type String, boolean, int, long, float or
 * double. Only what the app calls: initialize, findFirst, findAll, deleteAll and (through
 * LitePalSupport) save.
 */
public class LitePal {
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, null, null, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** All rows in the order they were saved, or only those with the given ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) {
            return query(modelClass, null, null, null);
        }
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
        }
        String marks = String.join(",", java.util.Collections.nCopies(ids.length, "?"));
        return query(modelClass, "id IN (" + marks + ")", args, null);
    }

    /**
     * Deletes the rows matching conditions[0] (a where clause) with conditions[1..] as its
     * arguments, or every row; returns how many were deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return db(modelClass).delete(table(modelClass), where, args);
    }

    /** Inserts the model as a new row (LitePalSupport.save()); returns its id, or -1. */
    public static long insert(Object model) {
        ContentValues values = new ContentValues();
        for (Field field : columns(model.getClass())) {
            try {
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value.toString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return db(model.getClass()).insert(table(model.getClass()), null, values);
    }

    private static <T> List<T> query(Class<T> modelClass, String where, String[] args, String limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db(modelClass).query(table(modelClass), null, where, args, null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    if (cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(row, cursor.getString(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(row, cursor.getInt(index) != 0);
                    } else if (type == int.class || type == Integer.class) {
                        field.set(row, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(row, cursor.getLong(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(row, cursor.getFloat(index));
                    } else {
                        field.set(row, cursor.getDouble(index));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            create.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
                    : type == float.class || type == double.class || type == Float.class || type == Double.class
                    ? " REAL" : " INTEGER");
        }
        db.execSQL(create.append(")").toString());
        return db;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The fields stored: declared, not static or transient, of a simple type. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            Class<?> type = field.getType();
            boolean simple = type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type)
                    || type == Boolean.class;
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && simple) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
