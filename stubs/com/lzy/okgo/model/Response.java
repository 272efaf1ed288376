/** Stand-in for OkGo 3's response (com.lzy.okgo.model.Response): body, HTTP code, failure. */
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    private final int code;
    private final Throwable exception;

    /** code 为 0 表示没有拿到 HTTP 响应（网络失败） */
    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
