/*
 * Company detail answer: status, message and one DataBean with the company's fields. Its comment
 * list uses CommentDTO's comment type, so these rows have the same shape as a page of comments.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * A company's detail with its first comments.
 */
public class CompanyDetailDTO {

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
        private int id;
        private String company_name;
        private String company_photo;
        private String company_address;
        private String company_tel;
        /**
         * Rating as a float, unlike the int stars on each comment.
         */
        private float star_level;
        private int order_total;
        /**
         * An int flag, not a boolean; the home list's company row has the same field.
         */
        private int is_authority;
        /**
         * A separate count, so it can be larger than the size of the comment list, which holds
         * only the first comments.
         */
        private int comment_total;
        private List<CommentDTO.DataBeanX.DataBean> comment;

        public int getId() {
            return id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_photo() {
            return company_photo;
        }

        public String getCompany_address() {
            return company_address;
        }

        public String getCompany_tel() {
            return company_tel;
        }

        public float getStar_level() {
            return star_level;
        }

        public int getOrder_total() {
            return order_total;
        }

        public int getIs_authority() {
            return is_authority;
        }

        public int getComment_total() {
            return comment_total;
        }

        public List<CommentDTO.DataBeanX.DataBean> getComment() {
            return comment;
        }
    }
}
