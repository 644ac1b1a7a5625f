/*
 * Login answer that LoginHelper turns into JSON with Gson and back, so the field names here are
 * the keys of the stored text.
 */
package com.sydevan.app.dataRespone.http.dto;

/**
 * The login answer, kept by LoginHelper as the login itself.
 */
public class LoginDTO {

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
        private int user_id;
        private String token;
        private String phone;
        private int have_class;

        public int getUser_id() {
            return user_id;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public int getHave_class() {
            return have_class;
        }

        /**
         * The only setter: a change lives on this copy and is kept across restarts only once the
         * object is passed to LoginHelper.setLoginData.
         */
        public void setHave_class(int have_class) {
            this.have_class = have_class;
        }
    }
}
