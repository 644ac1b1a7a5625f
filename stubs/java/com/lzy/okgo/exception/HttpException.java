package com.lzy.okgo.exception;

/**
 * Stand-in for the OkGo HTTP library, written from this app's callers: an answer that is not 2xx.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
