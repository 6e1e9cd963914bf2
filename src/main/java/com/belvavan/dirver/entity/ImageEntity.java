/*
 * Wraps a message and a list of results, each holding one image URL string; unlike most sibling
 * responses it has no status field.
 */
package com.belvavan.dirver.entity;

import java.util.List;

public class ImageEntity {

    private String message;
    private List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
