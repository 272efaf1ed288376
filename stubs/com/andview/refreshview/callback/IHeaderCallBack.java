/**
 * Stand-in for XRefreshView 3.6's header callback (com.andview.refreshview.callback.IHeaderCallBack):
 * the custom header is told which state the pull is in.
 */
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
    /** pulled less than the header's height, or closed */
    void onStateNormal();

    /** pulled past the header's height: releasing refreshes */
    void onStateReady();

    void onStateRefreshing();
}
