package com.sydevan.app.dataRespone.shared;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.event.LoginStatusChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the login answer across restarts; logged in means a login answer is stored.
 */
public final class LoginHelper {

    private static final String SP_LOGIN_DATA = "sp_login_data";

    private LoginHelper() {
    }

    public static boolean isLogin() {
        return getLoginData() != null;
    }

    /**
     * The stored login, or null when logged out.
     */
    public static LoginDTO getLoginData() {
        String json = SPUtils.getInstance().getString(SP_LOGIN_DATA, null);
        return json == null ? null : new Gson().fromJson(json, LoginDTO.class);
    }

    public static void setLoginData(LoginDTO loginDTO) {
        SPUtils.getInstance().put(SP_LOGIN_DATA, new Gson().toJson(loginDTO));
    }

    public static String getToken() {
        LoginDTO loginDTO = getLoginData();
        return loginDTO == null ? "" : loginDTO.getData().getToken();
    }

    public static int getUserId() {
        LoginDTO loginDTO = getLoginData();
        return loginDTO == null ? 0 : loginDTO.getData().getUser_id();
    }

    /**
     * Clears the login and tells the screens, which change their views on that event.
     */
    public static void loginOut() {
        SPUtils.getInstance().remove(SP_LOGIN_DATA);
        EventBus.getDefault().post(new LoginStatusChangedEvent(false));
    }
}
