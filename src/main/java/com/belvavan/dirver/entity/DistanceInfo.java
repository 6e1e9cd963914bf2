/*
 * Nested response whose single number is reached as
 * getResult().getElements().get(i).getDistance().getValue(); any link in that chain reads null, or
 * the list is empty, if that part was never filled.
 */
package com.belvavan.dirver.entity;

import java.util.List;

public class DistanceInfo {

    /**
     * Status is an int here, unlike the string status of most other entities in this package.
     */
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ElementsBean> elements;

        public List<ElementsBean> getElements() {
            return elements;
        }

        public static class ElementsBean {

            private DistanceBean distance;

            public DistanceBean getDistance() {
                return distance;
            }

            public static class DistanceBean {

                private int value;

                public int getValue() {
                    return value;
                }
            }
        }
    }
}
