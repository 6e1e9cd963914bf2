/*
 * Response of the same outer shape as RecrutimentInfo, reusing its posting and company classes for
 * each entry. Its own ResultBean does not implement Serializable, unlike
 * RecrutimentInfo.ResultBean, even though both parts it holds do.
 */
package com.belvavan.dirver.entity;

import java.util.List;

public class ReferrerDriverInfo {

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

        private RecrutimentInfo.ResultBean.RecruitingInformationBean recruitingInformation;
        private RecrutimentInfo.ResultBean.CompanyInformationBean companyInformation;

        public RecrutimentInfo.ResultBean.RecruitingInformationBean getRecruitingInformation() {
            return recruitingInformation;
        }

        public RecrutimentInfo.ResultBean.CompanyInformationBean getCompanyInformation() {
            return companyInformation;
        }
    }
}
