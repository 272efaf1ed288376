/*
 * Base for fragments that build their own view: each onResume runs immersionInit again, and the
 * other hooks are empty defaults with no Handler or request support.
 */
package com.selrelor.tv.base;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 自己建视图的页面（“我的”）的基类：子类重写 onCreateView，并在其中调用 initView(view) → initData → setListener。
 * 本类不发请求；handleMsgFragment 只是留给子类的钩子。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /** 沉浸式状态栏的设置，每次 onResume 时调用 */
    protected abstract void immersionInit();

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume so the status-bar setup is redone every time the page comes
        // back.
        immersionInit();
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public void setListener() {
    }

    public void handleMsgFragment(Message msg) {
    }

    /** 标签页显示时由宿主调用；可能早于 onCreateView，子类须自己判断视图是否已建好 */
    public void onSupportVisible() {
    }

    /** 标签页隐藏时由宿主调用 */
    public void onSupportInvisible() {
    }

    @Override
    public void onClick(View v) {
    }
}
