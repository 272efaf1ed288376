/*
 * Binds each attribute row to its icon, its name and a count shown as current/total, so a number
 * of 3 with a total of 10 shows 3/10. The icon is loaded through GlideUtils with the adapter's
 * context.
 */
package com.selrelor.tv.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrelor.lite.R;
import com.selrelor.tv.bean.AttributeDataBean;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

/**
 * 播放页顶部的作品属性（播放页最多给 3 条）：图标、名称、当前值/上限
 */
public class AttrAdapter extends BaseQuickAdapter<AttributeDataBean, BaseViewHolder> {

    public AttrAdapter(int layoutResId, List<AttributeDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttributeDataBean item) {
        helper.setText(R.id.pa_attr_name, item.getName());
        helper.setText(R.id.pa_attr_num, item.getNumber() + "/" + item.getTotal());
        ImageView icon = helper.getView(R.id.pa_attr_icon);
        GlideUtils.setNetImage2(mContext, item.getImg(), icon);
    }
}
