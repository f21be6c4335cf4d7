package com.calbevik.common.net;

import android.content.Context;

/**
 * Takes the payload out of a server answer.
 */
public class ConvertUtil<T> {
    public static final int SUCCESS = 200;
    private final Context context;

    public ConvertUtil(Context context) {
        this.context = context;
    }

    /**
     * The payload when the server says success, else null (callers treat null as failure or
     * "nothing").
     */
    @SuppressWarnings("unchecked")
    public T convert(ResultBase<?> result) {
        if (result == null || result.getCode() != SUCCESS) {
            return null;
        }
        return (T) result.getData();
    }
}
