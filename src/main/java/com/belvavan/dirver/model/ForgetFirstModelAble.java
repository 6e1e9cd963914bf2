/*
 * Unlike the Handler-based contracts beside it, setName answers synchronously with a boolean.
 */
package com.belvavan.dirver.model;

public interface ForgetFirstModelAble {
    boolean setName(String name, String note);
}
