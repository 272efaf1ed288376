/*
 * Sells diamond packages for money through WeChat Pay or Alipay. toModelData first fills the grid
 * with a fixed list, and requestData replaces it with the shop diamond endpoint's reply. Tapping a
 * package stores its diamond count in buyGem and opens a RechargePop; the chosen channel posts the
 * package's ticket key to a pay gateway and hands the returned order data to the WeChat SDK or to
 * Alipay's PayTask on a worker thread. Alipay's result returns through mHandler, which on status
 * 9000 adds buyGem to the stored GEMNUM and posts CODE_REFRESHTOP; the WeChat path in this class
 * ends once the request is sent.
 */
package com.selrelor.tv.Fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.lite.R;
import com.selrelor.tv.adapter.ShopDiamondAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.TicketDataBean;
import com.selrelor.tv.bean.WeChatPayDataBean;
import com.selrelor.tv.bean.netmodel.ProfileSpaceFanListModel;
import com.selrelor.tv.bean.netmodel.ShopDiamondBean;
import com.selrelor.tv.bean.netmodel.ShopSuccessBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.userCenter.PayResult;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.popup.RechargePop;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.WXUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopDiamondFragment extends BaseFiveFragment{
    RecyclerView rv_scout_1;
    ProfileSpaceFanListModel videoModel;
    private ShopDiamondAdapter shopCoinPricesAdapter;
    private List<ShopDiamondBean.DataEntity.DiamondsEntity> shopcoinpriceList=new ArrayList<>();
    /**
     * Message what value that ties the pay thread's result message to the handler case below.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Activity mContext;
    /**
     * Set in initView; requestWeChatPay sends through it, so the WeChat path needs initView to
     * have run.
     */
    private IWXAPI iwxapi;

    /**
     * Created without a Looper, so it handles messages on the thread that built the fragment.
     * Inside this class it takes the place of the inherited mHandler, so onDestroy clears this
     * handler's queue.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")

        @Override

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2; the cast is unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String memo=payResult.getMemo();
                    // A null status would throw on this string switch.
                    switch (resultStatus) {
                        case "9000":
                            //充值成功
                            //更新钻石
                            int oldgem=AppSharedPreferences.getInt("GEMNUM",0);
                            // buyGem holds the diamond count of the last tapped package. For
                            // example, a stored GEMNUM of 10 and a 30-diamond package give 40.
                            int newGem=oldgem+buyGem;
                            AppSharedPreferences.editorPutInt("GEMNUM",newGem);
                            ShopSuccessBean shopSuccessBean=new ShopSuccessBean();
                            // Type 3 with num set to buyGem and no quota tells CODE_REFRESHTOP
                            // subscribers how many diamonds were added.
                            shopSuccessBean.setType(3);
                            shopSuccessBean.setNum(buyGem);
                            BaseBusEvent event=new BaseBusEvent(BusEventCode.CODE_REFRESHTOP);
                            event.setData(shopSuccessBean);
                            EventBus.getDefault().post(event);
                            break;
                        // Status 6001 leaves the balance unchanged and shows no toast.
                        case "6001":
                            break;
                        default:
                            // 判断resultStatus 为非"9000"则代表可能支付失败
                            // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                            MToast.makeShortText("购买钻石失败");
                            break;
                    }
                }

                // Also reached by falling through from the pay case, which has no break; it only
                // breaks, so nothing more happens.
                default:
                    break;
            }
        }
    };

    public static ShopDiamondFragment newInstance() {
        Bundle args = new Bundle();
        ShopDiamondFragment mFragment = new ShopDiamondFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shopdiamond;
    }
    @Override
    public void initView() {
        mContext=getActivity();
        // Obtains the WeChat API object once, for use in requestWeChatPay.
        iwxapi=WXUtils.getWXApi(mContext);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rv_scout_1= (RecyclerView) mRootView.findViewById(R.id.rv_scout_1);
        //布局管理器 网格布局
        rv_scout_1.setLayoutManager(new GridLayoutManager(mContext, 3,OrientationHelper.VERTICAL,false));
        rv_scout_1.setHasFixedSize(true);
        //适配器
        shopCoinPricesAdapter=new ShopDiamondAdapter(R.layout.item_shop_diamond,shopcoinpriceList);
        rv_scout_1.setAdapter(shopCoinPricesAdapter);

        // The agreement text is underlined through its paint flags and routed to onClick below.
        TextView mTvAgreement = (TextView) mRootView.findViewById(R.id.tv_account_agreement);
        mTvAgreement.setOnClickListener(this);
        mTvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        toModelData();

    }

    @Override
    public void initData() {
        // Fetches the server list, which replaces the fixed list toModelData put in during
        // initView.
        requestData();
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {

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

        shopCoinPricesAdapter.setBtnOption(new ShopDiamondAdapter.BtnOption() {
            @Override
            public void BtnOption(ShopDiamondBean.DataEntity.DiamondsEntity item) {
                TicketDataBean bean=new TicketDataBean();
                bean.rmb=item.getRmb();
                bean.ticket=item.getDiamond();
                bean.id=item.getTicket();
                checkRechargeSubmit(bean);
                // Set right after the popup is shown and before any payment result, which arrives
                // asynchronously; a later tap overwrites it.
                buyGem=item.getDiamond();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account_agreement:
                // Opens the coin user agreement page in the app's web activity.
                Intents.webActivity(mContext, "金币用户协议", "http://host.example/coins.html");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    public void requestData() {
        Gson gson=new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        // Skips the request when there is no stored user or token, so the fixed list stays shown.
        if (databean!=null && databean.getToken()!=null) {
            OkGo.<String>get("https://api.host.example/fresh2/shop/diamond")
                    .tag(this)                    //请求的 tag, 主要用于取消对应的请求
                    .cacheKey("cachePostKey")     //设置当前请求的缓存 key, 建议每个不同功能的请求设置一个
                    .cacheMode(CacheMode.DEFAULT) //缓存模式, 详细请看缓存介绍
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body().toString();
                            Log.e("ShopDiamondFragment", json);
                            if (json != null && !TextUtils.isEmpty(json)) {
                                try {
                                    JSONObject js = new JSONObject(json);
                                    int code = js.getInt("code");
                                    // Only code 0 replaces the list; errors are caught and
                                    // printed, leaving the current packages in place.
                                    if (code == 0) {
                                        ShopDiamondBean shopBean = ShopDiamondBean.turn(json, ShopDiamondBean.class);
                                        if (shopBean.getData().getDiamonds()!=null) {
                                            shopCoinPricesAdapter.replaceData(shopBean.getData().getDiamonds());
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

    private void checkRechargeSubmit(TicketDataBean bean) {
        // A null bean opens no popup.
        if (bean != null) {
            showRechargePop(bean);
        }
    }

    private void showRechargePop(TicketDataBean bean) {
        //加载弹窗
        RechargePop pop = new RechargePop(mContext);
        // The popup is anchored to the grid view.
        pop.initPopupWindow(rv_scout_1);
        pop.setOnButtonClickListener(new RechargePop.OnButtonClickListener() {
            @Override
            public void onWeChatClick() {
                // WeChat is tried only when the app is installed; otherwise a toast asks the user
                // to install it. The Alipay path makes no such check.
                if (CommonUtils.checkWeChatInstalled(mContext)) {
                    requestWeChat(bean.id);
                } else {
                    Toast.makeText(mContext, "未安装微信，请去下载安装", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAliPayClick() {
                requestAli(bean.id);
            }
        });
    }

    private void requestWeChat(String id){
        Gson gson=new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean!=null && databean.getToken()!=null) {
            // Posts the package's ticket key to get a signed WeChat order; nothing happens without
            // a stored token.
            OkGo.<String>post("https://api.host.example/fresh2/pay/gateway/wx")
                    .tag(this)
                    .cacheKey("cachePostKey")     //设置当前请求的缓存 key, 建议每个不同功能的请求设置一个
                    .cacheMode(CacheMode.DEFAULT) //缓存模式, 详细请看缓存介绍
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .params("ticketKey",id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            Log.e("支付：",s);
                            if (!TextUtils.isEmpty(s)) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    if (0 == object.getInt("code")){
                                        // The data field is read as a string and parsed again,
                                        // then each key is copied into the bean; timestamp is read
                                        // as a long.
                                        JSONObject dataObj = new JSONObject(object.getString("data"));
                                        WeChatPayDataBean payDataBean = new WeChatPayDataBean();
                                        payDataBean.appId = dataObj.getString("appid");
                                        payDataBean.partnerId = dataObj.getString("partnerid");
                                        payDataBean.prepayId = dataObj.getString("prepayid");
                                        payDataBean.packageValue = dataObj.getString("package");
                                        payDataBean.nonceStr = dataObj.getString("noncestr");
                                        payDataBean.timeStamp = dataObj.getLong("timestamp");
                                        payDataBean.sign = dataObj.getString("sign");
                                        requestWeChatPay(payDataBean);
                                    }
                                } catch (JSONException e) {
                                    // Only JSONException is caught, so a missing key stops the
                                    // flow silently while other exceptions propagate.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }

    }
    private void requestAli(String id){
        Gson gson=new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean!=null && databean.getToken()!=null) {
            // Same request as requestWeChat, but the reply's data string is the order info handed
            // as is to Alipay.
            OkGo.<String>post("https://api.host.example/fresh2/pay/gateway/ali")
                    .tag(this)
                    .cacheKey("cachePostKey")     //设置当前请求的缓存 key, 建议每个不同功能的请求设置一个
                    .cacheMode(CacheMode.DEFAULT) //缓存模式, 详细请看缓存介绍
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .params("ticketKey",id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            Log.e("支付：",s);
                            if (!TextUtils.isEmpty(s)) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    if (0 == object.getInt("code")){
                                        requestAliPay(object.getString("data"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }

    }
    private void requestWeChatPay(WeChatPayDataBean data){
        PayReq request = new PayReq();
        request.appId = data.appId;
        request.partnerId = data.partnerId;
        request.prepayId = data.prepayId;
        request.packageValue = data.packageValue;
        request.nonceStr = data.nonceStr;
        // PayReq takes the timestamp as a string, so the long is turned into text here.
        request.timeStamp = data.timeStamp + "";
        request.sign = data.sign;
        // Hands the request to the WeChat app; no result is read back in this class.
        iwxapi.sendReq(request);
    }
    /**
     * payV2 blocks until Alipay returns, so it runs on a new thread and posts its result to
     * mHandler rather than touching views itself.
     */
    private void requestAliPay(final String data){

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void toModelData(){
        // Six fixed packages in the same shape as the server reply, so the grid has entries before
        // requestData answers.
        String json = "{\"code\":0,\"message\":\"success\",\"data\":{\"diamonds\":[{\"diamond\":1,\"ticket\":\"diamond1\",\"rmb\":0.01},{\"diamond\":6,\"ticket\":\"diamond2\",\"rmb\":6},{\"diamond\":12,\"ticket\":\"diamond3\",\"rmb\":12},{\"diamond\":30,\"ticket\":\"diamond4\",\"rmb\":30},{\"diamond\":70,\"ticket\":\"diamond5\",\"rmb\":68},{\"diamond\":100,\"ticket\":\"diamond6\",\"rmb\":98}]}}\n";
        ShopDiamondBean shopBean = ShopDiamondBean.turn(json, ShopDiamondBean.class);
        if (shopBean.getData().getDiamonds()!=null) {
            shopCoinPricesAdapter.replaceData(shopBean.getData().getDiamonds());
        }
    }
    /**
     * Diamond count of the most recently tapped package, 0 until the first tap; read when Alipay
     * reports 9000.
     */
    private int buyGem=0;
}
