/**
 * Stand-in for OkGo 3's PostRequest (com.lzy.okgo.request): params go into a form body
 * (application/x-www-form-urlencoded), empty when there are none.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.StandinHttp;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build(String url) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        return new okhttp3.Request.Builder().url(StandinHttp.url(url)).post(body.build());
    }
}
