/*
 * Binds each chapter row to its chapter label, title, cover and the shared teleport cost in coins.
 * The teleport button is shown only when isUnlock is 1 and the lock label otherwise, so any other
 * value counts as locked.
 */
package com.selrelor.tv.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrelor.lite.R;
import com.selrelor.tv.bean.LoadDataBean;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

/**
 * 传送弹窗的章节列表：封面、第几章、章节名；已解锁的章节有“传送”按钮（写着花费的金币，
 * 点击交给 OnItemChildClickListener），未解锁的只显示“未解锁”
 */
public class SaveAndLoadAdapter extends BaseQuickAdapter<LoadDataBean.DataEntity.ChaptersEntity, BaseViewHolder> {

    /** 传送一次的金币 */
    private int coinnum;

    public SaveAndLoadAdapter(int layoutResId, List<LoadDataBean.DataEntity.ChaptersEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadDataBean.DataEntity.ChaptersEntity item) {
        helper.setText(R.id.pa_chapter_num, "第" + item.getChapter() + "章");
        helper.setText(R.id.pa_chapter_title, item.getTitle());
        // Every row shows the same cost, read from coinnum when the row is bound.
        helper.setText(R.id.pa_chapter_coin, "" + coinnum);
        ImageView cover = helper.getView(R.id.pa_chapter_cover);
        GlideUtils.setNetHomeNoRoundImage(mContext, item.getCover(), cover);
        boolean unlock = item.getIsUnlock() == 1;
        helper.getView(R.id.ll_save_and_load_load).setVisibility(unlock ? View.VISIBLE : View.GONE);
        helper.getView(R.id.pa_chapter_lock).setVisibility(unlock ? View.GONE : View.VISIBLE);
        helper.addOnClickListener(R.id.ll_save_and_load_load);
    }

    public void setCoinnum(int coinnum) {
        this.coinnum = coinnum;
        // notifyDataSetChanged rebinds every row so the new cost shows at once; before the first
        // call, rows show 0.
        notifyDataSetChanged();
    }
}
