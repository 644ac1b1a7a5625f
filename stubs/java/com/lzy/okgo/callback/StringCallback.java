package com.lzy.okgo.callback;

/**
 * Stand-in for the OkGo HTTP library, written from this app's callers: a callback whose body is the
 * answer's text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
