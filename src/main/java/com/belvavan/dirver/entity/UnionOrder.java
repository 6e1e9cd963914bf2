/*
 * Read-only wrapper whose result carries a single tn string; nothing in these classes assigns
 * either field.
 */
package com.belvavan.dirver.entity;

public class UnionOrder {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String tn;

        public String getTn() {
            return tn;
        }
    }
}
