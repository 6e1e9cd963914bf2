/*
 * A Serializable data holder for a policy-list response. It holds a message and a status string
 * plus a list of policy records, and each record has its own list of covered items. It has no
 * logic: every member is a plain getter or setter over a private field. Because both nested types
 * are Serializable too, the whole object graph can be put into a Bundle or an Intent extra.
 * PolicyAdapter reads the records to render policy rows.
 */
package com.belvavan.dirver.adapter;

import java.io.Serializable;
import java.util.List;

public class Policy implements Serializable {

    private String message;
    private String status;
    /**
     * The policy records. PolicyAdapter shows one row per element plus a trailing history row, so
     * an empty list still yields one row.
     */
    private List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One policy. It is static and Serializable, so it can be created and serialized without an
     * outer Policy instance.
     */
    public static class ResultBean implements Serializable{

        private String smallImageURL;
        /**
         * The period text. PolicyAdapter shows it after a fixed prefix, as received, with no
         * parsing.
         */
        private String insurancePeriod;
        private String policyholder;
        private String insuranceTypeID;
        private String underwriter;
        /**
         * The state code. PolicyAdapter calls equals on it directly, so it must be non-null for
         * any record that is rendered. The adapter shows one label for "0" and the other label for
         * every other value.
         */
        private String state;
        private String unitPrice;
        /**
         * The only numeric field. The other amounts, unitPrice and totalCoverage, are kept as
         * strings, so any arithmetic across them needs parsing first.
         */
        private int totalPremium;
        private String totalCoverage;
        private String insuranceOrderNumber;
        private String insured;
        private String bigImageURL;
        private String name;
        /**
         * The covered items. PolicyAdapter joins their names into the row subtitle and loops over
         * the list without a null check, so a rendered record needs a list here, even if it is
         * empty.
         */
        private List<InsuranceContentBean> insuranceContent;

        public String getSmallImageURL() {
            return smallImageURL;
        }

        public void setSmallImageURL(String smallImageURL) {
            this.smallImageURL = smallImageURL;
        }

        public String getInsurancePeriod() {
            return insurancePeriod;
        }

        public void setInsurancePeriod(String insurancePeriod) {
            this.insurancePeriod = insurancePeriod;
        }

        public String getPolicyholder() {
            return policyholder;
        }

        public void setPolicyholder(String policyholder) {
            this.policyholder = policyholder;
        }

        public String getInsuranceTypeID() {
            return insuranceTypeID;
        }

        public void setInsuranceTypeID(String insuranceTypeID) {
            this.insuranceTypeID = insuranceTypeID;
        }

        public String getUnderwriter() {
            return underwriter;
        }

        public void setUnderwriter(String underwriter) {
            this.underwriter = underwriter;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public int getTotalPremium() {
            return totalPremium;
        }

        public void setTotalPremium(int totalPremium) {
            this.totalPremium = totalPremium;
        }

        public String getTotalCoverage() {
            return totalCoverage;
        }

        public void setTotalCoverage(String totalCoverage) {
            this.totalCoverage = totalCoverage;
        }

        public String getInsuranceOrderNumber() {
            return insuranceOrderNumber;
        }

        public void setInsuranceOrderNumber(String insuranceOrderNumber) {
            this.insuranceOrderNumber = insuranceOrderNumber;
        }

        public String getInsured() {
            return insured;
        }

        public void setInsured(String insured) {
            this.insured = insured;
        }

        public String getBigImageURL() {
            return bigImageURL;
        }

        public void setBigImageURL(String bigImageURL) {
            this.bigImageURL = bigImageURL;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<InsuranceContentBean> getInsuranceContent() {
            return insuranceContent;
        }

        public void setInsuranceContent(List<InsuranceContentBean> insuranceContent) {
            this.insuranceContent = insuranceContent;
        }

        /**
         * One covered item: its name, its coverage amount and a detail text, all held as strings.
         */
        public static class InsuranceContentBean implements Serializable {

            private String coverage;
            private String insuranceContentName;
            private String insuranceContentDetail;
            public String getInsuranceContentDetail() {
                return insuranceContentDetail;
            }

            public void setInsuranceContentDetail(String insuranceContentDetail) {
                this.insuranceContentDetail = insuranceContentDetail;
            }

            public String getCoverage() {
                return coverage;
            }

            public void setCoverage(String coverage) {
                this.coverage = coverage;
            }

            public String getInsuranceContentName() {
                return insuranceContentName;
            }

            public void setInsuranceContentName(String insuranceContentName) {
                this.insuranceContentName = insuranceContentName;
            }

        }
    }

}
