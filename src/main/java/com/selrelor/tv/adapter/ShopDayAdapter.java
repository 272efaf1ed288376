/*
 * Binds each power item. The item whose code is power0 is the ad reward: its price line shows
 * today's count as buyNum/quota, for example 2/5, and its button reads watch-ad. Every other item
 * shows its coin price and a buy button. Taps on the button pass the row's item to BtnOption when
 * one is set.
 */
package com.selrelor.tv.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrelor.lite.R;
import com.selrelor.tv.bean.netmodel.ShopDayBean;

import java.util.List;

/**
 * 体力商店的格子：名称、说明、价格（看广告领体力显示今日次数）和按钮，点按钮交给 BtnOption
 */
public class ShopDayAdapter extends BaseQuickAdapter<ShopDayBean.DataEntity.PowersEntity, BaseViewHolder> {

    private BtnOption btnOption;

    public ShopDayAdapter(int layoutResId, List<ShopDayBean.DataEntity.PowersEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopDayBean.DataEntity.PowersEntity item) {
        helper.setText(R.id.shop_item_name, item.getName());
        helper.setText(R.id.shop_item_tips, item.getTips());
        // The constant comes first, so a null code goes to the coin branch instead of throwing.
        if ("power0".equals(item.getCodeX())) {
            helper.setText(R.id.shop_item_price, "今日 " + item.getBuyNum() + "/" + item.getQuota());
            helper.setText(R.id.shop_item_buy, "看广告");
        } else {
            helper.setText(R.id.shop_item_price, item.getCoin() + "金币");
            helper.setText(R.id.shop_item_buy, "购买");
        }
        helper.getView(R.id.shop_item_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still receives taps.
                if (btnOption != null) {
                    btnOption.BtnOption(item);
                }
            }
        });
    }

    public void setBtnOption(BtnOption btnOption) {
        this.btnOption = btnOption;
    }

    public interface BtnOption {
        void BtnOption(ShopDayBean.DataEntity.PowersEntity item);
    }
}
