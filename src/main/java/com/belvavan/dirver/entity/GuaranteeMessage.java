/*
 * Response with a status and message, plus a result that carries its own separate message string;
 * getMessage on the wrapper and on the result read different fields.
 */
package com.belvavan.dirver.entity;

public class GuaranteeMessage {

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

        private String message;

        public String getMessage() {
            return message;
        }
    }
}
