/**
 * Stand-in for xUtils 2's RequestParams (com.lidroid.xutils.http): query-string parameters, form
 * body parameters and headers of one request.
 */
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.StandinHttp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class RequestParams {

    private final List<String[]> query = new ArrayList<>();
    private final FormBody.Builder body = new FormBody.Builder();
    private final Headers.Builder headers = new Headers.Builder();

    public void addQueryStringParameter(String name, String value) {
        query.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        body.add(name, value);
    }

    public void addHeader(String name, String value) {
        headers.add(name, value);
    }

    /**
     * Stand-in hand-off to OkHttp, used by HttpUtils: query parameters go on the URL (after the
     * selrelor.server rewrite) for both methods; body parameters form a POST body. A GET has no
     * body, so body parameters are not sent with it (no caller does that).
     */
    public Request toOkHttpRequest(HttpRequest.HttpMethod method, String url) {
        HttpUrl.Builder u = StandinHttp.url(url).newBuilder();
        for (String[] p : query) {
            u.addQueryParameter(p[0], p[1]);
        }
        Request.Builder builder = new Request.Builder().url(u.build()).headers(headers.build());
        if (method == HttpRequest.HttpMethod.POST) {
            builder.post(body.build());
        }
        return builder.build();
    }
}
