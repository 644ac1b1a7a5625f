package com.lzy.okgo.model;

/**
 * Stand-in for the OkGo HTTP library, written from this app's callers: the converted body or the
 * failure of one request.
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;
    private final String message;

    public Response(T body, Throwable exception, String message) {
        this.body = body;
        this.exception = exception;
        this.message = message;
    }

    public T body() {
        return body;
    }

    /** The failure, or null on success. */
    public Throwable getException() {
        return exception;
    }

    /** The HTTP status message, or the failure's text. */
    public String message() {
        return message;
    }
}
