/** Stand-in for OkGo 3's GetRequest (com.lzy.okgo.request): params go into the query string. */
package com.lzy.okgo.request;

import com.lzy.okgo.StandinHttp;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build(String url) {
        HttpUrl.Builder u = StandinHttp.url(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            u.addQueryParameter(e.getKey(), e.getValue());
        }
        return new okhttp3.Request.Builder().url(u.build()).get();
    }
}
