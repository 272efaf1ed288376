/*
 * Base for activities that fetch data: getData passes the request to HttpHelper together with this
 * activity's main-thread Handler, and the reply comes back as a Message to handleMsg, which
 * subclasses override. The destroyed flag set in onDestroy stops replies that arrive after the
 * activity is gone, and pending messages are dropped there as well. onClick and the init hooks are
 * empty for subclasses to fill.
 */
package com.selrelor.tv.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 页面基类：xUtils 请求（getData → handleMsg）与点击监听。
 * initView / initData / setListener 由子类在 onCreate 里 setContentView 之后自己调用，这里不调用。
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    private boolean destroyed = false;

    /** 把 getData 的结果交给 handleMsg（主线程）；onDestroy 之后不再交出 */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any reply that still arrives after onDestroy is dropped here, so handleMsg never
            // touches the views of a finished activity.
            if (!destroyed) {
                handleMsg(msg);
            }
        }
    };

    public void initView() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    /**
     * getData 的结果：msg.what 为请求码，失败为 ConstantValue.SERVER_ABNORMAL；
     * msg.getData().getString("json") 为正文（失败时为错误信息），不为 null
     */
    public void handleMsg(Message msg) {
    }

    @Override
    public void onClick(View v) {
    }

    /** 发请求，期间显示加载框 */
    public void getData(int what, String url, RequestParams params, HttpRequest.HttpMethod method) {
        getData(what, url, params, method, true);
    }

    public void getData(int what, String url, RequestParams params, HttpRequest.HttpMethod method, boolean showLoading) {
        // Passing null instead of this tells HttpHelper to show no LoadingDialog, and otherwise
        // the activity is the Context the dialog uses.
        HttpHelper.send(showLoading ? this : null, mHandler, what, url, params, method);
    }

    @Override
    protected void onDestroy() {
        // Setting the flag also covers messages posted after the removal below, which
        // removeCallbacksAndMessages cannot reach.
        destroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
