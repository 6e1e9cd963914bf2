/*
 * Models a reply with a status, a message and a result object carrying only an id.
 */
package com.belvavan.dirver.entity;

public class ResumeInfo {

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

    /**
     * Result payload; the id is the only value this type exposes.
     */
    public static class ResultBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
