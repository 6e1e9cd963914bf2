/*
 * Mutable holder of three strings, appid, prepay_id and nonce_str, each with a plain getter and
 * setter; any field never set reads as null.
 */
package com.belvavan.dirver.entity;

public class Beauty {

    private String appid;
    private String prepay_id;
    private String nonce_str;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }
}
