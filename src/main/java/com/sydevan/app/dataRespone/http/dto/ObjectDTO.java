package com.sydevan.app.dataRespone.http.dto;

/**
 * An answer whose data the caller does not read: only status and message.
 */
public class ObjectDTO {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
