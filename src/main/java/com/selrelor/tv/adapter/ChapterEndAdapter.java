/*
 * A BaseQuickAdapter that binds nothing in its rows and whose distory method is empty, so creating
 * it only hands the layout and list to the base class.
 */
package com.selrelor.tv.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 章节结束页的列表。播放页只在退出时调用 distory()，从不创建它，所以这里没有行内容
 */
public class ChapterEndAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ChapterEndAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }

    /**
     * 退出时释放（没有要释放的东西）
     */
    public void distory() {
    }
}
