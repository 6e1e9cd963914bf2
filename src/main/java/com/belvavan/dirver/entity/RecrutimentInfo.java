/*
 * Recruitment listing response: a status, a message and a list of entries, each pairing a posting
 * with its company. The posting holds two ids, publish time, truck type, salary, working space,
 * head count, experience, license, welfare and requirement; the company holds name, address, kind,
 * size and introduction. Every value is a string. All three nested classes implement Serializable,
 * so one entry can be passed on by Java serialization with both its parts, and ReferrerDriverInfo
 * reuses the posting and company classes.
 */
package com.belvavan.dirver.entity;

import java.io.Serializable;
import java.util.List;

public class RecrutimentInfo {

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

        /**
         * Either part may be null if missing, independently of the other.
         */
        private RecruitingInformationBean recruitingInformation;
        private CompanyInformationBean companyInformation;

        public RecruitingInformationBean getRecruitingInformation() {
            return recruitingInformation;
        }

        public CompanyInformationBean getCompanyInformation() {
            return companyInformation;
        }

        public static class RecruitingInformationBean implements Serializable {

            /**
             * Two separate id fields; this class does not relate recruitingID to rid.
             */
            private String recruitingID;
            private String rid;
            private String publishTime;
            private String trunkType;
            private String salary;
            private String workingSpace;
            /**
             * Kept as a string, so a head count must be parsed before any arithmetic.
             */
            private String recruitingNumbers;
            private String experience;
            private String license;
            private String welfare;
            private String requirement;

            public String getRecruitingID() {
                return recruitingID;
            }

            public String getRid() {
                return rid;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getTrunkType() {
                return trunkType;
            }

            public String getSalary() {
                return salary;
            }

            public String getWorkingSpace() {
                return workingSpace;
            }

            public String getRecruitingNumbers() {
                return recruitingNumbers;
            }

            public String getExperience() {
                return experience;
            }

            public String getLicense() {
                return license;
            }

            public String getWelfare() {
                return welfare;
            }

            public String getRequirement() {
                return requirement;
            }
        }

        public static class CompanyInformationBean implements Serializable {

            private String name;
            private String companyAddress;
            private String kind;
            /**
             * Also a string, not a number.
             */
            private String size;
            private String introduction;

            public String getName() {
                return name;
            }

            public String getCompanyAddress() {
                return companyAddress;
            }

            public String getKind() {
                return kind;
            }

            public String getSize() {
                return size;
            }

            public String getIntroduction() {
                return introduction;
            }
        }
    }
}
