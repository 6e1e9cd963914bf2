/*
 * Response wrapper with a status, a message and a list of records whose category, state, time,
 * content, location, image URL and money are all strings. Fields have getters only and are never
 * assigned here, so they stay null unless set from outside the class.
 */
package com.belvavan.dirver.entity;

import java.io.Serializable;
import java.util.List;

public class TemporaryInfo {

    private String status;
    private String message;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Only the record implements Serializable, so a single ResultBean can go through Java
     * serialization, while serializing a TemporaryInfo would fail because the outer class does not
     * implement it.
     */
    public static class ResultBean implements Serializable {

        private String category;
        private String state;
        private String time;
        private String begcontent;
        private String location;
        private String imageurl;
        /**
         * Held as a String, so any arithmetic on the amount needs parsing first.
         */
        private String money;

        public String getCategory() {
            return category;
        }

        public String getState() {
            return state;
        }

        public String getTime() {
            return time;
        }

        public String getBegcontent() {
            return begcontent;
        }

        public String getLocation() {
            return location;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getMoney() {
            return money;
        }
    }
}
