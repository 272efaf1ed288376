/*
 * Binds each creator row to an avatar, a nickname and a role line built from the creator's
 * function codes. Four child views are registered, so taps on them reach the base adapter's
 * child-click listener.
 */
package com.selrelor.tv.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrelor.lite.R;
import com.selrelor.tv.bean.netmodel.FindLikVideoModel;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

/**
 * 简介浮层里的主创列表：头像、昵称、职务；行右侧的空白处点击收起浮层
 */
public class HomeInfoViewAdapter extends BaseQuickAdapter<FindLikVideoModel.DataEntity.GamesEntity.CrewEntity, BaseViewHolder> {

    public HomeInfoViewAdapter(int layoutResId, List<FindLikVideoModel.DataEntity.GamesEntity.CrewEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindLikVideoModel.DataEntity.GamesEntity.CrewEntity item) {
        GlideUtils.setNetCircleImage(mContext, item.getAvatar(), helper.getView(R.id.authorHeadImg));
        helper.setText(R.id.authorNameTxt, item.getNickname() + "");
        helper.setText(R.id.juese, getStaffNames(item.getFuncCodeList()));
        helper.addOnClickListener(R.id.authorHeadImg)
                .addOnClickListener(R.id.authorNameTxt)
                .addOnClickListener(R.id.juese)
                .addOnClickListener(R.id.notext);
    }

    /** 职务代码列表 → “编剧 / 导演” */
    private String getStaffNames(List<Integer> funcCodeList) {
        // Joins the known role names with " / " and skips null and unmapped codes. [40, 99, 45]
        // gives 编剧 / 导演, and a null or empty list gives an empty string.
        StringBuilder names = new StringBuilder();
        if (funcCodeList != null) {
            for (Integer code : funcCodeList) {
                String name = code == null ? "" : getStaffName(code);
                if (name.isEmpty()) {
                    continue;
                }
                if (names.length() > 0) {
                    names.append(" / ");
                }
                names.append(name);
            }
        }
        return names.toString();
    }

    private String getStaffName(int code) {
        // Only these four codes have names; any other code gives an empty string, which
        // getStaffNames drops.
        switch (code) {
            case 40:
                return "编剧";
            case 45:
                return "导演";
            case 30:
                return "演员";
            case 10:
                return "制作人";
            default:
                return "";
        }
    }
}
