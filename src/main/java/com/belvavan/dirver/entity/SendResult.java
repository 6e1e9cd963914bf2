/*
 * Read-only holder for one message string; nothing in this class assigns it.
 */
package com.belvavan.dirver.entity;

public class SendResult {

    private String message;

    public String getMessage() {
        return message;
    }
}
