/*
 * Implements the serializer with one Gson instance per object, parsing the text as JSON into
 * whatever reflected type the caller passes.
 */
package com.calbevik.common.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads response bodies as JSON with Gson.
 */
public class JsonGenericsSerializator implements IGenericsSerializator {
    private final Gson gson = new Gson();

    @Override
    public <T> T transform(String response, Type type) {
        return gson.fromJson(response, type);
    }
}
