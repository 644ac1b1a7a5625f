package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for the OkGo HTTP library, written from this app's callers: the callback of a request.
 * onStart runs on the calling thread, convertResponse on a worker thread, the rest on the main
 * thread.
 */
public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    /** Turns a 2xx answer into the body; a throwable here becomes the failure. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    /** Runs after onSuccess or onError. */
    public void onFinish() {
    }
}
