/*
 * Company page answer for one service: status, message and a DataBean whose data list reuses the
 * home list's CompanyBean.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of the companies that offer a service.
 */
public class ServiceCompanyListDTO {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HomeBottomDTO.DataBean.CompanyBean> data;

        public List<HomeBottomDTO.DataBean.CompanyBean> getData() {
            return data;
        }
    }
}
