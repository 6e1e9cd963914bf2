/*
 * Interview schedule response: a status and a result with linkman, phone, interview time and
 * interview address, all strings, so the time must be parsed before any date handling.
 */
package com.belvavan.dirver.entity;

public class ScheduleActivityInfo {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String linkman;
        private String phone;
        private String interviewTime;
        private String interviewAddress;

        public String getLinkman() {
            return linkman;
        }

        public String getPhone() {
            return phone;
        }

        public String getInterviewTime() {
            return interviewTime;
        }

        public String getInterviewAddress() {
            return interviewAddress;
        }
    }
}
