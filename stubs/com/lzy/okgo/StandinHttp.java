/**
 * Stand-in plumbing shared by the OkGo 3 (com.lzy.okgo) and xUtils 2 (com.lidroid.xutils)
 * stand-ins; not part of either library. One OkHttpClient for both, the `selrelor.server`
 * rewrite, asynchronous sending, and delivery of the result on the Android main thread.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class StandinHttp {

    /** 取得结果后在主线程回调 */
    public interface Result {
        /** error != null: 网络失败（code 为 0）；否则 code 是 HTTP 状态码，body 是响应正文 */
        void onResult(int code, String body, IOException error);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** 已发出、结果还没在主线程交付的请求（cancel 用） */
    private static final List<Call> PENDING = new ArrayList<>();

    private StandinHttp() {
    }

    /**
     * The URL to request. When the system property `selrelor.server` is set (e.g.
     * http://127.0.0.1:8080) its scheme, host and port replace those of the URL; path and query
     * stay. Read at each request, so tests may set it at run time.
     */
    public static HttpUrl url(String url) {
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty("selrelor.server");
        if (server == null || server.isEmpty()) {
            return target;
        }
        HttpUrl base = HttpUrl.get(server);
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /** Sends asynchronously; `result` runs on the main thread, unless the call was cancelled. */
    public static void send(Request request, final Result result) {
        final Call call = CLIENT.newCall(request);
        synchronized (PENDING) {
            PENDING.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, result, 0, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    deliver(call, result, response.code(), body.string(), null);
                } catch (IOException e) {
                    deliver(call, result, response.code(), null, e);
                }
            }
        });
    }

    /** Cancels the pending calls whose OkHttp request tag equals `tag`: their results are dropped. */
    public static void cancel(Object tag) {
        synchronized (PENDING) {
            for (Call call : PENDING) {
                if (tag != null && tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    private static void deliver(final Call call, final Result result, final int code, final String body,
                                final IOException error) {
        onMain(new Runnable() {
            @Override
            public void run() {
                synchronized (PENDING) {
                    PENDING.remove(call);
                }
                // 在主线程再查一次：cancel 也在主线程调用，结果已排队时同样不回调
                if (!call.isCanceled()) {
                    result.onResult(code, body, error);
                }
            }
        });
    }

    /** 切到主线程 */
    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
