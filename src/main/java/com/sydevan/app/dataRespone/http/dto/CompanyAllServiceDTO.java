package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * The services that one company offers, for the demand form's picker.
 */
public class CompanyAllServiceDTO {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String service_name;

        public int getId() {
            return id;
        }

        public String getService_name() {
            return service_name;
        }

        /**
         * The picker shows this text for the item.
         */
        public String getPickerViewText() {
            return service_name;
        }
    }
}
