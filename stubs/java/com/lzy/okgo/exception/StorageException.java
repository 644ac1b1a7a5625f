package com.lzy.okgo.exception;

/**
 * Stand-in for the OkGo HTTP library, written from this app's callers: a storage failure; nothing
 * in the stand-in raises it, callers only test for it.
 */
public class StorageException extends Exception {
}
