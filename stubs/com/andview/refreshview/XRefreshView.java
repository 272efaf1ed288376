/**
 * Stand-in for XRefreshView 3.6 (com.andview.refreshview.XRefreshView): a vertical LinearLayout
 * around its one content child (declared inside it in XML, a RecyclerView here).
 * - Pull to refresh: a downward drag while the content cannot scroll up pulls the custom header
 *   open (onHeaderMove while dragging, onRelease on lifting the finger); released past the header's
 *   own height it acts as startRefresh(), otherwise the header closes again.
 * - startRefresh() opens the header and calls onRefresh() and onRefresh(true); stopRefresh() closes it.
 * - Load more: when the content is a RecyclerView, scrolling down until the last visible item position
 *   is >= itemCount - 1 - preLoadCount calls onLoadMore(silence) once, until stopLoadMore().
 *   No footer is drawn (the app loads silently).
 */
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IHeaderCallBack;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    private final int mTouchSlop;
    private View mContentView;
    private View mHeaderView;
    private XRefreshViewListener mListener;
    private boolean mMoveForHorizontal;
    private boolean mSilenceLoadMore;
    private int mPreLoadCount;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    // 下拉手势
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private int mOffsetY;
    private int mHeaderHeight;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContentView = getChildAt(getChildCount() - 1);
            if (mContentView instanceof RecyclerView) {
                ((RecyclerView) mContentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0) {
                            checkLoadMore(recyclerView);
                        }
                    }
                });
            }
        }
    }

    /** The custom header must implement IHeaderCallBack (as in the library, which casts it). */
    private IHeaderCallBack headerCallBack() {
        return (IHeaderCallBack) mHeaderView;
    }

    /** The header sits above the content, closed (height 0) until pulled or refreshing. */
    public void setCustomHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        mHeaderHeight = 0;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        header.setVisibility(GONE);
    }

    /** true: a mostly horizontal move is left to the content and never starts a pull. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    public void setSilenceLoadMore(boolean silenceLoadMore) {
        mSilenceLoadMore = silenceLoadMore;
    }

    public void setPreLoadCount(int preLoadCount) {
        mPreLoadCount = Math.max(0, preLoadCount);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mDragging = false;
        setHeaderHeight(headerRefreshHeight());
        headerCallBack().onStateRefreshing();
        if (mListener != null) {
            mListener.onRefresh();
            mListener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        mRefreshing = false;
        if (!mDragging) {
            // The header shuts at once here; the library scrolls it shut with an animation.
            setHeaderHeight(0);
            headerCallBack().onStateNormal();
        }
    }

    public void stopLoadMore() {
        mLoadingMore = false;
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (mLoadingMore || mRefreshing || mListener == null || lm == null || lm.getChildCount() == 0) {
            return;
        }
        int last = lm.getPosition(lm.getChildAt(lm.getChildCount() - 1));
        if (last >= lm.getItemCount() - 1 - mPreLoadCount) {
            mLoadingMore = true;
            mListener.onLoadMore(mSilenceLoadMore);
        }
    }

    // ---- 下拉刷新 ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && shouldStartDrag(ev)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 内容没接住 (比如列表是空的) 时也能下拉
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && shouldStartDrag(ev)) {
                    mDragging = true;
                }
                if (mDragging) {
                    // 阻尼: 手指移动的一半
                    mOffsetY = Math.max(0, (int) ((ev.getY() - mDownY) / 2));
                    setHeaderHeight(mOffsetY);
                    if (mOffsetY >= headerRefreshHeight()) {
                        headerCallBack().onStateReady();
                    } else {
                        headerCallBack().onStateNormal();
                    }
                    if (mListener != null) {
                        mListener.onHeaderMove((double) mOffsetY / headerRefreshHeight(), mOffsetY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mListener != null) {
                        mListener.onRelease(mOffsetY);
                    }
                    if (mOffsetY >= headerRefreshHeight()) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    mOffsetY = 0;
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean shouldStartDrag(MotionEvent ev) {
        if (mRefreshing || mHeaderView == null) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (dy <= mTouchSlop) {
            return false;
        }
        if (mMoveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
            return false;
        }
        return mContentView == null || !mContentView.canScrollVertically(-1);
    }

    /** The header's own height (measured unbounded, once), or 60dp when it reports none. */
    private int headerRefreshHeight() {
        if (mHeaderHeight > 0) {
            return mHeaderHeight;
        }
        int h = 0;
        if (mHeaderView != null) {
            int widthSpec = getWidth() > 0
                    ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mHeaderView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            h = mHeaderView.getMeasuredHeight();
        }
        mHeaderHeight = h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
        return mHeaderHeight;
    }

    private void setHeaderHeight(int height) {
        if (mHeaderView == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        lp.height = height;
        mHeaderView.setLayoutParams(lp);
        mHeaderView.setVisibility(height > 0 ? VISIBLE : GONE);
    }
}
