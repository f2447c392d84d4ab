/*
 * A refusal: the server's (or the app's own) error code with its message as the exception message.
 */
package com.haoyunapp.wanplus_api.net.exception;

public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
