/*
 * Lists the coin packs that are bought with diamonds in a three-column grid and buys one pack per
 * tap. initView builds the grid and an empty ShopCoinAdapter, and initData loads the list.
 * setListener connects the adapter's button to a local diamond check and then a purchase request,
 * so it must run after initView has created the adapter. Both requests read a bearer token from
 * the stored user info and do nothing when there is none. A successful purchase writes the coin
 * and diamond counts returned by the server to shared preferences and posts a CODE_REFRESHTOP
 * event on EventBus.
 */
package com.selrelor.tv.Fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.lite.R;
import com.selrelor.tv.adapter.ShopCoinAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.netmodel.ShopCoinBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.MToast;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 商店“金币”页：/shop/coin 列表（3 列），用钻石买金币（/shop/buy/coin）
 */
public class ShopCoinFragment extends BaseFiveFragment {
    /**
     * Created once in initView; later loads replace its data and never create a new adapter.
     */
    private ShopCoinAdapter shopCoinAdapter;

    public static ShopCoinFragment newInstance() {
        Bundle args = new Bundle();
        ShopCoinFragment mFragment = new ShopCoinFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shopday;
    }

    @Override
    public void initView() {
        RecyclerView rv_scout_1 = (RecyclerView) mRootView.findViewById(R.id.rv_scout_1);
        // Three columns, scrolling vertically.
        rv_scout_1.setLayoutManager(new GridLayoutManager(mActivity, 3, OrientationHelper.VERTICAL, false));
        rv_scout_1.setHasFixedSize(true);
        // Starts empty so the grid can be attached before the request returns; requestData fills
        // it later through replaceData.
        shopCoinAdapter = new ShopCoinAdapter(R.layout.item_shop_day, new ArrayList<ShopCoinBean.DataEntity.CoinsEntity>());
        rv_scout_1.setAdapter(shopCoinAdapter);
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void setListener() {
        shopCoinAdapter.setBtnOption(new ShopCoinAdapter.BtnOption() {
            @Override
            public void BtnOption(ShopCoinBean.DataEntity.CoinsEntity item) {
                // Compares against the diamond count cached under GEMNUM, default 0. A pack
                // costing 60 against a stored 50 shows the shortage toast and sends no request;
                // equal amounts go through, and the server can still answer with status 2.
                if (item.getDiamond() > AppSharedPreferences.getInt("GEMNUM", 0)) {
                    MToast.makeShortText("钻石不足");
                } else {
                    requestBuy(item.getCode());
                }
            }
        });
    }

    private String getToken() {
        // Parses the stored user info JSON into the login data bean; a null result makes the
        // method return null, and callers then skip their request.
        UserLoginResModel.DataBean databean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        return databean == null ? null : databean.getToken();
    }

    public void requestData() {
        String token = getToken();
        // Without a token, no request is sent and no message is shown.
        if (token == null) {
            return;
        }
        // GET tagged with this fragment and carrying the client header and the bearer
        // authorization header.
        OkGo.<String>get("https://api.host.example/fresh2/shop/coin")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        Log.e("ShopCoinFragment", "" + json);
                        if (TextUtils.isEmpty(json)) {
                            return;
                        }
                        try {
                            // Only a top-level code of 0 changes the grid. Any other code, a parse
                            // error or a null coins list leaves the current items in place.
                            if (new JSONObject(json).getInt("code") == 0) {
                                ShopCoinBean shopBean = ShopCoinBean.turn(json, ShopCoinBean.class);
                                if (shopBean.getData().getCoins() != null) {
                                    shopCoinAdapter.replaceData(shopBean.getData().getCoins());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void requestBuy(String code) {
        String token = getToken();
        if (token == null) {
            return;
        }
        // POSTs the pack code with num fixed at 1, so one tap buys exactly one pack.
        OkGo.<String>post("https://api.host.example/fresh2/shop/buy/coin")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + token)
                .params("code", code)
                .params("num", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        Log.e("ShopCoinFragment", "" + json);
                        if (TextUtils.isEmpty(json)) {
                            return;
                        }
                        try {
                            JSONObject js = new JSONObject(json);
                            // A non-zero code shows the failure toast and stores nothing.
                            if (js.getInt("code") != 0) {
                                MToast.makeShortText("购买失败");
                                return;
                            }
                            JSONObject data = js.getJSONObject("data");
                            int status = data.getInt("status");
                            // Status 1 means success: the stored balances are replaced with the
                            // server's numbers rather than computed locally, so the GEMNUM check
                            // on the next tap uses the new diamond balance. Status 2 is a diamond
                            // shortage; any other value is a failure.
                            if (status == 1) {
                                AppSharedPreferences.editorPutInt("COINNUM", data.getInt("coin"));
                                AppSharedPreferences.editorPutInt("GEMNUM", data.getInt("diamond"));
                                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOP));
                                MToast.makeShortText("购买成功");
                            } else if (status == 2) {
                                MToast.makeShortText("钻石不足");
                            } else {
                                MToast.makeShortText("购买失败");
                            }
                        } catch (Exception e) {
                            // Exceptions, such as missing data or status fields, are only printed
                            // and show no toast.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
