package com.sydevan.app.dataRespone.http.dto;

/**
 * A service shortcut: its title, icon and the server's service id (-1 for 更多).
 */
public class HomeTopBean {

    private final String title;
    private final int icon;
    private final int serviceId;

    public HomeTopBean(String title, int icon, int serviceId) {
        this.title = title;
        this.icon = icon;
        this.serviceId = serviceId;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getServiceId() {
        return serviceId;
    }
}
