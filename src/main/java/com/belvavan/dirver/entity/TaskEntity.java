/*
 * Nested read-only response holder: a result bean carries three lists of the same record type, and
 * each record has an id and a request content string. No field is assigned in this class, so every
 * getter returns null until the object is filled from outside.
 */
package com.belvavan.dirver.entity;

import java.util.List;

public class TaskEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<RecordBean> requestRecordlist;
        private List<RecordBean> revokeRecordlist;
        private List<RecordBean> cargolist;

        public List<RecordBean> getRequestRecordlist() {
            return requestRecordlist;
        }

        public List<RecordBean> getRevokeRecordlist() {
            return revokeRecordlist;
        }

        public List<RecordBean> getCargolist() {
            return cargolist;
        }

        /**
         * The one record type behind all three lists, so request, revoke and cargo entries have
         * the same shape.
         */
        public static class RecordBean {

            private String id;
            private String requestcontent;

            public String getId() {
                return id;
            }

            public String getRequestcontent() {
                return requestcontent;
            }
        }
    }
}
