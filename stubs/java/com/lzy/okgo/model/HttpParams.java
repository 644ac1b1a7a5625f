package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the OkGo HTTP library, written from this app's callers: request parameters, kept in
 * insertion order as strings.
 */
public class HttpParams {

    /** Read by the request when it builds the form body or the query. */
    public final Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        values.put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        values.put(key, String.valueOf(value));
    }
}
