/*
 * Ranking response whose result holds a list of entries, each with an int sort position, a name
 * and an int point total. The list keeps whatever order it was filled in; nothing here sorts by
 * sort or mypoint.
 */
package com.belvavan.dirver.entity;

import java.util.List;

public class Ranking {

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

        private List<RankingPointsBean> rankingPoints;

        public List<RankingPointsBean> getRankingPoints() {
            return rankingPoints;
        }

        public static class RankingPointsBean {

            private int sort;
            private String name;
            private int mypoint;

            public int getSort() {
                return sort;
            }

            public String getName() {
                return name;
            }

            public int getMypoint() {
                return mypoint;
            }
        }
    }
}
