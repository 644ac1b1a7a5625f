/*
 * Static helpers that start OkGo GET or POST requests, each checking for a network connection
 * through NetworkUtils first. With no connection, a toast is shown and the callback's onError gets
 * null, so no request is sent. Otherwise the request is tagged with the given Context and run with
 * the callback, which parses the response and routes it. The Header variants differ only in
 * attaching the headers from HttpHelper.getHttpHeaders().
 */
package com.sydevan.app.dataRespone.http;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class Api {


    /**
     * The constructor throws, so the class can only be used through its static methods.
     */
    private Api() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }



    public static <T> void post(Context context, String url, HttpParams params, MyCallback<T> callback) {
        if (!NetworkUtils.isConnected()){
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            // MyCallback.onError does nothing for a null response, so the toast above is all the
            // user sees in this case.
            callback.onError(null);
        } else {
            OkGo.<T>post(url) // 请求方式和请求url
                    .tag(context)  // 请求的 tag, 主要用于取消对应的请求, 可以是任意类型
                    // 请求参数
                    .params(params)
                    .execute(callback);

        }

    }

    public static <T> void postHeader(Context context, String url, HttpParams params, MyCallback<T> callback) {
        if (!NetworkUtils.isConnected()){
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            callback.onError(null);
        } else {
            OkGo.<T>post(url) // 请求方式和请求url
                    .tag(context)  // 请求的 tag, 主要用于取消对应的请求, 可以是任意类型
                    // 请求头
                    .headers(HttpHelper.getHttpHeaders())
                    // 请求参数
                    .params(params)
                    .execute(callback);

        }
    }

    /**
     * Sends a GET with no parameter object, so any query must already be part of url.
     */
    public static <T> void get( Context context, String url, MyCallback<T> callback) {
        if (!NetworkUtils.isConnected()){
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            callback.onError(null);
        } else {
            OkGo.<T>get(url) // 请求方式和请求url
                    .tag(context)  // 请求的 tag, 主要用于取消对应的请求, 可以是任意类型
                    .execute(callback);

        }
    }

    public static <T> void getHeader(Context context, String url, MyCallback<T> callback) {
        if (!NetworkUtils.isConnected()){
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            callback.onError(null);
        } else {
            OkGo.<T>get(url) // 请求方式和请求url
                    .tag(context)  // 请求的 tag, 主要用于取消对应的请求, 可以是任意类型
                    .headers(HttpHelper.getHttpHeaders())
                    .execute(callback);

        }
    }


}
