/*
 * Profile page response: status, message and a result with real name, phone number, vip number,
 * auth status, head photo, level, address and a message count. Every value is a string except
 * messageSum, an int that reads 0 when absent, while the string fields read null.
 */
package com.belvavan.dirver.entity;

public class MyPageInfo {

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

        private String realName;
        private String teleNum;
        private String vipNum;
        private String authStatus;
        private String headPhoto;
        private String level;
        private String address;
        private int messageSum;

        public String getRealName() {
            return realName;
        }

        public String getTeleNum() {
            return teleNum;
        }

        public String getVipNum() {
            return vipNum;
        }

        public String getAuthStatus() {
            return authStatus;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getLevel() {
            return level;
        }

        public String getAddress() {
            return address;
        }

        public int getMessageSum() {
            return messageSum;
        }
    }
}
