/**
 * Stand-in for OkGo 3 (com.lzy.okgo): the entry point. Requests are sent with OkHttp through
 * {@link StandinHttp}; callbacks run on the main thread.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** 取消以 tag 发出的请求，它们的回调不再调用 */
    public void cancelTag(Object tag) {
        StandinHttp.cancel(tag);
    }
}
