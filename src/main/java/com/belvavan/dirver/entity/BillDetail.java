/*
 * Response shape for a list of bill entries, each with date and time strings, a money source and
 * two long amounts, the traded money and the balance after it.
 */
package com.belvavan.dirver.entity;

import java.util.List;

public class BillDetail {

    private String status;
    private String message;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String date;
        private String time;
        private String moneySource;
        /**
         * Primitive long, so an entry that never received a value reads 0 rather than null.
         */
        private long tradeMoney;
        private long balance;

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getMoneySource() {
            return moneySource;
        }

        public long getTradeMoney() {
            return tradeMoney;
        }

        public long getBalance() {
            return balance;
        }
    }
}
