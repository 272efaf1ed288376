/*
 * Shows a three-column grid of power items from the shop power endpoint and handles taps on them.
 * initView builds the grid and its ShopDayAdapter, initData loads the list, and setListener wires
 * the adapter's button callback. Tapping the item whose code is power0 opens AdvActivity while its
 * buy count is under its quota. Other items open a ShopPropView over the window content when the
 * stored COINNUM covers the price. A CODE_ADV_WATCHED event with data 1 posts a power0 purchase
 * and reloads the list; a successful purchase rewrites COINNUM, adds to HPNUM and broadcasts
 * CODE_REFRESHTOP.
 */
package com.selrelor.tv.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.lite.R;
import com.selrelor.tv.adapter.ShopDayAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.netmodel.ShopDayBean;
import com.selrelor.tv.bean.netmodel.ShopSuccessBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.adv.AdvActivity;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.view.ShopPropView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ShopDayFragment extends BaseFiveFragment{
    RecyclerView rv_scout_1;
    private Activity mContext;
    private ShopDayAdapter shopDayAdapter;
    FrameLayout contentView;

    /**
     * Starts as an empty list so the adapter has a non-null data source before the first server
     * reply arrives.
     */
    private List<ShopDayBean.DataEntity.PowersEntity> shoppropsList=new ArrayList<>();

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments, so every instance starts
     * the same way.
     */
    public static ShopDayFragment newInstance() {
        Bundle args = new Bundle();
        ShopDayFragment mFragment = new ShopDayFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shopday;
    }
    @Override
    public void initView() {
        // Caches the host activity; the click callback and toShowShopPropView use it later to
        // start activities and reach the window's content view.
        mContext=getActivity();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rv_scout_1= (RecyclerView) mRootView.findViewById(R.id.rv_scout_1);
        //布局管理器 网格布局
        rv_scout_1.setLayoutManager(new GridLayoutManager(mContext, 3,OrientationHelper.VERTICAL,false));
        rv_scout_1.setHasFixedSize(true);
        //适配器
        shopDayAdapter=new ShopDayAdapter(R.layout.item_shop_day,shoppropsList);
        rv_scout_1.setAdapter(shopDayAdapter);

        toModelData();

    }

    @Override
    public void initData() {
        // The reply handler writes into shopDayAdapter, so this relies on initView having already
        // created it.
        requestData();
    }


    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {
            case CODE_ADV_WATCHED:
                if ((int) busEvent.getData() == 1){
                    // Both calls fire, and a successful purchase in requestWatchAd calls
                    // requestData again, so the list is fetched twice after a watched ad.
                    requestWatchAd();
                    requestData();
                }
                break;
        }
    }

    @Override
    public void handleMsgFragment(Message msg) {
        String json = msg.getData().getString("json");
        Log.e("RESULT_PROFILE_FANSLIST", json);
        switch (msg.what) {
        }
    }
    @Override
    public void setListener() {

        shopDayAdapter.setBtnOption(new ShopDayAdapter.BtnOption() {
            @Override
            public void BtnOption(ShopDayBean.DataEntity.PowersEntity item) {
                // A null item is ignored, so a tap on a row without data does nothing.
                if (item!=null) {
                    int quota = item.getQuota();
                    int buynum = item.getBuyNum();
                    if (item.getCodeX().equals("power0")) {
                        // A quota of zero or less counts as no purchases allowed. For example,
                        // quota 3 with buynum 3 shows the limit toast, while buynum 2 opens the ad
                        // screen.
                        if (quota > 0) {
                            if (buynum >= quota) {
                                MToast.makeShortText("已达上限");
                            }else {
                                Intent intent = new Intent(mContext, AdvActivity.class);
                                // The comefrom extra is 1, the same value the CODE_ADV_WATCHED
                                // handler above checks before it buys.
                                intent.putExtra("comefrom", 1);
                                mContext.startActivity(intent);
                            }
                        } else {
                            MToast.makeShortText("已达上限");
                        }
                    }else {
                        // The balance comes from COINNUM in preferences, defaulting to 0, which
                        // requestWatchAd overwrites after each purchase. With coinnum 50, a
                        // 30-coin item opens the purchase view, and a 60-coin item shows the
                        // not-enough-coins toast.
                        int coinnum=AppSharedPreferences.getInt("COINNUM",0);
                        if (coinnum>=item.getCoin()){
                            // Quota and buy count are passed as 0 here whatever the item holds.
                            toShowShopPropView(item.getName(),item.getTips(),item.getCoin(),coinnum,item.getCodeX(),0,0);
                        }else {
                            MToast.makeShortText("金币不足");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued messages on the inherited handler so none are handled after the
        // fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            // Balances the registration made in initView so EventBus keeps no reference to a
            // destroyed fragment.
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    public void requestData() {
        Gson gson=new Gson();
        // Gson returns null for null input, so a missing stored user skips the request entirely,
        // as does a user without a token.
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean!=null && databean.getToken()!=null) {
            OkGo.<String>get("https://api.host.example/fresh2/shop/power")
                    .tag(this)                    //请求的 tag, 主要用于取消对应的请求
                    .cacheKey("cachePostKey")     //设置当前请求的缓存 key, 建议每个不同功能的请求设置一个
                    .cacheMode(CacheMode.DEFAULT) //缓存模式, 详细请看缓存介绍
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body().toString();
                            Log.e("ShopDayFragment", json);
                            if (json != null && !TextUtils.isEmpty(json)) {
                                try {
                                    JSONObject js = new JSONObject(json);
                                    int code = js.getInt("code");
                                    // Only code 0 changes the list; other codes, malformed JSON or
                                    // a missing data object (its NullPointerException is caught
                                    // below) leave the current items shown.
                                    if (code == 0) {
                                        ShopDayBean shopBean = ShopDayBean.turn(json, ShopDayBean.class);
                                        // A null powers array keeps the previous items instead of
                                        // clearing the grid.
                                        if (shopBean.getData().getPowers()!=null) {
                                            shopDayAdapter.replaceData(shopBean.getData().getPowers());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Buys exactly one power0 with the same stored token; onEvent calls it after an ad is watched.
     */
    public void requestWatchAd() {
        Gson gson=new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean!=null && databean.getToken()!=null) {
            OkGo.<String>post("https://api.host.example/fresh2/shop/buy/power")
                    .tag(this)
                    .cacheKey("cachePostKey")     //设置当前请求的缓存 key, 建议每个不同功能的请求设置一个
                    .cacheMode(CacheMode.DEFAULT) //缓存模式, 详细请看缓存介绍
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .params("code", "power0")
                    .params("num", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body().toString();
                            Log.e("55555555", json);
                            if (json != null && !TextUtils.isEmpty(json)) {
                                try {
                                    JSONObject js = new JSONObject(json);
                                    int code = js.getInt("code");
                                    if (code == 0) {
                                        String data = js.getString("data");
                                        // The data field is read as a string first so an empty
                                        // value is skipped before parsing it as an object.
                                        if (!TextUtils.isEmpty(data)) {
                                            JSONObject dataobject = js.getJSONObject("data");
                                            int status = dataobject.getInt("status");
                                            if (status == 1) {
                                                //购买成功 1
                                                int coin=dataobject.getInt("coin");
                                                int num=dataobject.getInt("num");
                                                int quota=dataobject.getInt("quota");
                                                // The coin value from the server replaces the stored
                                                // balance instead of being subtracted locally.
                                                AppSharedPreferences.editorPutInt("COINNUM",coin);
                                                ShopSuccessBean shopSuccessBean=new ShopSuccessBean();
                                                shopSuccessBean.setType(1);
                                                shopSuccessBean.setNum(num);
                                                shopSuccessBean.setQuota(quota);
                                                int oldhpnum=AppSharedPreferences.getInt("HPNUM",0);
                                                // HPNUM accumulates locally: a stored 4 plus a num
                                                // of 1 gives 5.
                                                int newdp=oldhpnum+num;
                                                AppSharedPreferences.editorPutInt("HPNUM",newdp);
                                                BaseBusEvent event=new BaseBusEvent(BusEventCode.CODE_REFRESHTOP);
                                                event.setData(shopSuccessBean);
                                                // The bean carries type 1, the bought num and the
                                                // quota, so subscribers to CODE_REFRESHTOP can
                                                // refresh their totals.
                                                EventBus.getDefault().post(event);
                                                // Reloads the list so the item's buy count reflects
                                                // the purchase.
                                                requestData();
                                            } else if (status == 2) {
                                                MToast.makeShortText("金币不足");
                                            } else {
                                                MToast.makeShortText("购买失败");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Adds a new ShopPropView on top of the activity's content FrameLayout on every call;
     * contentView is looked up again each time.
     */
    private void toShowShopPropView(String title,String tip,int buycoin,int coin,String propCode,int quota,int buynum){
        ShopPropView shoppropview=new ShopPropView(mContext,title,tip,buycoin,coin,propCode,quota,buynum);
        contentView = (FrameLayout) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.addView(shoppropview);

    }

    private void toModelData(){
    }
}
