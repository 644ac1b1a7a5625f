/*
 * Base OkGo callback that turns a JSON body into the subclass's type argument and routes the
 * result by a status code. convertResponse parses the body with Gson into the type read from the
 * subclass's generic superclass. onSuccess then reads getStatus and getMessage by reflection and
 * calls the abstract onSuccess(T) only for status 0. The objectDTO field carries a fallback parse
 * from convertResponse to a later onError call, where status 2 triggers logout. Subclasses must
 * give a concrete type argument, as in an anonymous new MyCallback<Foo>(){...}.
 */
package com.sydevan.app.dataRespone.http;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

public abstract class MyCallback<T> extends AbsCallback<T> {

    /**
     * Set in convertResponse from the subclass's first type argument each time a body is parsed.
     */
    private Type type;
    /**
     * Written only in convertResponse's JsonSyntaxException branch and read only in onError.
     */
    private ObjectDTO objectDTO;

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onSuccess(Response<T> response) {
        // The body is whatever convertResponse returned; if it is null, getClass throws inside the
        // try below and status keeps its initial value.
        T baseModel = response.body();
        String message = "";
        // 1000 matches no case in the switch, so a body whose status can't be read goes to default
        // and then to onError.
        int status = 1000; // 随便设一个初始值
        try {
            Class clz = baseModel.getClass();
            // getDeclaredMethod finds only methods declared on the body's own class, not inherited
            // ones, and the int cast needs getStatus to return int or Integer.
            Method statusMethod = clz.getDeclaredMethod("getStatus");
            Method messageMethod = clz.getDeclaredMethod("getMessage");
            status = (int) statusMethod.invoke(baseModel);
            message = (String) messageMethod.invoke(baseModel);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (status) {
            case 0:
                //获得数据了,走业务逻辑
                try {
                    // Exceptions from the subclass's handler are caught here and turned into a
                    // toast plus onError, so they do not reach OkGo.
                    onSuccess(baseModel);
                } catch (Exception e) {
                    ToastUtils.showShort("  程序发生未知错误, 请退出重进");
                    onError(response);
                    e.printStackTrace();
                }

                break;
            case 1:  //获得数据了,但是返回异常 走异常逻辑 但是 不退出登录
                try {
                    ToastUtils.showShort(message);
                    onError(response);
                } catch (Exception e) {
                    onError(response);
                    e.printStackTrace();
                }

                break;
            case 2:   // 需要重新登录 走异常逻辑
                // Status 2 logs the user out before the server's message is shown.
                LoginHelper.loginOut();
                ToastUtils.showShort(message);
                onError(response);
                break;
            default:

                // Any other status, including the unread 1000, reaches onError with no toast from
                // this method.
                onError(response);

        }
    }

    @Override
    public void onError(Response<T> response) {
        // objectDTO is set only when the typed parse failed and the fallback parse succeeded;
        // status 2 there means logout instead of the normal error toast. The parse step's own call
        // (null response, off the main thread) leaves it to the main-thread call that follows.
        if (response != null && objectDTO != null && objectDTO.getStatus() == 2) {
            ToastUtils.showShort("登录状态异常,请重新登录");
            LoginHelper.loginOut();
        } else if (response != null) {

            // super.onError runs first, then the exception's type picks the toast text, and the
            // first matching branch wins.
            super.onError(response);
            Throwable throwable = response.getException();
            if (throwable != null) {
                LogUtils.e(throwable);
                throwable.printStackTrace();
            }
            if (throwable instanceof JsonSyntaxException) {
                ToastUtils.showShort("Gson 解析异常");
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("找不到主机,请检查请求连接");
            } else if (throwable instanceof ConnectException) {
                ToastUtils.showShort("网络连接失败,请检查网络");
            } else if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof HttpException) {
                ToastUtils.showShort("系统异常,请稍后重试");
            } else if (throwable instanceof StorageException) {
                ToastUtils.showShort("请检查sd卡权限");
            } else if (throwable instanceof IllegalStateException) {
                ToastUtils.showShort("未知错误");
            } else if (throwable instanceof NullPointerException) {

            }
            // Logged for every non-null response, whether or not it carries an exception.
            LogUtils.e(response.message());
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        Gson gson = new Gson();
        // string() consumes the body, so json is the one copy used by both parses below.
        String json = body.string();
        showLogCompletion(json, 3000);
        T data = null;
        try {
            // A subclass without a type argument makes this cast throw ClassCastException; the
            // last catch takes it, and data stays null.
            ParameterizedType genType = (ParameterizedType) getClass().getGenericSuperclass();
            Type[] params = genType.getActualTypeArguments();
            type = params[0];
            data = gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // 得到的结果显示无权限访问 ： {"status":"2","message":"无权限访问。"} 则重新登录
            objectDTO = gson.fromJson(json, ObjectDTO.class);
            onError(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // data is null after either caught failure.
        return data;
    }

    @Override
    public void onFinish() {
        //这里不管是成功还是失败,都会调用,可以在这里关闭dialog
    }

    private static void showLogCompletion(String json, int i) {
    }

    //成功回调
    public abstract void onSuccess(T response);
}
