/*
 * Count summary response: a status and a result with eight int counters named confirming,
 * transporting, loading, revoked, recieved, temporary, distribute and message. Being primitives,
 * counters never filled read 0, so a real zero cannot be told apart from a missing value.
 */
package com.belvavan.dirver.entity;

public class OrderNumber {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int confirmingCount;
        private int transportingCount;
        private int loadingCount;
        private int revokedCount;
        private int recievedCount;
        private int temporaryCount;
        private int distributeCount;
        private int messageCount;

        public int getConfirmingCount() {
            return confirmingCount;
        }

        public int getTransportingCount() {
            return transportingCount;
        }

        public int getLoadingCount() {
            return loadingCount;
        }

        public int getRevokedCount() {
            return revokedCount;
        }

        public int getRecievedCount() {
            return recievedCount;
        }

        public int getTemporaryCount() {
            return temporaryCount;
        }

        public int getDistributeCount() {
            return distributeCount;
        }

        public int getMessageCount() {
            return messageCount;
        }
    }
}
