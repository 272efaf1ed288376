/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library.adapter.base.loadmore.LoadMoreView):
 * subclasses name the layout and the loading/fail/end view ids. The app never attaches one to an
 * adapter, so nothing is kept: setLoadMoreStatus does nothing.
 */
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {

    public void setLoadMoreStatus(int loadMoreStatus) {
    }

    protected abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
