/*
 * Resource summary response: a status and a result with a mileage part holding a total, an
 * integral part holding total and today's points, and an int sort. The numbers are primitive ints,
 * so missing values read 0, while a missing mileage or integral part reads null.
 */
package com.belvavan.dirver.entity;

public class ResourcesEntity {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private MileageBean mileage;
        private IntegralBean integral;
        private int sort;

        public MileageBean getMileage() {
            return mileage;
        }

        public IntegralBean getIntegral() {
            return integral;
        }

        public int getSort() {
            return sort;
        }

        public static class MileageBean {

            private int totalmileage;

            public int getTotalmileage() {
                return totalmileage;
            }
        }

        public static class IntegralBean {

            private int mypoint;
            private int todaypoint;

            public int getMypoint() {
                return mypoint;
            }

            public int getTodaypoint() {
                return todaypoint;
            }
        }
    }
}
