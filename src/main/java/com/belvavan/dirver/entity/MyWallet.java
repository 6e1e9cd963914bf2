/*
 * Wallet response with status, message and a result holding only the total balance, kept as a
 * string, so any sum or comparison needs parsing first.
 */
package com.belvavan.dirver.entity;

public class MyWallet {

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

        private String totalBalance;

        public String getTotalBalance() {
            return totalBalance;
        }
    }
}
