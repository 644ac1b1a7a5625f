/*
 * Home list answer: status, message and a DataBean holding the have_class flag and the company
 * rows. ServiceCompanyListDTO reuses CompanyBean, so the home list and a service's company pages
 * share one row shape.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * The home list: the companies, and whether the phone sent has bought a course.
 */
public class HomeBottomDTO {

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
        /**
         * Kept as an int, like the have_class field in LoginDTO's data.
         */
        private int have_class;
        private List<CompanyBean> company;

        public int getHave_class() {
            return have_class;
        }

        public List<CompanyBean> getCompany() {
            return company;
        }

        /**
         * A company row, as the home list and a service's company list show it.
         */
        public static class CompanyBean {
            private int id;
            private String company_name;
            private String company_photo;
            /**
             * A float rating, as in CompanyDetailDTO.
             */
            private float star_level;
            private int order_total;
            /**
             * An int flag rather than a boolean, as on the company detail.
             */
            private int is_authority;

            public int getId() {
                return id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getCompany_photo() {
                return company_photo;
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
        }
    }
}
