/*
 * Minimal response carrying only a status and a message string, both read-only.
 */
package com.belvavan.dirver.entity;

public class RegisterSecindInfo {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
