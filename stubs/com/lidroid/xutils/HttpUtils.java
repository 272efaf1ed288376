/**
 * Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils): sends the request with OkHttp through
 * StandinHttp; the callback runs on the main thread. Only String results are supported.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.StandinHttp;

import java.io.IOException;

public class HttpUtils {

    /** 2xx → onSuccess(正文)；网络失败或其它状态码 → onFailure */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                         final RequestCallBack<T> callBack) {
        // Returns nothing here, while xUtils 2's send returns an HttpHandler for cancelling.
        StandinHttp.send(params.toOkHttpRequest(method, url), new StandinHttp.Result() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResult(int code, String body, IOException error) {
                if (error != null) {
                    String msg = error.getMessage() != null ? error.getMessage() : error.toString();
                    callBack.onFailure(new HttpException(code, msg), msg);
                } else if (code >= 200 && code < 300) {
                    callBack.onSuccess(new ResponseInfo<>((T) body));
                } else {
                    String msg = "HTTP " + code;
                    callBack.onFailure(new HttpException(code, msg), msg);
                }
            }
        });
    }
}
