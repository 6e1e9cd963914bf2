/*
 * Task list response: a status and a list of goods records, each with id, state, contact name and
 * phone, creation and load times, start and stop places with their codes, consignee and consignee
 * phone, truck name, loading, packing and remarks. Every entry field is a string, the times
 * included, so any ordering or comparison needs parsing. ResultBean is Serializable while
 * MyTaskinfo is not, so a single entry can be passed on by Java serialization without the wrapper.
 */
package com.belvavan.dirver.entity;

import java.io.Serializable;
import java.util.List;

public class MyTaskinfo {

    private String status;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String goodsid;
        private String state;
        private String name;
        private String phone;
        private String createDate;
        private String loadtime;
        private String starting;
        /**
         * starting and startingcode are independent fields, as are stoping and stopingcode;
         * nothing here keeps each pair in step.
         */
        private String startingcode;
        private String stoping;
        private String stopingcode;
        private String consignee;
        private String consigneephone;
        private String truckgoname;
        private String loading;
        private String packing;
        private String remarks;

        public String getGoodsid() {
            return goodsid;
        }

        public String getState() {
            return state;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getLoadtime() {
            return loadtime;
        }

        public String getStarting() {
            return starting;
        }

        public String getStartingcode() {
            return startingcode;
        }

        public String getStoping() {
            return stoping;
        }

        public String getStopingcode() {
            return stopingcode;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneephone() {
            return consigneephone;
        }

        public String getTruckgoname() {
            return truckgoname;
        }

        public String getLoading() {
            return loading;
        }

        public String getPacking() {
            return packing;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
