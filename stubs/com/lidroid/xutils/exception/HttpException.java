/** Stand-in for xUtils 2's HttpException (com.lidroid.xutils.exception): the message only. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /**
     * This stub drops the code, while xUtils 2 keeps it for getExceptionCode().
     */
    public HttpException(int exceptionCode, String msg) {
        super(msg);
    }
}
