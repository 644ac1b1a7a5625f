/*
 * String-body OkGo callback. onSuccess hands the raw text to the abstract onSuccess(String) unless
 * it looks like an HTML page, and onError maps the request's exception to a toast. Unlike
 * MyCallback, it reads no status field and never logs out.
 */
package com.sydevan.app.dataRespone.http;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class MyStringCallback extends StringCallback {


    @Override
    public void onSuccess(Response<String> response) {
        String string = response.body();
        try {
            // A body containing "<div id=" counts as an HTML page and is only toasted, so the
            // subclass handler is not called. A null body, or an exception from the handler, is
            // caught and only printed.
            if (string.contains("<div id=")) {
                ToastUtils.showShort("后台接口返回了html标签");
            } else {
                onSuccess(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Unlike MyCallback.onError, there is no null check on response, so callers must pass a
        // real response.
        Throwable throwable = response.getException();
        if (throwable != null) {
            throwable.printStackTrace();
        }
        if (throwable instanceof UnknownHostException){
            ToastUtils.showShort("找不到主机,请检查请求连接");
        }else if (throwable instanceof ConnectException){
            ToastUtils.showShort("网络连接失败,请检查网络");
        } else if (throwable instanceof SocketTimeoutException){
            ToastUtils.showShort("网络请求超时");
        } else if (throwable instanceof HttpException){
            ToastUtils.showShort("服务端响应码404或500");
        } else if (throwable instanceof StorageException){
            ToastUtils.showShort("请检查sd卡权限");
        } else if (throwable instanceof IllegalStateException){
            ToastUtils.showShort("未知错误");
        }
    }

    //成功回调
    public abstract void onSuccess(String response);
}
