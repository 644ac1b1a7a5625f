package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the OkGo HTTP library, written from this app's callers: request headers.
 */
public class HttpHeaders {

    /** Read by the request, which adds each entry as a header. */
    public final Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }
}
