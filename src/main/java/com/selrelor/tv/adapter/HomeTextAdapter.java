/*
 * Sets each ending dot's background by comparing the item's id with lockNum. With lockNum 2, ids 0
 * and 1 get the unlocked background and ids from 2 up get the locked one.
 */
package com.selrelor.tv.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrelor.lite.R;
import com.selrelor.tv.bean.HomeBtnBean;

import java.util.List;

/**
 * 首页按钮上的结局指示点：前 lockNum 个为已解锁，其余为未解锁
 */
public class HomeTextAdapter extends BaseQuickAdapter<HomeBtnBean, BaseViewHolder> {

    /** 已解锁的结局数 */
    private int lockNum;

    public HomeTextAdapter(int layoutResId, List<HomeBtnBean> data) {
        super(layoutResId, data);
    }

    /**
     * Affects only rows bound after this call, because the adapter is not notified.
     */
    public void setLockNum(int lockNum) {
        this.lockNum = lockNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBtnBean item) {
        helper.itemView.setBackgroundResource(item.getId() < lockNum
                ? R.drawable.find_end_unlocked : R.drawable.find_end_locked);
    }
}
