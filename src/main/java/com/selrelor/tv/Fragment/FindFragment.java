/*
 * Drives a vertically paging feed of playable game videos. It also shows a top bar with three
 * asset counters and a detail overlay for single items. Feed batches come from a discovery request
 * whose result arrives in handleMsgFragment. A scroll listener tracks the page the list settles
 * on, reports views to analytics, tells the adapter which item to play, and prefetches another
 * batch near the end of the list. Per-item counts are refreshed by a second request keyed by a
 * drama id from the event bus, and the answer is merged into the matching adapter items. Asset
 * counts are fetched separately, shown in the bar and in any open overlay, and cached in shared
 * preferences for later events.
 */
package com.selrelor.tv.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mylogger.MLogger;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.lite.R;
import com.selrelor.tv.activity.FindShareToWebActivity;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.adapter.TwoMinutesAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.HomeDataBean;
import com.selrelor.tv.bean.HomeInfoBean;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.netmodel.FindLikVideoModel;
import com.selrelor.tv.bean.netmodel.ReFreshFindModel;
import com.selrelor.tv.bean.netmodel.UserAssetBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.bean.netmodel.VideoModel;
import com.selrelor.tv.business.search.SearchActivity;
import com.selrelor.tv.business.userCenter.H5Activity;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.Constant;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.LoadingDialog;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.PhoneState;
import com.selrelor.tv.utils.PhoneUtils;
import com.selrelor.tv.utils.ShareUtils;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.view.BetterRecyclerView;
import com.selrelor.tv.view.CustomLoadMoreView;
import com.selrelor.tv.view.HomeInfoView;
import com.selrelor.tv.view.HomeTextView;
import com.selrelor.tv.view.MyPagerSnapHelper;
import com.selrelor.tv.view.SpecialTextView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses mRootView, mActivity and getDataFragment from its base class. Network results come back
 * through the overridden handleMsgFragment, keyed by the ConstantValue code passed with each
 * request.
 */
public class FindFragment extends BaseFiveFragment {
    private static final String TAG = FindFragment.class.getSimpleName();
    @Override
    protected int setLayoutId() {
        return R.layout.two_minutes_fragment_layout;
    }


    /**
     * Hosting activity, set in initView. Every request check, dialog, analytics call and intent in
     * this class goes through it, so it is null until initView has run.
     */
    private Activity mContext;



    private BetterRecyclerView recyclerView;
    private SwipeRefreshLayout swiplayout;
    RelativeLayout findtoprl,searchiv,addiv;
    FrameLayout hpbtn,coinbtn,gemfl;
    private RelativeLayout networkAnomalyRl;
    private TextView tryaginbtn;
    int winHight,width;
    ShareUtils shareUtils;
    /**
     * Empty list handed to the adapter when the adapter is built in initView. Later contents
     * arrive through the adapter's replaceData and addData calls.
     */
    private List<VideoModel.DataEntity> mdatas = new ArrayList<>();
    private final String mPageName = "TwoMinutesFragment";
    private TwoMinutesAdapter twoMinutesAdapter;
    int lastVisibleItem = 0;
    /**
     * Set by the onScrolled listener when the last visible position equals the adapter's last
     * position.
     */
    private boolean isBottom = false;
    CustomLoadMoreView customLoadMoreView;
    /**
     * Guards the scroll-triggered prefetch in toRequestDataMethod. It is cleared when a batch
     * request is sent and set again when a batch result or a server error arrives, so scrolling
     * does not start a second batch while one is pending.
     */
    private boolean iscanLoading = false;
    /**
     * Time of the last scroll-state event accepted in getPositionAndOffset. It throttles play
     * switching and view reporting.
     */
    private long PlayVideoTime = 0;
    /**
     * Holds 1 until the footer has been added after a first-page load, then 2, so the footer is
     * added only once. initView resets it to 1.
     */
    private int foot = 1;
    /**
     * Drama id from the latest update event, passed on to refreshVideoInfo.
     */
    private String CurrentDramId = "0";
    /**
     * Time of the last accepted item tap, used to drop rapid repeat taps.
     */
    private long listlastClickTime = 0;
    FindLikVideoModel videoModel;
    /**
     * Never sent to the server. A value of 1 makes the next discovery result replace the list and
     * scroll to the top; any other value makes it append. Only 1 and 2 are ever assigned.
     */
    int page = 1;
    SpecialTextView hptext,coin,gemtext;
    private TDUtils tdUtils;
    /**
     * Latest asset response. Entries 0, 1 and 2 are read as the three counters in the top bar and
     * the overlay.
     */
    UserAssetBean userAssetBean;
    ReFreshFindModel reFreshFindModel;
    /**
     * Set from the update event. updateCollectionCount matches list items against its drama id and
     * copies its counts, so refresh results that arrive before any such event are not merged.
     */
    HomeDataBean homedataBean;
    /**
     * Top offset in pixels of the first visible child. It is saved together with lastPosition so
     * scrollToPosition can restore the exact scroll.
     */
    int lastOffset;
    /**
     * Adapter position of the first visible child after the latest scroll-state change. It is also
     * given to the adapter as the playing position.
     */
    int lastPosition = 0;
    /**
     * Raw scroll offsets saved when the page is hidden. They are applied only in initView, through
     * scrollTo.
     */
    int scrollx;
    int scrolly;
    int po;
    /**
     * requestpostion is the first visible position seen while dragging. oldrequestpostion starts
     * at -1, so the first drag always passes the change check. oldlastPostion holds the last
     * settled position that was reported.
     */
    int requestpostion = 0,oldrequestpostion = -1,oldlastPostion;
    /**
     * 设备中是否存在 NavigationBar
     */
    boolean haveNaBottom = false;
    /**
     * At most one detail overlay exists at a time. toShowHomeInfoView destroys the old one before
     * adding a new one.
     */
    private HomeInfoView mhomeInfoView;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Item views hidden while the detail overlay is open. otherInfoVisbleOrInVisble caches them so
     * the dismiss event can show them again.
     */
    View crewli;
    View gtv;
    View titleli;
    View playpeoplenum;
    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static FindFragment newInstance() {
        Bundle args = new Bundle();
        FindFragment mFragment = new FindFragment();
        mFragment.setArguments(args);
        return mFragment;
    }


    /**
     * When the page is hidden, page tracking ends, scroll values are recorded, playback pauses,
     * and the adapter is stopped from starting video until the page becomes visible again.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        //页面统计页面start
        TCAgent.onPageEnd(mContext,"推荐");
        //页面统计页面end
        scrollx = recyclerView.getScrollX();
        scrolly = recyclerView.getScrollY();
        po = recyclerView.getVerticalScrollbarPosition();
        twoMinutesAdapter.videoPause();
        // Pausing alone could be undone by the adapter starting the next item, so starting is also
        // blocked here and re-enabled in onSupportVisible.
        twoMinutesAdapter.toCanPlayOrNot(false);
        Log.e("000000000", "onSupportInvisible");
    }

    /**
     * On becoming visible, posts bus events that keep the bottom bar shown and pause or destroy
     * video elsewhere. It then makes the status bar transparent with dark icons, restores the
     * saved position and lets the adapter play again.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Log.e("000000000", "onSupportVisible");
        //页面统计页面start
        TCAgent.onPageStart(mContext,"推荐");
        //页面统计页面end
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.BOTTOM_VISIBLENOANIMA));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SERIESDETAIL_VIDEO_DESTROY));
        ImmersionBar.with(mContext)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
        // The saved position and offset are restored before resuming, so playback continues on the
        // page the user left.
        scrollToPosition();
        twoMinutesAdapter.videoResume();
        twoMinutesAdapter.toCanPlayOrNot(true);
    }



    /**
     * Builds the views and the adapter and wires the refresh and scroll listeners. List snapping
     * and item height depend on whether a navigation bar is showing.
     */
    @Override
    public void initView() {
        mContext = getActivity();
        tdUtils = new TDUtils(mContext);
         inAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.findalpa_in
        );
         outAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.findalpa_out);
        foot = 1;
        shareUtils = new ShareUtils(mContext);

        // A navigation bar counts as present only when it is showing and reports more than 5
        // pixels of height.
        if (PhoneUtils.isNavigationBarShowing(mActivity) && PhoneUtils.getNavigationBarHeight(mActivity)>5){
            haveNaBottom = true;
        }else {
            haveNaBottom = false;
        }
        int NavigationBarHeight = PhoneUtils.getNavigationBarHeight(mContext);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        width = wm.getDefaultDisplay().getWidth();
        winHight = wm.getDefaultDisplay().getHeight();
        int hight = Math.round(1.32f * (width - dp2px(40)));
        findtoprl = mRootView.findViewById(R.id.findtoprl);
        // The top bar stays invisible until the first item-refresh result arrives in
        // handleMsgFragment, or until the overlay is dismissed.
        findtoprl.setVisibility(View.INVISIBLE);
        searchiv = mRootView.findViewById(R.id.searchiv);
        addiv = mRootView.findViewById(R.id.addiv);

        searchiv.setVisibility(View.VISIBLE);
        addiv.setVisibility(View.VISIBLE);
        hpbtn = mRootView.findViewById(R.id.hpbtn);
        coinbtn = mRootView.findViewById(R.id.coinbtn);
        gemfl = mRootView.findViewById(R.id.gemfl);
        hptext = mRootView.findViewById(R.id.hptext);
        coin = mRootView.findViewById(R.id.coin);
        gemtext = mRootView.findViewById(R.id.gemtext);
        networkAnomalyRl = mRootView.findViewById(R.id.networkAnomalyRl);
        tryaginbtn = mRootView.findViewById(R.id.tryaginbtn);
        recyclerView = mRootView.findViewById(R.id.mRecyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        // With a navigation bar the stock pager snap helper is used. Without one, the custom
        // helper is given 48dp converted to pixels.
        if (haveNaBottom)
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        else {
            int pageheight = dp2px(48);
            MyPagerSnapHelper snapHelper = new MyPagerSnapHelper(pageheight);
            snapHelper.attachToRecyclerView(recyclerView);
        }
        swiplayout = mRootView.findViewById(R.id.swiplayout);
        recyclerView.setHasFixedSize(true);
        // A one-column grid. The scroll code casts it to LinearLayoutManager, which
        // GridLayoutManager extends.
        GridLayoutManager layoutManager = new GridLayoutManager(
                mContext, 1);
        recyclerView.setLayoutManager(layoutManager);
        customLoadMoreView = new CustomLoadMoreView();
        // Item height handed to the adapter. It is 0 with a navigation bar. Otherwise it is the
        // window height plus the navigation bar height minus 48dp; at density 3 with a 1920 window
        // and a 126 bar that is 1920 + 126 - 144 = 1902 pixels. One specific phone model string
        // leaves the bar height out.
        int adapterheight;
        if (haveNaBottom){
            adapterheight = 0;
        }else {
            if (PhoneState.getPhoneModel().equals("Vivo Vivo Z1"))
                adapterheight =winHight-dp2px(48);
            else
                adapterheight =winHight+NavigationBarHeight-dp2px(48);
        }
        twoMinutesAdapter = new TwoMinutesAdapter(R.layout.adapter_find_item,mdatas , mContext,adapterheight,haveNaBottom);
        twoMinutesAdapter.setUpFetchEnable(false);
        recyclerView.setAdapter(twoMinutesAdapter);
        twoMinutesAdapter.setUpFetchEnable(true);
        swiplayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The pull spinner is dismissed at once. The reload runs 600 ms later and only for
                // a logged-in user, with page reset to 1 so the result replaces the list.
                if (swiplayout.isRefreshing())
                    swiplayout.setRefreshing(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserState.getLoginStatus()){
                            page = 1;
                            getVideoFragment();
                        }
                    }
                },600);

            }
        });

        // On each scroll-state change the settled position is handled first. A prefetch is then
        // considered, but only when the device has a network.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(null!=recyclerView.getLayoutManager()){
                    Log.e("newState", newState + "");
                    getPositionAndOffset(newState);
                    if (NetworkUtil.isNetwork(mContext)) {
                        toRequestDataMethod(newState);
                    }
                }


            }
        });

        // setOnScrollListener keeps a single listener apart from the ones added with
        // addOnScrollListener, so both receive scroll events.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("OnScrollListener","lastVisibleItem="+lastVisibleItem);
                // Every scroll step posts the event that keeps the bottom bar shown without
                // animation.
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.BOTTOM_VISIBLENOANIMA));
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // getItemCount may include the footer view, so this compares against the adapter's
                // last position rather than the data size.
                isBottom = twoMinutesAdapter.getItemCount()-1 == lastVisibleItem;

            }
        });


        // Applies offsets saved by onSupportInvisible; on a first creation they are 0.
        recyclerView.scrollTo(scrollx,scrolly);

    }

    /**
     * Registers for bus events, hides the network error view, then requests item counts with id
     * "0" and the asset counters. homedataBean is still null here, so the count result only
     * reveals the top bar and is not merged.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        networkAnomalyRl.setVisibility(View.GONE);
        refreshVideoInfo("0");
        requestTopData();
    }

    /**
     * Clears pending handler messages and unregisters from the bus if registered. It then releases
     * the adapter's player, the analytics helper and any overlay.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        twoMinutesAdapter.videoDistory();
        if (tdUtils!=null){
            tdUtils.toDestory();
            tdUtils = null;
        }
        if (mhomeInfoView!=null){
            mhomeInfoView.destory();
            mhomeInfoView = null;
        }
    }

    /**
     * Dispatches bus events by code. Events can reload the feed, refresh one item's counts, pause
     * video, restore views hidden by the overlay, or refresh the top counters from cache or from
     * the network.
     */
    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {
            case CODE_REFRESH_HOME:
                // With a network this behaves like the retry button: it shows the spinner and
                // reloads after 600 ms if the user is logged in. Without a network it shows the
                // error view.
                if (NetworkUtil.isNetwork(mContext)) {
                    networkAnomalyRl.setVisibility(View.GONE);
                    swiplayout.setRefreshing(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (UserState.getLoginStatus()){
                                page = 1;
                                getVideoFragment();
                            }
                        }
                    },600);
                } else {
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                }
                break;

            case CODE_UPDATA_HOME:
                Log.e("Refresh","CODE_UPDATA_HOME");
                // The bean is kept because updateCollectionCount needs its counts when the refresh
                // result comes back.
                homedataBean = (HomeDataBean)busEvent.getData();
                if (homedataBean !=null) {
                    CurrentDramId = homedataBean.getDramaId();
                    refreshVideoInfo(CurrentDramId);
                }
                break;
            case CODE_PAUSE_HOME_VIDEO:
                twoMinutesAdapter.videoPause();
                break;
            case CODE_HOMEINVO_DISMISS:
                    // Uses the views cached when the overlay was opened, together with the top
                    // bar.
                    otherInfoVisbleOrInVisble(true,crewli,gtv,titleli,playpeoplenum);
                break;

            case CODE_HOMEREFRESH_RESULT:
                refreshVideoInfo(("0"));
                break;
            case CODE_REFRESHTOP:
                //从缓存填充体力、金币和钻石数量
                int hpnum = AppSharedPreferences.getInt("HPNUM",0);
                int coinnum = AppSharedPreferences.getInt("COINNUM",0);
                int gemnum = AppSharedPreferences.getInt("GEMNUM",0);

                hptext.setText(hpnum+"");
                coin.setText(coinnum+"");
                gemtext.setText(gemnum+"");
                break;
            case CODE_REFRESHTOPData:
                requestTopData();
                break;
        }

    }

    /**
     * Merges a refresh result into the list. Each item whose id, as text, equals the bean's drama
     * id is replaced by a copy. The copy takes its like, pitch-coin and comment counts from the
     * bean, its view and unlock counts from the refresh data, and the other listed fields from the
     * old item. The loop does not stop at the first match, so every matching item is replaced.
     * Nothing changes when either argument, the refresh data or the drama id is missing.
     */
    private void updateCollectionCount(HomeDataBean collectionCountBean,ReFreshFindModel reFreshFindModel) {
        if (collectionCountBean == null)
            return;
        if (reFreshFindModel == null||reFreshFindModel.getData()==null)
            return;
        String dramid = collectionCountBean.getDramaId();
        if (dramid==null||TextUtils.isEmpty(dramid))
            return;
        List<FindLikVideoModel.DataEntity.GamesEntity> dataEntityList = twoMinutesAdapter.getData();
        if (dataEntityList != null && dataEntityList.size() > 0) {
            for (int i = 0; i < dataEntityList.size(); i++) {
                // Ids are compared as text, so an item with numeric id 12 matches the drama id
                // "12".
                String dramidstr =  dataEntityList.get(i).getId()+"";
                if (dramidstr.equals(dramid)){
                    FindLikVideoModel.DataEntity.GamesEntity dataEntity = new FindLikVideoModel.DataEntity.GamesEntity();
                    dataEntity.setCover(dataEntityList.get(i).getCover());
                    dataEntity.setCrew(dataEntityList.get(i).getCrew());
                    dataEntity.setFavoriteNum(dataEntityList.get(i).getFavoriteNum());
                    dataEntity.setLikeNum(collectionCountBean.getLikeNum());

                    dataEntity.setPitchCoin(collectionCountBean.getPitchCoin());
                    dataEntity.setCommentNum(collectionCountBean.getCommentNum());
                    dataEntity.setId(dataEntityList.get(i).getId());
                    dataEntity.setMaterial(dataEntityList.get(i).getMaterial());
                    dataEntity.setTitle(dataEntityList.get(i).getTitle());
                    dataEntity.setType(dataEntityList.get(i).getType());
                    // Only a non-empty picture url leads to a rebuilt scene carrying it as the
                    // poster. Otherwise the old scene object is reused unchanged.
                    if (collectionCountBean!=null&&collectionCountBean.getPicurl()!=null&&!TextUtils.isEmpty(collectionCountBean.getPicurl())){
                        dataEntity.setScene(toGetScene(dataEntityList.get(i).getScene(),collectionCountBean));
                    }else
                        dataEntity.setScene(dataEntityList.get(i).getScene());
                    dataEntity.setSubNum(dataEntityList.get(i).getSubNum());
                    dataEntity.setOpId(dataEntityList.get(i).getOpId());
                    dataEntity.setUrl(dataEntityList.get(i).getUrl());
                    dataEntity.setDescription(dataEntityList.get(i).getDescription());
                    dataEntity.setIsSub(dataEntityList.get(i).getIsSub());
                    dataEntity.setIsTrailer(dataEntityList.get(i).getIsTrailer());
                    dataEntity.setEndTotal(dataEntityList.get(i).getEndTotal());

                    dataEntity.setViewNum(reFreshFindModel.getData().getViewNum());
                    dataEntity.setViewUsers(dataEntityList.get(i).getViewUsers());
                    //解锁数为-1时保留原值
                    if (reFreshFindModel.getData().getUnlockCount() == -1){
                        dataEntity.setUnlockCount(dataEntityList.get(i).getUnlockCount());
                    }else
                        dataEntity.setUnlockCount(reFreshFindModel.getData().getUnlockCount());
                    // The item is replaced at the same index, so list order and the playing
                    // position are kept.
                    dataEntityList.set(i,dataEntity);
                }
            }

            //动态刷新列表
            twoMinutesAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Copies a scene field by field, swapping in a material whose poster is the bean's picture
     * url. A null scene yields a new empty scene rather than null.
     */
    private FindLikVideoModel.DataEntity.GamesEntity.SceneEntity toGetScene(FindLikVideoModel.DataEntity.GamesEntity.SceneEntity oldscen,HomeDataBean collectionCountBean) {
        FindLikVideoModel.DataEntity.GamesEntity.SceneEntity scene = new FindLikVideoModel.DataEntity.GamesEntity.SceneEntity();
        if (oldscen!=null){
            scene.setAddition(oldscen.getAddition());
            scene.setChapter(oldscen.getChapter());
            scene.setChapterId(oldscen.getChapterId());
            scene.setId(oldscen.getId());
            scene.setIsPlay(oldscen.getIsPlay());
            scene.setJump(oldscen.getJump());

            scene.setMaterial(toGetMaterial(oldscen.getMaterial(),collectionCountBean));
            scene.setMineral(oldscen.getMineral());
            scene.setNextId(oldscen.getNextId());
            scene.setOptTimer(oldscen.getOptTimer());
            scene.setOptType(oldscen.getOptType());
            scene.setParentId(oldscen.getParentId());
            scene.setOptions(oldscen.getOptions());
            scene.setPreId(oldscen.getPreId());
            scene.setProps(oldscen.getProps());
        }
        return scene;
    }

    /**
     * Copies a material, replacing only the poster with the bean's picture url. A null material
     * yields a new empty material.
     */
    private FindLikVideoModel.DataEntity.GamesEntity.SceneEntity.MaterialEntityX toGetMaterial(FindLikVideoModel.DataEntity.GamesEntity.SceneEntity.MaterialEntityX oldMaterial,HomeDataBean collectionCountBean) {
        FindLikVideoModel.DataEntity.GamesEntity.SceneEntity.MaterialEntityX material = new FindLikVideoModel.DataEntity.GamesEntity.SceneEntity.MaterialEntityX();
        if (oldMaterial!=null){
            material.setFileId(oldMaterial.getFileId());
            material.setId(oldMaterial.getId());
            material.setMetaData(oldMaterial.getMetaData());
            material.setPoster(collectionCountBean.getPicurl());
            material.setType(oldMaterial.getType());
            material.setUrl(oldMaterial.getUrl());
        }
        return material;
    }


    /**
     * Handles results posted by getDataFragment. Each message carries the response text under the
     * json key, and every message stops the refresh spinner first.
     */
    @Override
    public void handleMsgFragment(Message msg) {
        swiplayout.setRefreshing(false);
        String json = msg.getData().getString("json");
        Log.e("handleMsgFragment",json);
        switch (msg.what){
            case ConstantValue.DISCOVERY_RESULT:
                iscanLoading = true;
                Log.e("Refresh","列表");
                twoMinutesAdapter.loadMoreComplete();
                Log.e("DISCOVERY_RESULTjson",json);
                if (json!=null&&!TextUtils.isEmpty(json)){
                    try {
                        // The code is read from the raw text before full parsing. Only code 0 is
                        // parsed into the feed model.
                        int code = new JSONObject(json).getInt("code") ;
                        if (code == 0){
                            videoModel = FindLikVideoModel.turn(json,FindLikVideoModel.class);
                            if (videoModel != null&&videoModel.getCode() == 0) {
                                if ( videoModel.getData()!=null&&videoModel.getData().getGames().size() > 0) {
                                    networkAnomalyRl.setVisibility(View.GONE);
                                } else {
                                    networkAnomalyRl.setVisibility(View.GONE);
                                    twoMinutesAdapter.loadMoreFail();
                                    customLoadMoreView.setLoadMoreStatus(4);
                                    twoMinutesAdapter.removeAllFooterView();
                                }
                                // A response without a data object leaves the list as it was.
                                if (twoMinutesAdapter != null && videoModel.getData() != null) {
                                    // Page 1 replaces the list, scrolls to the top and resets the
                                    // playing position to 0. Any other page value appends the
                                    // batch.
                                    if (page == 1) {
                                        lastPosition = 0;
                                        twoMinutesAdapter.replaceData(videoModel.getData().getGames());
                                        recyclerView.smoothScrollToPosition(0);
                                        twoMinutesAdapter.setPositon(lastPosition);
                                        twoMinutesAdapter.notifyDataSetChanged();
                                        // The footer is added only once. foot then moves to 2, so
                                        // later first-page loads skip this step.
                                        if (foot == 1) {
                                            twoMinutesAdapter.addFooterView(getFootView(mContext));
                                            foot = 2;
                                        }
                                    } else {
                                        if (videoModel.getData() != null)
                                            twoMinutesAdapter.addData(videoModel.getData().getGames());
                                    }
                                    // When isEnd is 1 and the user is logged in, another request
                                    // starts at once as page 2, so its result is appended.
                                    // iscanLoading stays false until that result returns.
                                    if (videoModel.getData().getIsEnd() == 1) {
                                        if (UserState.getLoginStatus()){
                                            iscanLoading = false;
                                            page = 2;
                                            getVideoFragment();
                                        }

                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;


            case ConstantValue.HOMEREFRESH_RESULT:
                // Any refresh answer reveals the top bar, even one that is empty or fails to
                // parse.
                findtoprl.setVisibility(View.VISIBLE);
                if (json!=null&&!TextUtils.isEmpty(json)){
                    try {
                        int code = new JSONObject(json).getInt("code");
                        if (code==0){
                            reFreshFindModel = ReFreshFindModel.turn(json,ReFreshFindModel.class);
                            // The merge only takes effect once homedataBean has been set by an
                            // update event.
                            if (reFreshFindModel!=null&&reFreshFindModel.getData()!=null){
                                updateCollectionCount(homedataBean,reFreshFindModel);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // A server error frees the prefetch guard. The error view is shown only when the list
            // is still empty.
            case ConstantValue.SERVER_ABNORMAL:
                iscanLoading = true;
                twoMinutesAdapter.loadMoreComplete();
                if (twoMinutesAdapter != null) {
                    if (twoMinutesAdapter.getData().size() > 0)
                        networkAnomalyRl.setVisibility(View.GONE);
                    else {
                        networkAnomalyRl.setVisibility(View.VISIBLE);
                    }
                } else {
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                }
                break;

        }

    }

    /**
     * Requests a discovery batch with no parameters; the result arrives as DISCOVERY_RESULT.
     * Without a network it only closes the loading dialog.
     */
    private void getVideoFragment() {
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            getDataFragment(ConstantValue.DISCOVERY_RESULT, "https://api.service.example/fresh2/discovery", params, HttpRequest.HttpMethod.GET, false);
        }else {
            LoadingDialog.closeLoading();
        }
    }


    /**
     * Asks for the current counts of one game, passing the id through DES.DesEncrypt. The result
     * arrives as HOMEREFRESH_RESULT and is merged by updateCollectionCount.
     */
    private void refreshVideoInfo(String gameid) {
        Log.e("Refresh","HOMEREFRESH_RESULT");
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("gameId", DES.DesEncrypt(gameid));
            getDataFragment(ConstantValue.HOMEREFRESH_RESULT, "https://api.service.example/fresh2/discovery/refresh", params, HttpRequest.HttpMethod.GET, false);
        }else {
            LoadingDialog.closeLoading();
        }
    }


    /**
     * Routes clicks on the top bar and the retry button to onClick. It also installs the adapter
     * callbacks for item taps, video pause, the info overlay and comments.
     */
    @Override
    public void setListener() {
        MLogger.i("-------------setListener");
        tryaginbtn.setOnClickListener(this);
        searchiv.setOnClickListener(this);
        addiv.setOnClickListener(this);
        hpbtn.setOnClickListener(this);
        coinbtn.setOnClickListener(this);
        gemfl.setOnClickListener(this);
        twoMinutesAdapter.settoSeriesDetailListener(new TwoMinutesAdapter.toSeriesDetail() {
            @Override
            public void toseriesdetail(View view, HomeTextView gtv, FindLikVideoModel.DataEntity.GamesEntity item,int currentPostion) {
                String isTrailer;
                // Taps closer together than the fast-click delay are dropped; otherwise the time
                // of the tap is recorded.
                if (System.currentTimeMillis()-listlastClickTime<Constant.FAST_CLICK_DELAY_TIME){
                    return;
                }else {
                    listlastClickTime = System.currentTimeMillis();
                }
                if (item==null)
                    return;
                if(item!=null){
                    try {
                        String type = item.getType();
                        String DramaId =item.getId()+"";
                        // Items of type adv pause video and open the share web page, passing url,
                        // title, cover and id extras.
                        if (type!=null&&!TextUtils.isEmpty(type)&&type.equals("adv")){//广告位
                            twoMinutesAdapter.videoPause();
                            Intent mIntent = new Intent(mContext, FindShareToWebActivity.class);
                            mIntent.putExtra("SHAREURL", item.getUrl());//分享出去的链接
                            mIntent.putExtra("SHARETITLE", item.getTitle());
                            mIntent.putExtra("SHAREPIC", item.getCover());//分享出去的图片
                            mIntent.putExtra("DramaId", DramaId);
                            startActivity(mIntent);
                        }else{
                            isTrailer = item.getIsTrailer();
                            // Trailers do not open a detail page. Tapping one the user has not
                            // subscribed to sends a subscribe request; tapping a subscribed one
                            // does nothing.
                            if (!TextUtils.isEmpty(isTrailer)&& isTrailer.equals("on")) {
                                int isSub;
                                if (item!=null)
                                    isSub = item.getIsSub();
                                else {
                                    isSub = 0;
                                }
                                if (isSub==0){
                                    toSubOption(1,DramaId,currentPostion,gtv);
                                }
                            }else {
                                if (!TextUtils.isEmpty(DramaId)){//跳转至详情页
                                    IntentToGameBean intentToGameBean = new IntentToGameBean();
                                    intentToGameBean.setId(DramaId);
                                    intentToGameBean.setDraft(false);
                                    intentToGameBean.setCommentId("");
                                    intentToGameBean.setIsTrailer("off");
                                    intentToGameBean.setMaterialId("");
                                    // The current scene's poster becomes the detail page image,
                                    // with an empty string when any step is missing. The view is
                                    // reported to analytics only when a poster exists.
                                    if (item!=null&&item.getScene()!=null&&item.getScene().getMaterial()!=null){
                                        if (item.getScene().getMaterial().getPoster()!=null){
                                            intentToGameBean.setBitmap(item.getScene().getMaterial().getPoster());
                                            tdUtils.TD_HOMEVIEW(twoMinutesAdapter.getVideoCurrentDuration(),twoMinutesAdapter.getVideoAllDuration(),DramaId+"","1","0",item.getOpId());
                                        }else
                                            intentToGameBean.setBitmap("");
                                    }else
                                        intentToGameBean.setBitmap("");
                                    // Video is paused before navigating, so it does not keep
                                    // playing behind the detail page.
                                    twoMinutesAdapter.videoPause();
                                    Intents.seriesDetailActivity(mContext, intentToGameBean);
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

        });

        twoMinutesAdapter.setVideoPauseOptionListener(new TwoMinutesAdapter.VideoPauseOption() {
            @Override
            public void videopauseOption(View view) {
                twoMinutesAdapter.toCheckVideoPlayOrPasue(view);
            }
        });

        // Builds the overlay bean from the item, adding the three counters when at least three
        // asset entries are known. It then hides the item's text views and the top bar and shows
        // the overlay.
        twoMinutesAdapter.settoShowInfoListener(new TwoMinutesAdapter.toShowInfo() {
            @Override
            public void toShowInfo(FindLikVideoModel.DataEntity.GamesEntity item, View crewli, View gtv, View titleli, View playpeoplenum) {
                if (item!=null){
                    HomeInfoBean bean = new HomeInfoBean();
                    bean.setCrew(item.getCrew());
                    bean.setDescription(item.getDescription());
                    bean.setSubNum(item.getSubNum());
                    bean.setLikeNum(item.getLikeNum());
                    bean.setPitchCoin(item.getPitchCoin());
                    bean.setTitle(item.getTitle());
                    bean.setViewNum(item.getViewNum());
                    bean.setViewUsers(item.getViewUsers());
                    bean.setId(item.getId());
                    bean.setIsTrailer(item.getIsTrailer());
                    if (userAssetBean!=null&&userAssetBean.getData()!=null&&userAssetBean.getData().size()>=3){
                        bean.setHpnum(userAssetBean.getData().get(0).getQuantity());
                        bean.setCoinnum(userAssetBean.getData().get(1).getQuantity());
                        bean.setDiamondnum(userAssetBean.getData().get(2).getQuantity());
                    }

                    otherInfoVisbleOrInVisble(false,crewli,gtv,titleli,playpeoplenum);
                    toShowHomeInfoView(bean);

                }
            }
        });
        twoMinutesAdapter.settoCommentListener(new TwoMinutesAdapter.commentOption() {
            @Override
            public void commentOption(FindLikVideoModel.DataEntity.GamesEntity item) {
                try {
                    if (item != null) {
                        String picurl;
                        // Uses the scene poster when there is one, otherwise the item cover.
                        if (item != null && item.getScene() != null && item.getScene().getMaterial() != null && item.getScene().getMaterial().getPoster() != null) {
                            picurl = item.getScene().getMaterial().getPoster();
                        } else
                            picurl = item.getCover();

                        IntentToGameBean intentToGameBean = new IntentToGameBean();
                        intentToGameBean.setId(item.getId()+"");
                        intentToGameBean.setDraft(false);
                        // Opens the detail page flagged as trailer on, with the literal text null
                        // as the comment id.
                        intentToGameBean.setCommentId("null");
                        intentToGameBean.setIsTrailer("on");
                        intentToGameBean.setMaterialId("");
                        intentToGameBean.setBitmap(picurl);
                        Intents.seriesDetailActivity(mContext, intentToGameBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Search and add open their activities. Retry reloads like a pull refresh, or shows a toast
     * when still offline. The three counters open the shop on tabs 0, 1 and 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchiv:
                Intents.startActivity(mContext, SearchActivity.class);
                break;
            case R.id.addiv:
                Intents.startActivity(mContext, H5Activity.class);
                break;
            case R.id.tryaginbtn:
                if (NetworkUtil.isNetwork(mContext)) {
                    networkAnomalyRl.setVisibility(View.GONE);
                    swiplayout.setRefreshing(true);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (UserState.getLoginStatus()){
                                page = 1;
                                getVideoFragment();
                            }
                        }
                    },600);
                } else {
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                    MToast.showToast(mContext, MToast.TYPE_NO_NETWORK);
                }
                break;
            case R.id.hpbtn:
                toShopAct(0);
                break;
            case R.id.coinbtn:
                toShopAct(1);
                break;
            case R.id.gemfl:
                toShopAct(2);
                break;
        }
    }






    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the fragment pauses, independently of the visibility callbacks.
        twoMinutesAdapter.videoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 判断是否播放
     * 需要判断当前滑动是否停止，
     */
    private void getPositionAndOffset(int newState) {
        // Records the first visible position and its offset, and allows pull refresh only when
        // position 0 is first visible. When scrolling has come to rest on a new position and the
        // throttle delay has passed, it reports the view and tells the adapter to play that
        // position. Any event after the delay resets the timer, even a non-idle one, so an idle
        // event shortly after a dragging event is not acted on.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if(topView != null){
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
            Log.e("00000000",lastPosition+"");

            if (lastPosition==0){
                //允许下滑刷新
                swiplayout.setEnabled(true);
            }else {
                //禁止下滑刷新
                swiplayout.setEnabled(false);
            }


            if (System.currentTimeMillis() - PlayVideoTime >= Constant.FAST_PLAYVIDEO_DELAY_TIME) {
                PlayVideoTime = System.currentTimeMillis();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastPosition!=oldlastPostion){
                        // The report uses game_type 1 for trailers and 0 otherwise, and carries
                        // the adapter's current and total video durations.
                        if (twoMinutesAdapter!=null&&twoMinutesAdapter.getData()!=null&&twoMinutesAdapter.getData().get(lastPosition)!=null&&twoMinutesAdapter.getData().get(lastPosition).getScene()!=null&&twoMinutesAdapter.getData().get(lastPosition).getIsTrailer()!=null){
                            String gameId = ""+twoMinutesAdapter.getData().get(lastPosition).getId();
                            String isTrailer = twoMinutesAdapter.getData().get(lastPosition).getIsTrailer();
                            String game_type;
                            if (!TextUtils.isEmpty(isTrailer)&& isTrailer.equals("on")){
                                game_type = "1";
                            }else {
                                game_type = "0";
                            }
                            tdUtils.TD_HOMEVIEW(twoMinutesAdapter.getVideoCurrentDuration(),twoMinutesAdapter.getVideoAllDuration(),gameId,"0",game_type,twoMinutesAdapter.getData().get(lastPosition).getOpId());
                        }
                        // Remembering the position means a later idle event on the same page
                        // neither reports nor redraws again.
                        oldlastPostion = lastPosition;
                        twoMinutesAdapter.setPositon(lastPosition);
                        twoMinutesAdapter.notifyDataSetChanged();
                    }

                }
            }


        }
    }

    /**
     * 加载更多视频数据
     */
    private void toRequestDataMethod(int newState) {
        // While dragging, each new first-visible position is checked. Once it is within three of
        // the end and no batch is pending, a logged-in user gets another batch as page 2.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View topView = layoutManager.getChildAt(0);
        if(topView != null){
            requestpostion = layoutManager.getPosition(topView);
            if (newState==RecyclerView.SCROLL_STATE_DRAGGING){
                Log.e("toRequestDataMethod",requestpostion+"");
                Log.e("toRequestDataMethod",twoMinutesAdapter.getData().size()+"");
                if (requestpostion!=oldrequestpostion){
                    oldrequestpostion = requestpostion;
                    // For example, with 10 items positions 7 and above qualify, since 10 - 3 = 7.
                    if (requestpostion>=twoMinutesAdapter.getData().size()-3){
                        if (iscanLoading){
                            if (UserState.getLoginStatus()){
                                iscanLoading = false;
                                page = 2;
                                getVideoFragment();
                            }
                        }
                    }
                    Log.e("toRequestDataMethod","toRequestDataMethod"+requestpostion);
                }
            }
        }
    }




    /**
     * Uses the position and offset saved by getPositionAndOffset. Before any scroll these are 0
     * and 0, so the list goes to the top.
     */
    private void scrollToPosition() {
        if (recyclerView.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    /**
     * 1dp = ？px
     * @param dp dp
     * @return px
     */
    protected int dp2px(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel. At density 3, 48dp gives
        // 144.5, so 144.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    View  footView;
    /**
     * Inflates a new footer without a parent on each call and keeps the latest one in footView.
     */
    public View getFootView(Context context) {
        footView = View.inflate(context, R.layout.find_foot_layout, null);
        return footView;
    }
    /**
     * Position of the item being subscribed. toSubOption sets it and toUpDataModel reads it.
     */
    int currentPostion;
    //isSub：0取消订阅；1订阅
    private void toSubOption(int isSub,String gameId ,int currentPostion,HomeTextView gtv) {
        // Sends the subscription with a DES-encrypted id and flag, and updates the button text and
        // type right away without waiting for the response. Offline, it only closes the loading
        // dialog and leaves the item unchanged.
        if (NetworkUtil.isNetwork(mContext)) {
            this.currentPostion = currentPostion;
            RequestParams params = new RequestParams();
            params.addBodyParameter("gameId", DES.DesEncrypt(gameId));
            params.addBodyParameter("isSub", DES.DesEncrypt(isSub + ""));
            getDataFragment(ConstantValue.HOMESUB_RESULT, "https://api.service.example/fresh2/discovery/subscibe", params, HttpRequest.HttpMethod.POST, false);
            if (isSub==1){
                MToast.showToast(mContext,"订阅成功，上线后立即通知你鸭～");
                gtv.setType(HomeTextView.SUBDISABLE);
                gtv.setText("已订阅");
            }else {
                gtv.setType(HomeTextView.SUB);
                gtv.setText("点击订阅，上线提醒");
            }
            //先更新数据 再重新播放
            toUpDataModel(isSub);
        }else {
            LoadingDialog.closeLoading();
        }
    }

    /**
     * Sets the subscription flag on the stored item and moves its subscriber count by one, then
     * resumes playback. For example, 41 becomes 42 on subscribe and 40 on unsubscribe.
     */
    private void toUpDataModel(int isSub) {
        List<FindLikVideoModel.DataEntity.GamesEntity> dataEntityList = twoMinutesAdapter.getData();
        twoMinutesAdapter.getData().get(currentPostion).setIsSub(isSub);
        //也需要更新订阅数
        if (isSub==1){
            dataEntityList.get(currentPostion).setSubNum(dataEntityList.get(currentPostion).getSubNum()+1);
        }else {
            dataEntityList.get(currentPostion).setSubNum(dataEntityList.get(currentPostion).getSubNum()-1);
        }
        //播放
        twoMinutesAdapter.videoResume();
        twoMinutesAdapter.toCanPlayOrNot(true);
    }


    /**
     * Caches the four views for the dismiss event, then shows or hides them together with the top
     * bar.
     */
    private void otherInfoVisbleOrInVisble(boolean visbleboolean,View crewli, View gtv, View titleli, View playpeoplenum) {
        this.crewli = crewli;
        this.gtv = gtv;
        this.titleli = titleli;
        this.playpeoplenum = playpeoplenum;

        if (visbleboolean){
            findtoprl.setVisibility(View.VISIBLE);
            crewli.setVisibility(View.VISIBLE);
            gtv.setVisibility(View.VISIBLE);
            titleli.setVisibility(View.VISIBLE);
            playpeoplenum.setVisibility(View.VISIBLE);
        }else {
            findtoprl.setVisibility(View.INVISIBLE);

            crewli.setVisibility(View.INVISIBLE);
            gtv.setVisibility(View.INVISIBLE);
            titleli.setVisibility(View.INVISIBLE);
            playpeoplenum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the token from the stored user info through Gson. When a token is present, it fetches
     * assets with a bearer authorization header.
     */
    public void requestTopData(){
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(),UserLoginResModel.DataBean.class);
        if (databean!=null&&databean.getToken()!=null){
            // Tagged with this fragment and cached under a fixed key in the library's default
            // cache mode.
            OkGo.<String>get("https://api.service.example/fresh2/user/asset")
                    .tag(this)
                    .cacheKey("cachePostKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body().toString();
                            Log.e("55555555",json);
                            if (json!=null&&!TextUtils.isEmpty(json)){
                                try {
                                    int code = new JSONObject(json).getInt("code");
                                    if (code == 0){
                                        userAssetBean = UserAssetBean.turn(json,UserAssetBean.class);
                                        // A reply with code 0 and at least three entries updates
                                        // the three counters, any open overlay and the cached
                                        // values read by CODE_REFRESHTOP. Shorter replies change
                                        // nothing.
                                        if (userAssetBean!=null&&userAssetBean.getData()!=null&&userAssetBean.getData().size()>=3){
                                            hptext.setText(userAssetBean.getData().get(0).getQuantity()+"");
                                            coin.setText(userAssetBean.getData().get(1).getQuantity()+"");
                                            gemtext.setText(userAssetBean.getData().get(2).getQuantity()+"");
                                            toUpDataHomeInfoView(userAssetBean.getData().get(0).getQuantity(),userAssetBean.getData().get(1).getQuantity(),userAssetBean.getData().get(2).getQuantity());
                                            //自行记录在sp里
                                            AppSharedPreferences.editorPutInt("HPNUM",userAssetBean.getData().get(0).getQuantity());
                                            AppSharedPreferences.editorPutInt("COINNUM",userAssetBean.getData().get(1).getQuantity());
                                            AppSharedPreferences.editorPutInt("GEMNUM",userAssetBean.getData().get(2).getQuantity());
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
     * Opens the shop with the tab index passed as the indextable extra.
     */
    private void toShopAct(int indextable){
        Intent intent = new Intent(mContext,ShopActivity.class);
        intent.putExtra("indextable",indextable);
        mContext.startActivity(intent);
    }

    /**
     * Destroys any previous overlay, then adds a new one over the activity's content layout and
     * records that layout as its parent. Errors are printed, not raised.
     */
    private void toShowHomeInfoView(HomeInfoBean item) {
        try {
            if (mhomeInfoView!=null){
                mhomeInfoView.destory();
                mhomeInfoView = null ;

            }
            FrameLayout contentView =  (FrameLayout) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
            HomeInfoView homeInfoView = new HomeInfoView(mContext,item);

            contentView.addView(homeInfoView);
            homeInfoView.fatherLayout = contentView;//关键步骤
            mhomeInfoView = homeInfoView;
            mhomeInfoView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pushes new counters to the open overlay, if there is one.
     */
    private void toUpDataHomeInfoView(int hpnum ,int coinnum,int diamondnum) {
        if (mhomeInfoView!=null){
            mhomeInfoView.UpdataTopData(hpnum,coinnum,diamondnum);
        }
    }
}
