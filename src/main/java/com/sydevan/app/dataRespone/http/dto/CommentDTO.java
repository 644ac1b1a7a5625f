/*
 * Paged comment answer: status and message beside data, whose own data field holds the comment
 * list. The inner DataBean is also the element type of a company detail's comment list.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of a company's comments.
 */
public class CommentDTO {

    private int status;
    private String message;
    private DataBeanX data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A comment: who wrote it, the stars given, the text and when.
         */
        public static class DataBean {
            private String user_name;
            /**
             * Whole stars as an int, whereas company ratings are floats.
             */
            private int star;
            private String content;
            /**
             * Kept as the text that was sent; nothing here parses it.
             */
            private String create_time;

            public String getUser_name() {
                return user_name;
            }

            public int getStar() {
                return star;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
