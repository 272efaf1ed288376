/*
 * Sends one xUtils request for BaseActivity and BaseFiveFragment and turns its outcome into a
 * Message on the caller's Handler. send adds the headers, optionally shows the LoadingDialog, and
 * fires the request. Success and failure both end in deliver, which closes the dialog only if this
 * request opened it and then posts the text.
 */
package com.selrelor.tv.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.LoadingDialog;

/**
 * BaseActivity.getData 与 BaseFiveFragment.getDataFragment 共用的 xUtils 请求：
 * 加请求头（client、已登录时的 authorization），发出请求，结果经 handler 在主线程交出：
 * msg.what = 请求码（失败时 ConstantValue.SERVER_ABNORMAL），msg.getData().getString("json") = 正文或错误信息（不为 null）。
 */
final class HttpHelper {

    private HttpHelper() {
    }

    /**
     * @param loading 非 null 时在请求期间显示 LoadingDialog（应答到达时关闭）
     */
    static void send(final Context loading, final Handler handler, final int what, String url,
                     RequestParams params, HttpRequest.HttpMethod method) {
        // A null params is replaced so the headers have a place to go; a params object the caller
        // passes in is changed in place.
        if (params == null) {
            params = new RequestParams();
        }
        params.addHeader("client", "android");
        String token = token();
        if (token != null) {
            params.addHeader("authorization", "Bearer " + token);
        }
        if (loading != null) {
            LoadingDialog.showLoading(loading);
        }
        new HttpUtils().send(method, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null body becomes "" so the receiver can always call string methods on it.
                deliver(handler, what, responseInfo.result == null ? "" : responseInfo.result, loading != null);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Falls back to the exception's text when xUtils gives no message.
                deliver(handler, ConstantValue.SERVER_ABNORMAL, msg != null ? msg : String.valueOf(error), loading != null);
            }
        });
    }

    private static void deliver(Handler handler, int what, String json, boolean closeLoading) {
        if (closeLoading) {
            LoadingDialog.closeLoading();
        }
        Message msg = handler.obtainMessage(what);
        msg.getData().putString("json", json);
        handler.sendMessage(msg);
    }

    /** 已登录用户的 token，未登录为 null */
    private static String token() {
        if (!UserState.getLoginStatus()) {
            return null;
        }
        // The token is parsed from the stored user info JSON on every request, so it always
        // reflects the saved login.
        return new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class).getToken();
    }
}
