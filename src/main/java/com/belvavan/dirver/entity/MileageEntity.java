/*
 * Mileage history: a list of years, each with a year label, a yearly total and a list of months
 * that each hold a month label and a monthly total. Totals are ints and labels strings; nothing
 * here checks that the monthly totals add up to the yearly one.
 */
package com.belvavan.dirver.entity;

import java.util.List;

public class MileageEntity {

    private String status;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String year;
        private int yearTotalMileage;
        private List<MonthBean> month;

        public String getYear() {
            return year;
        }

        public int getYearTotalMileage() {
            return yearTotalMileage;
        }

        public List<MonthBean> getMonth() {
            return month;
        }

        public static class MonthBean {

            private String month;
            private int monthTotalMileage;

            public String getMonth() {
                return month;
            }

            public int getMonthTotalMileage() {
                return monthTotalMileage;
            }
        }
    }
}
