/**
 * Stand-in for OkGo 3's request builder base (com.lzy.okgo.request.base.Request). Each setter
 * returns the concrete request, so calls chain in any order. Only String results are supported.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.StandinHttp;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T, R extends Request<T, R>> {

    private final String url;
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** 接受但忽略：替身不做缓存 */
    public R cacheKey(String cacheKey) {
        return self();
    }

    /** 接受但忽略：替身不做缓存 */
    public R cacheMode(CacheMode cacheMode) {
        return self();
    }

    public R headers(String name, String value) {
        headers.put(name, value);
        return self();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return self();
    }

    /** GET：参数进查询串；POST：参数进表单正文 */
    protected abstract okhttp3.Request.Builder build(String url);

    /** The OkHttp request: URL (after the selrelor.server rewrite), params, headers and tag. */
    protected okhttp3.Request toOkHttpRequest() {
        okhttp3.Request.Builder builder = build(url).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** 异步发送，结果在主线程回调 */
    public void execute(final StringCallback callback) {
        // Only onSuccess or onError is called here. OkGo's execute also calls the callback's
        // onStart before sending and onFinish after the result.
        StandinHttp.send(toOkHttpRequest(), new StandinHttp.Result() {
            @Override
            public void onResult(int code, String body, IOException error) {
                if (error == null && code >= 200 && code < 300) {
                    callback.onSuccess(new Response<>(body, code, null));
                } else {
                    callback.onError(new Response<>(body, code,
                            error != null ? error : new IOException("HTTP " + code)));
                }
            }
        });
    }
}
