/*
 * Replaces PagerSnapHelper's centered snapping with top alignment for vertical lists. findSnapView
 * picks the child with the most height inside the area above the bottom bar.
 * calculateDistanceToFinalSnap returns the scroll that puts that child's top at the list's top
 * padding. Horizontal layout managers keep the parent behavior.
 */
package com.selrelor.tv.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向整页翻动：每页停在列表顶端。
 * 页面比列表矮一个底栏（或被底栏盖住一截），PagerSnapHelper 按中线对齐会差半个底栏，这里改为顶端对齐；
 * 选停靠的页时，被底栏盖住的部分不算可见。
 */
public class MyPagerSnapHelper extends PagerSnapHelper {

    /** 底栏高度（px） */
    private final int bottomHeight;

    public MyPagerSnapHelper(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        if (!layoutManager.canScrollVertically()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        int[] out = new int[2];
        // A positive value scrolls down: a page whose top sits at 300 px with no padding needs
        // 300, and x stays 0.
        out[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.getPaddingTop();
        return out;
    }

    /** 在底栏以上的可见区里露出最多的那一页 */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollVertically()) {
            return super.findSnapView(layoutManager);
        }
        int top = layoutManager.getPaddingTop();
        int bottom = layoutManager.getHeight() - layoutManager.getPaddingBottom() - bottomHeight;
        if (bottom <= top) {
            // A bar as tall as the list would leave no area to measure, so the whole list height
            // is used instead.
            bottom = layoutManager.getHeight() - layoutManager.getPaddingBottom();
        }
        View snapView = null;
        int mostShown = Integer.MIN_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Example: height 1920 and bar 150 give a window of 0..1770. A child at −900..1020
            // shows 1020 and the next child at 1020..2940 shows 750, so the first one wins. On a
            // tie the earlier child is kept, and a list with no children returns null.
            int shown = Math.min(bottom, layoutManager.getDecoratedBottom(child))
                    - Math.max(top, layoutManager.getDecoratedTop(child));
            if (shown > mostShown) {
                mostShown = shown;
                snapView = child;
            }
        }
        return snapView;
    }
}
