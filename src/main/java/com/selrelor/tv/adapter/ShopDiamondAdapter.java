/*
 * Binds each recharge tier to its diamond count and a price button, and passes taps to BtnOption
 * when one is set.
 */
package com.selrelor.tv.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrelor.lite.R;
import com.selrelor.tv.bean.netmodel.ShopDiamondBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 钻石充值档位的格子：钻石数和价格按钮（¥0.01、¥6），点按钮交给 BtnOption
 */
public class ShopDiamondAdapter extends BaseQuickAdapter<ShopDiamondBean.DataEntity.DiamondsEntity, BaseViewHolder> {

    private BtnOption btnOption;

    public ShopDiamondAdapter(int layoutResId, List<ShopDiamondBean.DataEntity.DiamondsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopDiamondBean.DataEntity.DiamondsEntity item) {
        helper.setText(R.id.shop_item_name, item.getDiamond() + "钻石");
        // Converts through String.valueOf, BigDecimal and stripTrailingZeros so the price prints
        // without trailing zeros: 6.0 shows as ¥6 and 0.01 as ¥0.01. toPlainString keeps 60 from
        // printing as 6E+1.
        helper.setText(R.id.shop_item_buy, "¥" + new BigDecimal(String.valueOf(item.getRmb())).stripTrailingZeros().toPlainString());
        helper.getView(R.id.shop_item_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, and with no listener a tap does nothing.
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
        void BtnOption(ShopDiamondBean.DataEntity.DiamondsEntity item);
    }
}
