/*
 * A full-screen overlay offering a coin purchase of a stamina item. The constructor fills the
 * texts and wires the buy and cancel buttons. Buying reads the saved user's token, posts a
 * purchase request and, on a reply with status 1, updates the stored coin and stamina counts and
 * posts a refresh event; any reply then shows a toast and removes the overlay. A network error
 * re-enables the buy button and keeps the overlay open for a retry.
 */
package com.selrelor.tv.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.lite.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.ShopSuccessBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.MToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 用金币买体力道具的全屏浮层（加在 android.R.id.content 上）：标题、说明、价格、余额，购买 / 取消。
 * 购买走 /shop/buy/power（code=道具码, num=1），结果处理同 ShopDayFragment.requestWatchAd，处理完移除自己。
 * quota / buyNum 调用处都传 0，这里不用。
 */
public class ShopPropView extends FrameLayout implements View.OnClickListener {

    /**
     * Item code sent with the purchase request.
     */
    private String propCode;
    private TextView buyBtn;

    /**
     * buyCoin and coin only fill the texts; the balance saved after buying comes from the reply
     * instead.
     */
    public ShopPropView(Activity context, String title, String tip, int buyCoin, int coin, String propCode, int quota, int buyNum) {
        super(context);
        this.propCode = propCode;
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.shop_view_prop, this, true);
        ((TextView) findViewById(R.id.shop_prop_title)).setText(title);
        ((TextView) findViewById(R.id.shop_prop_tip)).setText(tip);
        ((TextView) findViewById(R.id.shop_prop_price)).setText("价格：" + buyCoin + "金币");
        ((TextView) findViewById(R.id.shop_prop_balance)).setText("你的金币：" + coin);
        buyBtn = (TextView) findViewById(R.id.shop_prop_buy);
        buyBtn.setOnClickListener(this);
        findViewById(R.id.shop_prop_cancel).setOnClickListener(this);
        // 挡住下面页面的点击
        setClickable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_prop_buy:
                requestBuy();
                break;
            case R.id.shop_prop_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Removes the overlay from whatever parent holds it; does nothing if it is already detached.
     */
    private void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void requestBuy() {
        Gson gson = new Gson();
        // User info is stored as JSON and parsed on each purchase; without a token nothing is sent
        // and the button stays enabled.
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean == null || databean.getToken() == null) {
            return;
        }
        // Disabled until a reply arrives, so repeated taps don't send duplicate orders; success
        // always dismisses, error re-enables.
        buyBtn.setEnabled(false);
        // Tagged with this view; sends the item code, a quantity of 1 and a bearer token built
        // from the saved token.
        OkGo.<String>post("https://api.host.example/fresh2/shop/buy/power")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + databean.getToken())
                .params("code", propCode)
                .params("num", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        Log.e("ShopPropView", "" + json);
                        // status stays 0 unless the reply has code 0 and a data status, so a parse
                        // failure ends in the failure toast.
                        int status = 0;
                        try {
                            JSONObject js = new JSONObject(json);
                            if (js.getInt("code") == 0) {
                                JSONObject data = js.getJSONObject("data");
                                status = data.getInt("status");
                                if (status == 1) {
                                    // num is the stamina gained and is added to the stored HPNUM,
                                    // while COINNUM is replaced by the reply's coin; e.g. a stored
                                    // 5 plus num 2 saves 7.
                                    int num = data.getInt("num");
                                    AppSharedPreferences.editorPutInt("COINNUM", data.getInt("coin"));
                                    AppSharedPreferences.editorPutInt("HPNUM", AppSharedPreferences.getInt("HPNUM", 0) + num);
                                    ShopSuccessBean shopSuccessBean = new ShopSuccessBean();
                                    shopSuccessBean.setType(1);
                                    shopSuccessBean.setNum(num);
                                    shopSuccessBean.setQuota(data.getInt("quota"));
                                    // A type 1 bean with num and quota travels with
                                    // CODE_REFRESHTOP for subscribers of that event.
                                    BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_REFRESHTOP);
                                    event.setData(shopSuccessBean);
                                    EventBus.getDefault().post(event);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Status 1 shows the success toast, 2 the not-enough-coins toast, and any
                        // other value, including 0 after a parse failure, the failure toast.
                        if (status == 1) {
                            MToast.makeShortText("购买成功");
                        } else if (status == 2) {
                            MToast.makeShortText("金币不足");
                        } else {
                            MToast.makeShortText("购买失败");
                        }
                        // The overlay closes after every successful HTTP reply, whatever its
                        // content.
                        dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MToast.makeShortText(R.string.net_anomaly_again);
                        // The overlay stays open with the button usable again, so the user can
                        // retry.
                        buyBtn.setEnabled(true);
                    }
                });
    }
}
