/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library.adapter.base.BaseQuickAdapter,
 * support-library build): a RecyclerView.Adapter over a List<T> with one item layout, subclasses
 * fill rows in convert(). Footer views live in one LinearLayout row after the data rows.
 * Load-more / up-fetch calls do nothing (the app sets no load-more listener, so the library
 * would show no load-more row either). openLoadAnimation(SLIDEIN_BOTTOM) slides each row in from
 * below the first time its position is shown.
 */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int SLIDEIN_BOTTOM = 0x00000004;

    private static final int ITEM_VIEW = 0;
    private static final int FOOTER_VIEW = 0x00000333;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private LinearLayout mFooterLayout;

    private boolean mOpenAnimationEnable = false;
    private int mLastAnimatedPosition = -1;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    // ---------------- 数据 ----------------

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** 越界返回 null */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    // ---------------- footer ----------------

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            notifyItemInserted(mData.size());
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeAllViews();
        notifyItemRemoved(mData.size());
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---------------- 加载更多 / 上拉加载（没有加载更多监听，什么都不做） ----------------

    public void setEnableLoadMore(boolean enable) {
    }

    /**
     * Does nothing in this stub. In the library, this call puts the load-more row back to its
     * default state so the next load can start.
     */
    public void loadMoreComplete() {
    }

    /**
     * Does nothing in this stub. In the library, this call switches the load-more row to its fail
     * view.
     */
    public void loadMoreFail() {
    }

    /**
     * The argument is ignored here. The library stores it to turn up-fetch on or off.
     */
    public void setUpFetchEnable(boolean upFetch) {
    }

    // ---------------- 动画 ----------------

    public void openLoadAnimation(int animationType) {
        // The type is ignored, so every type gives the slide-in-from-below animation. The library
        // picks the animation by type: alpha, scale, or slide in from left, right or bottom.
        mOpenAnimationEnable = true;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        if (!mOpenAnimationEnable || holder.getItemViewType() == FOOTER_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            View view = holder.itemView;
            // 刚 attach 的 view 可能还没测量，用 RecyclerView 的高度代替
            float from = view.getMeasuredHeight();
            if (from == 0 && view.getParent() instanceof View) {
                from = ((View) view.getParent()).getHeight();
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, 0);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator(1.3f));
            animator.start();
        }
    }

    // ---------------- 点击 ----------------

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---------------- RecyclerView.Adapter ----------------

    @Override
    public int getItemCount() {
        return mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? ITEM_VIEW : FOOTER_VIEW;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == FOOTER_VIEW) {
            holder = (K) new BaseViewHolder(mFooterLayout);
        } else {
            View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
            holder = (K) new BaseViewHolder(view);
        }
        holder.setAdapter(this);
        return holder;
    }

    /** 整行点击 → OnItemClickListener，数据位置 */
    private void bindItemClick(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() != FOOTER_VIEW) {
            convert(holder, getItem(position));
            // 设置了 OnItemClickListener 才让整行可点（convert 自己设的点击优先）
            if (mOnItemClickListener != null && !holder.itemView.hasOnClickListeners()) {
                bindItemClick(holder);
            }
        }
    }
}
