/*
 * Binds each coin pack to its name, its price in diamonds and a buy button, and hides the
 * description line of the shared layout. Each bind sets a new click listener that holds that row's
 * item and passes it to whatever BtnOption is set, or does nothing when none is set.
 */
package com.selrelor.tv.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrelor.lite.R;
import com.selrelor.tv.bean.netmodel.ShopCoinBean;

import java.util.List;

/**
 * 金币商店的格子（用 item_shop_day 的布局，不用它的说明行）：名称、钻石价格和购买按钮，点按钮交给 BtnOption
 */
public class ShopCoinAdapter extends BaseQuickAdapter<ShopCoinBean.DataEntity.CoinsEntity, BaseViewHolder> {

    private BtnOption btnOption;

    public ShopCoinAdapter(int layoutResId, List<ShopCoinBean.DataEntity.CoinsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCoinBean.DataEntity.CoinsEntity item) {
        helper.setText(R.id.shop_item_name, item.getName());
        helper.getView(R.id.shop_item_tips).setVisibility(View.GONE);
        helper.setText(R.id.shop_item_price, item.getDiamond() + "钻石");
        helper.setText(R.id.shop_item_buy, "购买");
        helper.getView(R.id.shop_item_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btnOption is read at click time, so a listener set after the rows are bound
                // still receives taps.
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
        void BtnOption(ShopCoinBean.DataEntity.CoinsEntity item);
    }
}
