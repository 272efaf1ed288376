/*
 * Shows a full-screen popup listing a game's loadable chapters and dims the activity behind it
 * while it is open. initPopupWindow builds and shows the window, then starts two independent GET
 * requests: one fills the list and sets needCoin, the cost of a load, and the other sets coinCont,
 * the player's coin balance, and shows it. Tapping an item's load button compares those two
 * values. With enough coins a LoadPop opens, and its confirm posts a load event and closes this
 * popup; with too few, a tip popup leads to the shop.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.lite.R;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.adapter.SaveAndLoadAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.LoadDataBean;
import com.selrelor.tv.bean.netmodel.UserAssetBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.SoundUtils;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.view.SpecialTextView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Call initPopupWindow once before anything else: dismiss needs the window it creates and would
 * throw on a null mPopupWindow, and isShow reports false until then.
 */
public class SaveAndLoadPop implements View.OnClickListener {
    private Activity mContext;
    private View parent;
    private PopupWindow mPopupWindow;
    private RelativeLayout mRlLoading;
    private RelativeLayout mRlReload;

    private SaveAndLoadAdapter saveAndLoadAdapter;

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    private boolean isDraft;
    private String gameId;
    private String chapterId;
    private String sceneId;
    private View bgBlack;
    private TDUtils tdUtils;
    /**
     * Both needCoin and coinCont stay 0 until their replies arrive, so the load check sees
     * whatever values have arrived at the moment of the tap.
     */
    private int needCoin;
    private int coinCont;

    private OnDismissListener onDismissListener;
    SpecialTextView coin;
    LinearLayout pop_bg;
    ImgOneBtnPop imgOneBtnPop;
    UserAssetBean userAssetBean;
    /**
     * Cancelled in the dismiss listener; a cancelled java.util.Timer accepts no further tasks, so
     * nothing can be scheduled on it after the first dismissal.
     */
    Timer timer = new Timer();
    private ToastPop toastPop;
    SoundUtils soundUtils;

    /**
     * Only stores the arguments and creates the sound and TD helpers; no view exists until
     * initPopupWindow runs.
     */
    public SaveAndLoadPop(Activity context, boolean isDraft, String gameId, String chapterId, String sceneId) {
        this.mContext = context;
        tdUtils = new TDUtils(mContext);
        soundUtils = new SoundUtils(mContext);
        this.isDraft = isDraft;
        this.gameId = gameId;
        this.chapterId = chapterId;
        this.sceneId = sceneId;
    }

    public void initPopupWindow(View parent) {
        this.parent = parent;
        // Dims the host activity to 0.7 alpha; the dismiss listener sets it back to 1.
        CommonUtils.setBackgroundAlpha(mContext, 0.7f);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = inflater.inflate(R.layout.pop_save_and_load, null, false);
        mPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A non-null background lets outside touches and the Back key close the popup on older
        // platform versions, and each such close runs the dismiss listener below.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        LinearLayout coinbtn = popupWindow.findViewById(R.id.coinbtn);
        View vEmpty = popupWindow.findViewById(R.id.v_empty);
        RelativeLayout rlClose = popupWindow.findViewById(R.id.rl_close);
        bgBlack = popupWindow.findViewById(R.id.v_bg_black);
        mRlLoading = popupWindow.findViewById(R.id.rl_loading);
        mRlReload = popupWindow.findViewById(R.id.rl_reload);
        recyclerView = popupWindow.findViewById(R.id.mRecyclerView);
         coin = popupWindow.findViewById(R.id.coin);
         pop_bg = popupWindow.findViewById(R.id.pop_bg);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; requestData later fills it through replaceData.
        saveAndLoadAdapter = new SaveAndLoadAdapter(R.layout.item_save_and_load_list, null);
        saveAndLoadAdapter.setUpFetchEnable(false);
        recyclerView.setAdapter(saveAndLoadAdapter);
        vEmpty.setOnClickListener(this);
        rlClose.setOnClickListener(this);
        mRlReload.setOnClickListener(this);
        mPopupWindow.setAnimationStyle(R.style.anim_pop_bottom);
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Every dismissal path restores full window alpha, cancels the timer and releases sound
        // and TD resources before notifying the owner.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(mContext, 1f);
                timer.cancel();
                if (soundUtils!=null){
                    soundUtils.clearSound();
                }
                if (tdUtils != null) {
                    tdUtils.toDestory();
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        saveAndLoadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                // The jump animation plays for every child click, before the view id is checked.
                CommonUtils.jumpAnim(mContext, view);
                switch (view.getId()) {
                    case R.id.ll_save_and_load_load:
                        if (soundUtils!=null){
                            soundUtils.menuHeadSound();
                        }
                        // Example: needCoin 5 with coinCont 3 shows the tip, and coinCont 5 opens
                        // LoadPop. If the asset request failed or had no token, coinCont is still
                        // 0, so any positive cost leads to the tip.
                        if (needCoin <= coinCont) {
                            // Read at tap time and held final so the confirm callback posts the
                            // same chapter that was tapped.
                            final LoadDataBean.DataEntity.ChaptersEntity videoTextSelectBean = (LoadDataBean.DataEntity.ChaptersEntity) adapter.getItem(position);
                            LoadPop loadPop = new LoadPop(mContext);
                            loadPop.initPopupWindow(parent, needCoin);
                            // Darkens this popup while LoadPop is over it; LoadPop's dismiss
                            // listener hides the overlay again.
                            bgBlack.setVisibility(View.VISIBLE);
                            loadPop.setOnButtonClickListener(new LoadPop.OnButtonClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    // Subscribers get the tapped chapter entity as the event data.
                                    // This popup is then dismissed, which runs its cleanup
                                    // listener.
                                    BaseBusEvent baseBusEvent = new BaseBusEvent(BusEventCode.CODE_LOAD);
                                    baseBusEvent.setData(videoTextSelectBean);
                                    EventBus.getDefault().post(baseBusEvent);
                                    tdUtils.TD_USERSKill("pass",1,needCoin);
                                    dismiss();
                                }
                            });

                            loadPop.setOnDismissListener(new LoadPop.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    bgBlack.setVisibility(View.GONE);
                                }
                            });
                        } else {
                           // Option 1 is passed on as the shop's indextable extra, the same value
                           // the coin button sends.
                           tipPop(1, 1, R.mipmap.sj_icon_coin_empty, "金币不足啦，无法使用传送技能", null,"去补充金币");
                        }
                        break;
                }
            }
        });
        coinbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopActivity.class);
                intent.putExtra("indextable",1);
                mContext.startActivity(intent);
            }
        });
        // The two requests run in parallel, and their replies may arrive in either order; each
        // writes only its own fields.
        requestTopData();
        requestData();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void setOnDismissListener(SaveAndLoadPop.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public boolean isShow() {
        return mPopupWindow != null ? mPopupWindow.isShowing() : false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_empty:
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.rl_reload:
                // Hides the reload view before retrying; requestData shows the loading view again.
                mRlReload.setVisibility(View.GONE);
                requestData();
                break;
        }
    }

    /**
     * The isDraft flag picks the draft chapter endpoint or the regular one, and gameId goes as a
     * query parameter. The reply's code field decides between filling the list and showing the
     * reload view.
     */
    private void requestData() {
        mRlLoading.setVisibility(View.VISIBLE);
        String actionUrl;
        if (isDraft) {
            actionUrl = "https://api.app.example/fresh2/draft/video/chapter";
        } else {
            actionUrl = "https://api.app.example/fresh2/video/chapter";
        }
        Gson gson = new Gson();
        // Without a stored login the request goes without a token, and the server's refusal
        // shows the reload view.
        UserLoginResModel.DataBean dataBean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        OkGo.<String>get(actionUrl)
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + (dataBean != null ? dataBean.getToken() : ""))
                .params("gameId", gameId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonString = response.body().toString();
                        Log.e("savaandload", jsonString);
                        // The loading view is hidden as soon as a reply body arrives, before it is
                        // parsed, so a parse failure leaves neither the loading view nor the list
                        // updated.
                        mRlLoading.setVisibility(View.GONE);
                        try {
                            JSONObject jss = new JSONObject(jsonString);
                            int code = jss.getInt("code");
                            if (code == 0) {
                                LoadDataBean loadData = LoadDataBean.turn(jsonString, LoadDataBean.class);
                                if (loadData != null && loadData.getData() != null) {
                                 // One cost applies to every chapter. It is stored before
                                 // replaceData, so any item that becomes tappable is checked
                                 // against the fetched cost.
                                 needCoin = loadData.getData().getCoin();
                                    saveAndLoadAdapter.setCoinnum(   loadData.getData().getCoin());
                                    saveAndLoadAdapter.replaceData(loadData.getData().getChapters());
                                }
                            } else {
                                // On a nonzero code, the data field may hold an error object. A
                                // missing field throws JSONException, which is caught and printed.
                                // Empty, "[]" and "{}" are skipped, and otherwise its msg is shown
                                // as a toast.
                                mRlReload.setVisibility(View.VISIBLE);
                                String ErorrData = jss.getString("data");
                                if (ErorrData != null && !TextUtils.isEmpty(ErorrData) && !ErorrData.equals("[]") && !ErorrData.equals("{}")) {
                                    JSONObject jsError = new JSONObject(ErorrData);
                                    String ErorrMesage = jsError.getString("msg");
                                    MToast.makeShortText(ErorrMesage);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void requestSave(int position) {
    }

    private void requestBuy(int position) {
    }
    /**
     * Sends no request without a stored token. In that case the coin label and coinCont keep their
     * current values.
     */
    public void requestTopData() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean dataBean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (dataBean != null && dataBean.getToken() != null) {
            OkGo.<String>get("https://api.app.example/fresh2/user/asset")
                    .tag(this)
                    .cacheKey("cachePostKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + dataBean.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String string = response.body().toString();
                            Log.e("55555555", string);
                            if (string != null && !TextUtils.isEmpty(string)) {
                                try {
                                    JSONObject json = new JSONObject(string);
                                    int code = 0;
                                    code = json.getInt("code");
                                    if (code == 0) {
                                        userAssetBean = UserAssetBean.turn(string, UserAssetBean.class);
                                        // The asset list must have at least three entries. Index 1
                                        // drives the coin label and coinCont, and indexes 0, 1 and
                                        // 2 are stored under HPNUM, COINNUM and GEMNUM. A shorter
                                        // list changes nothing.
                                        if (userAssetBean != null && userAssetBean.getData() != null && userAssetBean.getData().size() >= 3) {
                                            coin.setText(""+userAssetBean.getData().get(1).getQuantity());
                                            coinCont =userAssetBean.getData().get(1).getQuantity();
                                            AppSharedPreferences.editorPutInt("HPNUM", userAssetBean.getData().get(0).getQuantity());
                                            AppSharedPreferences.editorPutInt("COINNUM", userAssetBean.getData().get(1).getQuantity());
                                            AppSharedPreferences.editorPutInt("GEMNUM", userAssetBean.getData().get(2).getQuantity());
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Runs on the Timer's background thread, so it moves to the UI thread with runOnUiThread
     * before dismissing toastPop.
     */
    class DismissTask extends TimerTask {
        public void run() {
            mContext.runOnUiThread(new Runnable() {
                public void run() {
                    if (toastPop != null) {
                        toastPop.dismiss();
                    }
                }
            });
        }
    }

/**
 * Opens a new tip only when no tip has been created yet or the last one is no longer showing, so
 * repeated taps do not stack popups. pop_bg gets the overlay colour while the tip is up and turns
 * transparent when it closes.
 */
private void tipPop(final int option, int type, int resmap, String title, String contentmsg, String btnmsg) {
    if (imgOneBtnPop == null || !imgOneBtnPop.isShow()) {
        pop_bg.setBackgroundResource(R.color.color_bg_overlay);
        imgOneBtnPop = new ImgOneBtnPop(mContext);
        imgOneBtnPop.initPopupWindow(parent, type, resmap, title, contentmsg, btnmsg);
        imgOneBtnPop.setOnDismissListener(new ImgOneBtnPop.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop_bg.setBackgroundResource(R.color.transparent);
            }
        });
        imgOneBtnPop.setOnButtonClickListener(new ImgOneBtnPop.OnButtonClickListener() {
            @Override
            public void onPopClick2() {
                imgOneBtnPop.dismiss();
                Intent intent = new Intent(mContext, ShopActivity.class);
                // The option argument becomes the shop's indextable extra; its only shown caller
                // passes 1.
                intent.putExtra("indextable",option);
                mContext.startActivity(intent);
            }
        });
    }
}

    /**
     * Called after this popup's own cleanup in the dismiss listener, whichever way the popup was
     * closed.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
