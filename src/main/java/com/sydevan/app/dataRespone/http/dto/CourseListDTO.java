/*
 * Course page answer: status, message and a DataBeanX whose data list holds the courses. Each
 * course also carries a local play flag, the only field in this file with a setter.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of a category's courses.
 */
public class CourseListDTO {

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
            private int id;
            private String name;
            private int chapter_time;
            private String video_url;
            /** Set on the course that the player header shows; not sent by the server. */
            private boolean play;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getChapter_time() {
                return chapter_time;
            }

            public String getVideo_url() {
                return video_url;
            }

            public boolean isPlay() {
                return play;
            }

            /**
             * Changes only this object in memory; a newly built course starts with the flag false,
             * the Java default for a boolean field.
             */
            public void setPlay(boolean play) {
                this.play = play;
            }
        }
    }
}
