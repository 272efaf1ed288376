/*
 * Shows each character as one row: convert takes the entry's avatar URL and hands it, with the
 * row's ImageView, to GlideUtils for a round network image, and the adapter keeps no state beyond
 * the list given to BaseQuickAdapter.
 */
package com.selrelor.tv.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrelor.lite.R;
import com.selrelor.tv.bean.netmodel.FeelingDataBean;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

/**
 * 播放页顶部的好感角色头像（播放页最多给 3 个），点头像打开角色好感面板
 */
public class VideoPlayFeelingAdapter extends BaseQuickAdapter<FeelingDataBean.DataEntity, BaseViewHolder> {

    /**
     * BaseQuickAdapter renders this list and calls convert once for each row it binds.
     */
    public VideoPlayFeelingAdapter(int layoutResId, List<FeelingDataBean.DataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeelingDataBean.DataEntity item) {
        ImageView head = helper.getView(R.id.pa_feel_head);
        GlideUtils.setNetCircleImage(mContext, item.getAvatar(), head);
    }
}
