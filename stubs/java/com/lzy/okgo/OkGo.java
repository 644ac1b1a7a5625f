package com.lzy.okgo;

import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for the OkGo HTTP library, written from this app's callers: the entry point that makes
 * POST and GET requests sent through OkHttp.
 */
public class OkGo {

    private OkGo() {
    }

    public static <T> Request<T, ?> post(String url) {
        return new Request<>(url, true);
    }

    public static <T> Request<T, ?> get(String url) {
        return new Request<>(url, false);
    }
}
