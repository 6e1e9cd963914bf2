/*
 * Resume response: an outer status plus a result holding name, age, work years, phone, address,
 * start and stop places, license, expected salary, truck type, city, experience, certificate and
 * its own status. Every field is a string, age and work years included, so numeric checks need
 * parsing first.
 */
package com.belvavan.dirver.entity;

public class ResumeActivityInfo {

    /**
     * Outer status of the response; the status inside ResultBean is a separate field with its own
     * getter.
     */
    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String age;
        private String workYears;
        private String phoneNumber;
        private String address;
        private String starting;
        private String stopping;
        private String license;
        private String salaryExpectation;
        private String truckType;
        private String city;
        private String experience;
        private String certificate;
        /**
         * Not the outer status; getResult().getStatus() reads this one.
         */
        private String status;

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getWorkYears() {
            return workYears;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getAddress() {
            return address;
        }

        public String getStarting() {
            return starting;
        }

        public String getStopping() {
            return stopping;
        }

        public String getLicense() {
            return license;
        }

        public String getSalaryExpectation() {
            return salaryExpectation;
        }

        public String getTruckType() {
            return truckType;
        }

        public String getCity() {
            return city;
        }

        public String getExperience() {
            return experience;
        }

        public String getCertificate() {
            return certificate;
        }

        public String getStatus() {
            return status;
        }
    }
}
