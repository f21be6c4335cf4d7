package com.calbevik.common.net;

import java.lang.reflect.Type;

/**
 * Turns a response body into an object of the given type.
 */
public interface IGenericsSerializator {
    <T> T transform(String response, Type type);
}
