/*
 * Message list response whose result is a list of lists of ResultBean, so entries are reached as
 * getResult().get(group).get(index). Each entry carries messageid, time, name, head, news,
 * operationType, ownername, recruitingid, vehicleNum, vehicleId, revokeid and state, all strings.
 * ResultBean implements Serializable; the wrapper does not.
 */
package com.belvavan.dirver.entity;

import java.io.Serializable;
import java.util.List;

public class MessageCenter {

    private String status;
    private String message;
    /**
     * Two levels of nesting: an empty outer list means no groups, and any inner list may be empty
     * on its own.
     */
    private List<List<ResultBean>> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<List<ResultBean>> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String messageid;
        private String time;
        private String name;
        private String head;
        private String news;
        /**
         * Kept as a raw string; this class maps none of its values.
         */
        private String operationType;
        private String ownername;
        private String recruitingid;
        private String vehicleNum;
        private String vehicleId;
        private String revokeid;
        private String state;

        public String getMessageid() {
            return messageid;
        }

        public String getTime() {
            return time;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public String getNews() {
            return news;
        }

        public String getOperationType() {
            return operationType;
        }

        public String getOwnername() {
            return ownername;
        }

        public String getRecruitingid() {
            return recruitingid;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public String getRevokeid() {
            return revokeid;
        }

        public String getState() {
            return state;
        }
    }
}
