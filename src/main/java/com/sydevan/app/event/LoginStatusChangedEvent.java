package com.sydevan.app.event;

/**
 * Posted when the user logs in (true) or out (false).
 */
public class LoginStatusChangedEvent {

    private final boolean login;

    public LoginStatusChangedEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
