/*
 * Sends one request through a shared OkHttp client and delivers the result on the main looper.
 * Unlike OkGo, onStart runs on the calling thread, not the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the OkGo HTTP library, written from this app's callers: one request. POST params go
 * as a UTF-8 form body (the app's GETs send none); the answer is converted on an OkHttp worker thread
 * and delivered on the main looper.
 */
public class Request<T, R extends Request> {

    /** One client shared by every request. */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final boolean post;
    private Object tag;
    private HttpParams params = new HttpParams();
    private HttpHeaders headers = new HttpHeaders();

    public Request(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public Request<T, R> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<T, R> params(HttpParams params) {
        this.params = params;
        return this;
    }

    public Request<T, R> headers(HttpHeaders headers) {
        this.headers = headers;
        return this;
    }

    /**
     * Calls onStart here, sends the request, then posts onSuccess or onError, and onFinish, to the
     * main looper.
     */
    public void execute(AbsCallback<T> callback) {
        callback.onStart(this);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> e : headers.values.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        builder.url(url);
        // Params are sent only for POST. A GET drops them, where OkGo appends them to the URL as a
        // query string.
        if (post) {
            FormBody.Builder form = new FormBody.Builder(StandardCharsets.UTF_8);
            for (Map.Entry<String, String> e : params.values.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.post(form.build());
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<>(null, e, e.toString()));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try (okhttp3.Response r = response) {
                    if (r.isSuccessful()) {
                        result = new Response<>(callback.convertResponse(r), null, r.message());
                    } else {
                        result = new Response<>(null, new HttpException("HTTP " + r.code() + " " + r.message()), r.message());
                    }
                } catch (Throwable t) {
                    result = new Response<>(null, t, t.toString());
                }
                deliver(callback, result);
            }
        });
    }

    private static <T> void deliver(AbsCallback<T> callback, Response<T> response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response.getException() == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
