/*
 * Demand page answer: status, message and a DataBeanX whose data list holds the demands, each with
 * service, company, city, contact and text fields.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of the logged-in user's posted demands, newest first.
 */
public class OrderListDTO {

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

        public static class DataBean {
            /**
             * Every field of a demand is a String, so salary and create_time arrive as text and
             * any formatting is left to the caller.
             */
            private String service_name;
            private String company_name;
            private String city;
            private String contacts;
            private String tel;
            private String salary;
            private String content;
            private String create_time;

            public String getService_name() {
                return service_name;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getCity() {
                return city;
            }

            public String getContacts() {
                return contacts;
            }

            public String getTel() {
                return tel;
            }

            public String getSalary() {
                return salary;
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
