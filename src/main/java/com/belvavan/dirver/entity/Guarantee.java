/*
 * Describes a list of insurance products: each ResultBean carries an id, name, underwriter, unit
 * price and period as strings, plus a list of coverage items with name, amount and detail.
 * ResultBean and InsuranceContentBean implement Serializable while the outer Guarantee wrapper
 * does not, so Java serialization applies to entries, not to the whole response. The entry getters
 * match the ones the policy adapters read.
 */
package com.belvavan.dirver.entity;

import java.io.Serializable;
import java.util.List;

public class Guarantee {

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

    public static class ResultBean implements Serializable {

        private String insuranceTypeID;
        private String name;
        private String underwriter;
        /**
         * Price and period are strings, so any arithmetic or date handling needs parsing first.
         */
        private String unitPrice;
        private String insurancePeriod;
        /**
         * Null until filled; each item holds the name, coverage and detail strings.
         */
        private List<InsuranceContentBean> insuranceContent;

        public String getInsuranceTypeID() {
            return insuranceTypeID;
        }

        public String getName() {
            return name;
        }

        public String getUnderwriter() {
            return underwriter;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getInsurancePeriod() {
            return insurancePeriod;
        }

        public List<InsuranceContentBean> getInsuranceContent() {
            return insuranceContent;
        }

        public static class InsuranceContentBean implements Serializable {

            private String insuranceContentName;
            private String coverage;
            private String insuranceContentDetail;

            public String getInsuranceContentName() {
                return insuranceContentName;
            }

            public String getCoverage() {
                return coverage;
            }

            public String getInsuranceContentDetail() {
                return insuranceContentDetail;
            }
        }
    }
}
