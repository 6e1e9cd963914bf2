/*
 * Read-only holder for a reason string and a nested result carrying a bank name and card type;
 * every getter returns null until populated.
 */
package com.belvavan.dirver.entity;

public class AvatarData {

    private String reason;
    private ResultBean result;

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String bankname;
        private String cardtype;

        public String getBankname() {
            return bankname;
        }

        public String getCardtype() {
            return cardtype;
        }
    }
}
