/*
 * Course category answer: status, message and a flat list of categories, each with an id, a name
 * and the yes flag.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * The course categories, each marked bought (yes 1) or not (yes 0) for the phone sent.
 */
public class CourseCategoryDTO {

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
        private String name;
        private int yes;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returned as the raw int; nothing here maps it to a boolean.
         */
        public int getYes() {
            return yes;
        }
    }
}
