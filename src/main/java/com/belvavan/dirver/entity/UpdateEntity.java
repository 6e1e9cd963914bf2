/*
 * Holds a status string and a result with version name, app URL, state and message, all readable
 * only through getters. AboutUsPresenter passes the whole entity to the view only when the status
 * equals "0".
 */
package com.belvavan.dirver.entity;

public class UpdateEntity {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String versionName;
        private String appurl;
        private String state;
        private String message;

        public String getVersionName() {
            return versionName;
        }

        public String getAppurl() {
            return appurl;
        }

        public String getState() {
            return state;
        }

        public String getMessage() {
            return message;
        }
    }
}
