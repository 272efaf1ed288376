package com.lidroid.xutils.exception;

/** Stand-in for xUtils 2's HttpException (com.lidroid.xutils.exception): message and HTTP status (0 = none). */
public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(String msg) {
        this(0, msg);
    }

    public HttpException(int exceptionCode, String msg) {
        super(msg);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
