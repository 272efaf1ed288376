/*
 * Points the adapter's load-more footer at the find_load_more layout and at the three child ids it
 * switches between by load state. Each of these ids must exist in that layout.
 */
package com.selrelor.tv.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.selrelor.lite.R;

/**
 * 列表底部的“加载更多”行：加载中 / 加载失败 / 没有更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.find_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.find_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.find_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.find_load_more_end;
    }
}
