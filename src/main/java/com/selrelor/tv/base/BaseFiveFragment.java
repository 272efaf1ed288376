/*
 * Base for tab fragments whose view is built once and kept: onCreateView inflates setLayoutId and
 * runs the three init hooks, and on later calls it returns the same mRootView after detaching it
 * from its old parent. Requests go through HttpHelper with this fragment's main-thread Handler,
 * and replies reach handleMsgFragment until onDestroy sets the destroyed flag and clears pending
 * messages. mActivity is filled in onAttach, before any view exists.
 */
package com.selrelor.tv.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 首页 / 商店标签页的基类：布局由 setLayoutId 给出，首次建视图时依次调用 initView → initData → setListener，
 * 每个实例只调用一次（视图重建时沿用 mRootView）；xUtils 请求 getDataFragment → handleMsgFragment。
 */
public abstract class BaseFiveFragment extends Fragment implements View.OnClickListener {

    protected View mRootView;
    /** onAttach 时赋值，initView 里即可使用 */
    protected Activity mActivity;

    private boolean destroyed = false;

    /** 把 getDataFragment 的结果交给 handleMsgFragment（主线程）；onDestroy 之后不再交出 */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!destroyed) {
                handleMsgFragment(msg);
            }
        }
    };

    protected abstract int setLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is already non-null once super.onAttach has run, so the hooks can rely on
        // mActivity.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the kept view is first removed from the container it
        // was last added to, or adding it to the new one would fail.
        if (mRootView != null) {
            ViewParent parent = mRootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRootView);
            }
            return mRootView;
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        // mRootView is already set here, so initView can find its views in it before initData and
        // setListener use them.
        initView();
        initData();
        setListener();
        return mRootView;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    /**
     * getDataFragment 的结果：msg.what 为请求码，失败为 ConstantValue.SERVER_ABNORMAL；
     * msg.getData().getString("json") 为正文（失败时为错误信息），不为 null
     */
    public void handleMsgFragment(Message msg) {
    }

    public void getDataFragment(int what, String url, RequestParams params, HttpRequest.HttpMethod method, boolean showLoading) {
        // If the fragment is detached, getActivity gives null, which HttpHelper treats the same as
        // showLoading false.
        HttpHelper.send(showLoading ? getActivity() : null, mHandler, what, url, params, method);
    }

    /**
     * 标签页显示时由宿主（MainActivity、ShopActivity）调用。子类在这里使用自己的视图，
     * 所以宿主只能在本页视图建好之后（onCreateView 之后）调用。
     */
    public void onSupportVisible() {
    }

    /** 标签页隐藏时由宿主调用，同样只能在视图建好之后调用 */
    public void onSupportInvisible() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
