/*
 * Login response shape: status and message, plus a result with the account id, vip number, state,
 * owner id and token, all strings. Fields are private with getters only, so nothing in this class
 * changes them, and each reads null until filled.
 */
package com.belvavan.dirver.entity;

public class LoginInfo {

    private String status;
    private String message;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String vipNum;
        private String state;
        private String ownerid;
        private String token;

        public String getId() {
            return id;
        }

        public String getVipNum() {
            return vipNum;
        }

        public String getState() {
            return state;
        }

        public String getOwnerid() {
            return ownerid;
        }

        public String getToken() {
            return token;
        }
    }
}
