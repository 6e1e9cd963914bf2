/*
 * Read-only response shape with a status, a message and one result holding bank name, card number
 * and card type, all strings. Nothing in this class assigns the fields, so each getter yields null
 * until they are filled.
 */
package com.belvavan.dirver.entity;

public class BankResult {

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

        private String bankName;
        private String cardNum;
        private String cardType;

        public String getBankName() {
            return bankName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getCardType() {
            return cardType;
        }
    }
}
