/*
 * Shows the signed-in user's account screen and keeps its numbers current. The cached profile from
 * UserState and the hp, coin and gem counters from AppSharedPreferences are shown first, then
 * replaced by authenticated OkGo requests for assets, home info, three profile counts and coin
 * growth. Coin growth runs two CountDownTimerSupport timers: a countdown that ends two hours after
 * the last gather, and a repeating 120-second cycle that adds coinRadix to the shown coin count
 * each time it ends. requestgather posts a gather, adds the gained coins to the stored total,
 * restarts both timers and flies coin sprites across the screen. EventBus events refresh the
 * counts and counters and start the ad-lottery reward. onDestroy unregisters from EventBus and
 * stops the timers.
 */
package com.selrelor.tv.business.userCenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.dyhdyh.support.countdowntimer.OnCountDownTimerListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.selrelor.lite.R;
import com.selrelor.tv.Fragment.HistoryVideoActivity;
import com.selrelor.tv.activity.MyShopBackPackActivity;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.activity.TalentGrowUpActivity;
import com.selrelor.tv.activity.VipActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFragment;
import com.selrelor.tv.bean.netmodel.OreModel;
import com.selrelor.tv.bean.netmodel.ScoutFragmentActorModel;
import com.selrelor.tv.bean.netmodel.UserAssetBean;
import com.selrelor.tv.bean.netmodel.UserHomeModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.event.UpdatePortraitInfoEvent;
import com.selrelor.tv.business.setting.CertificationActivity;
import com.selrelor.tv.business.setting.FeedbackActivity;
import com.selrelor.tv.business.setting.ModifiedDataActivity;
import com.selrelor.tv.business.setting.SettingActivity;
import com.selrelor.tv.business.works.WorksManageActivity;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.Constant;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.popup.NoImgOneBtnPop;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.LogUtils;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.SoundUtils;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.utils.glide.GlideUtils;
import com.selrelor.tv.view.CirclePercentBar;
import com.selrelor.tv.view.LotteryView;
import com.selrelor.tv.view.ObservableScrollView;
import com.selrelor.tv.view.Selrelor_toast;
import com.selrelor.tv.view.SpecialTextView;
import com.selrelor.tv.view.TalentGetMoneyView2;
import com.tendcloud.tenddata.TCAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterFragment extends BaseFragment {

    /**
     * The host activity, taken in onCreateView. Every intent, preference-backed view update and
     * overlay lookup goes through it, so it is null until onCreateView has run.
     */
    private FragmentActivity mContext;

    private ImageView mIvAvatar;
    private TextView mTvNickname, mTvNameTop, mTvId, mTvVip;
    private TextView mTvTag1, mTvTag2, mTvTag3;
    private LinearLayout mLlTag3;
    private SpecialTextView mTvTagCount1, mTvTagCount2, mTvTagCount3;
    private LinearLayout mLlBind;
    private TextView mTvBottom;
    private ImageView mIvBottom1, mIvBottom2;
    private RelativeLayout mRlVip;
    /**
     * Profile parsed from the cached user-center JSON by getUserInfo. It stays null when nothing
     * is cached, which is why initWidget and the three tag clicks check it first.
     */
    private UserLoginResModel.DataBean.UserInfoBean userInfoBean;
    /**
     * Cleared by manageClick and set true again by ClickTask once Constant.FAST_CLICK_DELAY_TIME
     * has passed on the timer thread.
     */
    private boolean canClick = true;

    /**
     * Window coordinates of the bottom text (anim1) and the avatar (anim2), filled by
     * initBottomAnim just before startBottomAnim uses their difference.
     */
    int[] anim1 = new int[2];
    int[] anim2 = new int[2];
    /**
     * A single java.util.Timer shared by ClickTask and TagClickTask, whose tasks run on its own
     * background thread. onDestroy cancels it, and a cancelled Timer throws IllegalStateException
     * on any later schedule call.
     */
    Timer timer = new Timer();

    /**
     * Created in onCreateView, then released and set to null in onDestroy.
     */
    SoundUtils soundUtils;
    private TDUtils tdUtils;
    LinearLayout taskli,watchadli,myskillli,historyli,mysubscribeli,shopli,feedbackli,myworkli,producerli;
    LinearLayout ll_user_center_open;
    SpecialTextView hptext,coin,gemtext;
    LinearLayout levelli,moneylli,jingyanlli;
    private ImageView moneyimg;
    private ImageView mineralimg;
    FrameLayout hpbtn,coinbtn,gemfl;
    TextView taskmsg;

    /**
     * The one tip popup in use. tipPop makes a new one only when none exists or the last one is no
     * longer showing, so a tap while a tip is open does nothing.
     */
    NoImgOneBtnPop pop;
    TextView viptext,viptime;
    /**
     * Membership flag from the home response. 1 shows the expiry line, and the value is passed to
     * VipActivity as "vipflag". It stays 0 until that response arrives.
     */
    int vipFlag;
    ImageView iv_user_center_vip;

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void immersionInit() {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // scrollview is null until initView has run, so this check skips the refresh if the
        // fragment becomes visible before its views exist.
        if (scrollview != null) {
            scrollview.scrollTo(0, 0);
            int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
            int coinnum = AppSharedPreferences.getInt("COINNUM", 0);
            int gemnum = AppSharedPreferences.getInt("GEMNUM", 0);
            hptext.setText("" + hpnum);
            coin.setText("" + coinnum);
            gemtext.setText("" + gemnum);
            // false refreshes only the coin count and radix. The running countdown and progress
            // cycle keep going instead of restarting.
            requestScoutData(false);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. Registering before initData means the
        // subscriber methods are live while the first requests go out.
        EventBus.getDefault().register(this);
        // With a null parent, the root element's layout_* attributes are ignored by
        // LayoutInflater.
        View view = inflater.inflate(R.layout.fragment_user_center, null);
        mContext = getActivity();
        soundUtils = new SoundUtils(
                mContext, 1);
        // Order matters: initView assigns the views, initData fills them and starts requests, and
        // setListener attaches to hpbtn, coinbtn, gemfl and mRlVip, which initView has to set
        // first.
        initView(view);
        initData();
        setListener();
        return view;
    }

    @Override
    public void initView(View view) {
        tdUtils = new TDUtils(mContext);
        // The activity's content frame. The flying-coin view and the lottery view are added here
        // so they draw above the whole screen, not inside the scroll view.
        contentView= (FrameLayout) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        scrollview = (ObservableScrollView) view.findViewById(R.id.scrollview);
        scrollview.setFocusableInTouchMode(true);
        scrollview.requestFocus();
        viptext = (TextView) view.findViewById(R.id.viptext);
        viptime = (TextView) view.findViewById(R.id.viptime);
        mRlVip = (RelativeLayout) view.findViewById(R.id.rl_user_center_vip);
        mTvVip = (TextView) view.findViewById(R.id.tv_user_center_vip);
        levelimg = (ImageView) view.findViewById(R.id.levelimg);
        // A plain "LV" badge is shown until requestUserInfo returns the real level.
        levelimg.setImageBitmap(Selrelor_toast.imageOfLevel_base(mContext,"LV"));
        taskmsg = (TextView) view.findViewById(R.id.taskmsg);
        iv_user_center_vip = (ImageView) view.findViewById(R.id.iv_user_center_vip);
        hpbtn = (FrameLayout) view.findViewById(R.id.hpbtn);
        coinbtn = (FrameLayout) view.findViewById(R.id.coinbtn);
        gemfl = (FrameLayout) view.findViewById(R.id.gemfl);
        hptext = (SpecialTextView) view.findViewById(R.id.hptext);
        coin = (SpecialTextView) view.findViewById(R.id.coin);
        gemtext = (SpecialTextView) view.findViewById(R.id.gemtext);
        mLlBind = (LinearLayout) view.findViewById(R.id.ll_user_center_bind);
        mIvAvatar = (ImageView) view.findViewById(R.id.iv_user_center_avatar);
        mTvNickname = (TextView) view.findViewById(R.id.tv_user_center_nickname);
        mTvNameTop = (TextView) view.findViewById(R.id.tv_user_center_name_top);
        mTvId = (TextView) view.findViewById(R.id.tv_user_center_id);
        RelativeLayout mRlSetting = (RelativeLayout) view.findViewById(R.id.rl_user_center_setting);
        moneyimg = (ImageView) view.findViewById(R.id.moneyimg);
        mineralimg = (ImageView) view.findViewById(R.id.mineralimg);
        RelativeLayout rl_user_center_updata = (RelativeLayout) view.findViewById(R.id.rl_user_center_updata);
        LinearLayout mLlTag1 = (LinearLayout) view.findViewById(R.id.ll_user_center_tag_1);
        LinearLayout mLlTag2 = (LinearLayout) view.findViewById(R.id.ll_user_center_tag_2);
        mLlTag3 = (LinearLayout) view.findViewById(R.id.ll_user_center_tag_3);
        mTvTagCount1 = (SpecialTextView) view.findViewById(R.id.stv_user_center_tag_count_1);
        mTvTagCount2 = (SpecialTextView) view.findViewById(R.id.stv_user_center_tag_count_2);
        mTvTagCount3 = (SpecialTextView) view.findViewById(R.id.stv_user_center_tag_count_3);

        mTvTag1 = (TextView) view.findViewById(R.id.tv_user_center_tag_1);
        mTvTag2 = (TextView) view.findViewById(R.id.tv_user_center_tag_2);
        mTvTag3 = (TextView) view.findViewById(R.id.tv_user_center_tag_3);

        mIvBottom1 = (ImageView) view.findViewById(R.id.iv_user_center_bottom_1);
        mIvBottom2 = (ImageView) view.findViewById(R.id.iv_user_center_bottom_2);
        mTvBottom = (TextView) view.findViewById(R.id.tv_user_center_bottom);

        taskli = (LinearLayout) view.findViewById(R.id.taskli);
        watchadli = (LinearLayout) view.findViewById(R.id.watchadli);
        myskillli = (LinearLayout) view.findViewById(R.id.myskillli);
        historyli = (LinearLayout) view.findViewById(R.id.historyli);
        mysubscribeli = (LinearLayout) view.findViewById(R.id.mysubscribeli);
        shopli = (LinearLayout) view.findViewById(R.id.shopli);
        feedbackli = (LinearLayout) view.findViewById(R.id.feedbackli);
        myworkli = (LinearLayout) view.findViewById(R.id.myworkli);
        producerli = (LinearLayout) view.findViewById(R.id.producerli);
        ll_user_center_open = (LinearLayout) view.findViewById(R.id.ll_user_center_open);
        circlePercentBar = (CirclePercentBar) view.findViewById(R.id.circle_bar);
        cointext = (SpecialTextView) view.findViewById(R.id.cointext);
        getmoneyli = (LinearLayout) view.findViewById(R.id.getmoneyli);
        leveltext = (SpecialTextView) view.findViewById(R.id.leveltext);

        moneyjiachengtext = (SpecialTextView) view.findViewById(R.id.moneyjiachengtext);
        jingyanjiachengtext = (SpecialTextView) view.findViewById(R.id.jingyanjiachengtext);

        levelli = (LinearLayout) view.findViewById(R.id.levelli);
        // Every listener set in this method and in setListener is this fragment, so all taps
        // arrive in onClick and are told apart by view id.
        levelli.setOnClickListener(this);
        moneylli = (LinearLayout) view.findViewById(R.id.moneylli);
        moneylli.setOnClickListener(this);
        jingyanlli = (LinearLayout) view.findViewById(R.id.jingyanlli);
        jingyanlli.setOnClickListener(this);

        mLlBind.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mRlSetting.setOnClickListener(this);
        mLlTag1.setOnClickListener(this);
        mLlTag2.setOnClickListener(this);
        mLlTag3.setOnClickListener(this);
        mIvBottom2.setOnClickListener(this);
        mTvBottom.setOnClickListener(this);

        taskli.setOnClickListener(this);
        watchadli.setOnClickListener(this);
        myskillli.setOnClickListener(this);
        historyli.setOnClickListener(this);
        mysubscribeli.setOnClickListener(this);
        shopli.setOnClickListener(this);
        feedbackli.setOnClickListener(this);
        myworkli.setOnClickListener(this);
        producerli.setOnClickListener(this);
        ll_user_center_open.setOnClickListener(this);
        rl_user_center_updata.setOnClickListener(this);
        getmoneyli.setOnClickListener(this);
        iv_user_center_vip.setOnClickListener(this);
        // Tells other subscribers, as the view is built, to show the bottom bar without animation.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.BOTTOM_VISIBLENOANIMA));
        ImageView watchadimg = (ImageView) view.findViewById(R.id.watchadimg);
        watchadimg.setImageResource(R.drawable.anim_animate_video_coin);
        // The cast holds only while the resource is an animation list. Any other drawable type
        // makes it throw ClassCastException.
        final AnimationDrawable animationDrawable = (AnimationDrawable) watchadimg.getDrawable();
        animationDrawable.start();
        // Stored counters, defaulting to 0, are shown at once so the top row has values before
        // requestTopData answers.
        int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
        int coinnum = AppSharedPreferences.getInt("COINNUM", 0);
        int gemnum = AppSharedPreferences.getInt("GEMNUM", 0);
        hptext.setText("" + hpnum);
        coin.setText("" + coinnum);
        gemtext.setText("" + gemnum);
    }



    @Override
    public void initData() {
        // getUserInfo must run before initWidget, which reads userInfoBean. requestScoutData(true)
        // is the only call that starts the countdown from the server's gather date.
        setStatusBarColor(mContext, R.color.black_10);
        getUserInfo();
        initWidget();
        requestTopData();
        requestScoutData(true);
        initRequest();
        // Announces that the user center is showing. onEvent has no case for this code, so this
        // fragment ignores its own post.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.TO_USERCENTER_FAGMENT));
    }

    @Override
    public void setListener() {
        // These three open the shop on tab 0, 1 or 2 through toShopAct.
        hpbtn.setOnClickListener(this);
        coinbtn.setOnClickListener(this);
        gemfl.setOnClickListener(this);
        mRlVip.setOnClickListener(this);
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        // Events with a null code are dropped, and codes without a case fall through the switch
        // with no effect.
        if (busEvent != null && busEvent.getCode() != null) {
            switch (busEvent.getCode()) {
                case CODE_FOLLOW_ADD:
                    // A follow change can alter any of the three counts, so all three are fetched
                    // again.
                    requestTagCount(1);
                    requestTagCount(2);
                    requestTagCount(3);
                    break;
                case CODE_REFRESHTOP:
                    // Re-reads the values that requestTopData, requestgather and requestWatchAd
                    // write to preferences.
                    int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
                    int coinnum = AppSharedPreferences.getInt("COINNUM", 0);
                    int gemnum = AppSharedPreferences.getInt("GEMNUM", 0);
                    hptext.setText("" + hpnum);
                    coin.setText("" + coinnum);
                    gemtext.setText("" + gemnum);
                    break;
                case CODE_ADV_WATCHED:
                    // The data must be an Integer, since the cast unboxes it. Null data throws
                    // NullPointerException. Only source 0 with a lottery view already created
                    // leads to the reward request.
                    int comefrom = (int) busEvent.getData();
                    if (comefrom == 0) {
                        if (videoEndView != null) {
                            requestWatchAd();
                        }
                    }
                    break;
                case CODE_REFRESH_MSGCOUNTM:
                    int count = (int) busEvent.getData();
                    // A positive count shows the task badge. INVISIBLE rather than GONE keeps its
                    // space in the layout.
                    if (count > 0) {
                        taskmsg.setVisibility(View.VISIBLE);
                    } else {
                        taskmsg.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void handleMsgFragment(Message msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_center_vip:
                // Dims the VIP row for a second while the certification screen opens.
                tagClick(mRlVip);
                Intents.startActivity(mContext, CertificationActivity.class);
                break;
            case R.id.ll_user_center_bind:
                Intents.bindPhone(mContext);
                break;
            case R.id.iv_user_center_avatar:
                Intents.startActivity(mContext, ModifiedDataActivity.class);
                break;
            case R.id.rl_user_center_setting:
                Intents.startActivity(mContext, SettingActivity.class);
                break;
            // Without cached user info the tags open nothing. "2" is passed for userType 2 and
            // "1" for all others. The last argument picks the profile tab (0 works, 1 following,
            // 2 fans).
            case R.id.ll_user_center_tag_1:
                if (userInfoBean == null) {
                    break;
                }
                if (userInfoBean.userType == 2) {
                    Intents.profileActivity(mContext, userInfoBean.getId(), userInfoBean.funcCodeList, userInfoBean.getAvatar(), userInfoBean.getNickname(), "2", 0);
                } else {
                    Intents.profileActivity(mContext, userInfoBean.getId(), userInfoBean.funcCodeList, userInfoBean.getAvatar(), userInfoBean.getNickname(), "1", 0);
                }
                break;
            case R.id.ll_user_center_tag_2:
                if (userInfoBean == null) {
                    break;
                }
                if (userInfoBean.userType == 2) {
                    Intents.profileActivity(mContext, userInfoBean.getId(), userInfoBean.funcCodeList, userInfoBean.getAvatar(), userInfoBean.getNickname(), "2", 1);
                } else {
                    Intents.profileActivity(mContext, userInfoBean.getId(), userInfoBean.funcCodeList, userInfoBean.getAvatar(), userInfoBean.getNickname(), "1", 1);
                }
                break;
            case R.id.ll_user_center_tag_3:
                if (userInfoBean == null) {
                    break;
                }
                if (userInfoBean.userType == 2) {
                    Intents.profileActivity(mContext, userInfoBean.getId(), userInfoBean.funcCodeList, userInfoBean.getAvatar(), userInfoBean.getNickname(), "2", 2);
                } else {
                    Intents.profileActivity(mContext, userInfoBean.getId(), userInfoBean.funcCodeList, userInfoBean.getAvatar(), userInfoBean.getNickname(), "1", 2);
                }
                break;
            case R.id.tv_user_center_bottom:
            case R.id.iv_user_center_bottom_2:
                // Both the text and the second image start the same flight. initBottomAnim
                // disables the image until the animation ends.
                initBottomAnim();
                break;

            case R.id.iv_user_center_vip:
                // Both this icon and the open row send the current vipFlag, so VipActivity sees 0
                // if the home response has not come back yet.
                Intent intent = new Intent(mContext, VipActivity.class);
                intent.putExtra("vipflag", vipFlag);
                startActivity(intent);
                break;

            case R.id.hpbtn:
                // Tab index 0 is hp, 1 is coins and 2 is gems, matching the order requestTopData
                // uses for the asset list.
                toShopAct(0);
                break;
            case R.id.coinbtn:
                toShopAct(1);
                break;
            case R.id.gemfl:
                toShopAct(2);
                break;
            case R.id.getmoneyli:
                // coinCount includes radix added locally at the end of each cycle, so the button
                // works once the shown count is above zero, even before the server is asked.
                if (coinCount>0){
                    requestgather();
                }
                break;
            case R.id.taskli://任务
                Intents.startActivity(mContext, TalentGrowUpActivity.class);
                break;
            case R.id.watchadli://看广告
                // The lottery overlay needs the network for the later reward post. Offline, only a
                // toast is shown.
                if (NetworkUtil.isNetwork(mContext)) {
                    toshowVideoEndView();
                } else {
                    MToast.makeShortText(R.string.Network_error);
                }
                break;
            case R.id.myskillli://我的修业
                Intents.startActivity(mContext, MyShopBackPackActivity.class);
                break;
            case R.id.historyli://播放历史
                Intents.startActivity(mContext, HistoryVideoActivity.class);
                break;
            case R.id.mysubscribeli://我的订阅
                Intents.startActivity(mContext, SubscribeActivity.class);
                break;
            case R.id.shopli://商店
                Intents.startActivity(mContext, ShopActivity.class);
                break;
            case R.id.feedbackli://反馈
                Intents.startActivity(mContext, FeedbackActivity.class);
                break;
            case R.id.myworkli://我的作品
                Intents.startActivity(mContext, WorksManageActivity.class);
                break;
            case R.id.producerli:
                Intents.startActivity(mContext, H5Activity.class);
                break;
            case R.id.ll_user_center_open:
                Intent intent1 = new Intent(mContext, VipActivity.class);
                intent1.putExtra("vipflag", vipFlag);
                startActivity(intent1);
                break;
            case R.id.rl_user_center_updata:
                Intents.startActivity(mContext, ModifiedDataActivity.class);
                break;

            case R.id.levelli:
                // Each info row opens a one-button popup anchored to the avatar, with a title and
                // an explanation text.
                tipPop("用户等级","用户等级通过经验来提来，经验可以通过日常任务，观看闪剧获得，同时花费钻石也会获得经验哦。");
                break;

            case R.id.moneylli:
                tipPop("金币加成","金币加成可以通过提升等级、开通闪剧会员提升。该加成在获得金币时使用，金币可能会有小数，但是一般不展示，满整后会自动增加。");
                break;

            case R.id.jingyanlli:
                tipPop("经验加成","经验加成可以通过提升等级、开通闪剧会员提升。该加成在获得经验时使用，经验可能会有小数，但是一般不展示，满整后会自动增加。");
                break;
        }
    }


    /**
     * Whole days since createdAt in milliseconds, never below 1. Created 36 hours ago gives
     * 129,600,000 / 86,400,000 = 1 by integer division. Twelve hours ago gives 0, which is raised
     * to 1, as is a createdAt in the future.
     */
    private String getTime(long createdAt) {
        long t = System.currentTimeMillis();
        long cha = (t - createdAt);
        long getDay = cha / 1000 / 60 / 60 / 24;
        if (getDay < 1) {
            getDay = 1;
        }
        return getDay + "";
    }

    private void getUserInfo() {
        // Gson returns null for null input, leaving userInfoBean null when nothing is cached.
        Gson gson = new Gson();
        userInfoBean = gson.fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
    }

    private void initWidget() {
        // The three labels are set unconditionally, so they appear even without a cached profile.
        mTvTag1.setText("作品");
        mTvTag2.setText("关注");
        mTvTag3.setText("粉丝");
        if (userInfoBean != null) {
            // The VIP row is shown only for userType 2 and hidden for every other type.
            if (userInfoBean.userType == 2) {
                mRlVip.setVisibility(View.VISIBLE);

                StringBuilder builder = new StringBuilder();
                builder.append("闪剧");
                for (int i = 0; i < userInfoBean.funcCodeList.size(); i++) {
                    if (i == userInfoBean.funcCodeList.size() - 1) {
                        builder.append(getStaffName(userInfoBean.funcCodeList.get(i)));
                    } else {
                        builder.append(getStaffName(userInfoBean.funcCodeList.get(i))).append(" / ");
                    }
                }

            } else {
                mRlVip.setVisibility(View.GONE);
            }
            // The bind prompt is hidden once a phone number or any of the WeChat, QQ or Weibo
            // bindings exists, and shown otherwise.
            if ((userInfoBean.getPhone() != null && !TextUtils.isEmpty(userInfoBean.getPhone().getNumber())) || userInfoBean.isIsWechatBind() || userInfoBean.isIsQQBind() || userInfoBean.isIsWeiboBind()) {
                mLlBind.setVisibility(View.GONE);
            } else {
                mLlBind.setVisibility(View.VISIBLE);
            }
            // Avatar, nickname and id are written only when present, so an empty value leaves
            // whatever the view already shows.
            if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
                GlideUtils.setNetCircleImage(mContext, userInfoBean.getAvatar(), mIvAvatar);
            }
            if (!TextUtils.isEmpty(userInfoBean.getNickname())) {
                mTvNickname.setText(userInfoBean.getNickname());
            }
            if (userInfoBean.getPid() != 0) {
                mTvId.setText("闪剧号:" + userInfoBean.getPid());
            }
            // The day count comes from getTime, so the bottom text says at least 1 day.
            mTvBottom.setText("你已经在闪剧的世界里待了 " + getTime(userInfoBean.createdAt) + " 天\n超棒的 ( *¯ ³¯*)♡\u3118\u3085");
        }
    }

    /**
     * Maps a function code to a role label: 40 writer, 45 director, 30 actor, 10 producer. Any
     * other code gives an empty label.
     */
    private String getStaffName(int funcCode) {
        String name = "";
        switch (funcCode) {
            case 40:
                name = "编剧";
                break;
            case 45:
                name = "导演";
                break;
            case 30:
                name = "演员";
                break;
            case 10:
                name = "制作人";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Four independent asynchronous requests. Their callbacks can arrive in any order, and each
     * writes only its own views.
     */
    private void initRequest() {
        requestUserInfo();
        requestTagCount(1);
        requestTagCount(2);
        requestTagCount(3);
    }

    private void initBottomAnim() {
        // Plays the sound, blocks repeat taps and captures both positions before the animation
        // reads anim1 and anim2.
        soundUtils.loveSound();
        mIvBottom2.setEnabled(false);
        mTvBottom.getLocationInWindow(anim1);
        mIvAvatar.getLocationInWindow(anim2);
        startBottomAnim(mIvBottom2);
    }

    private void startBottomAnim(ImageView imageView) {
        CommonUtils.jumpAnim(mContext, mIvBottom1);
        // The image moves half the way from the bottom text to the avatar, plus fixed dp offsets.
        // With the text at (100, 1500) and the avatar at (40, 200), it moves (40-100)/2 = -30 px
        // plus 10 dp across and (200-1500)/2 = -650 px plus 117 dp up.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, (anim2[0] - anim1[0]) / 2 + CommonUtils.dip2px(mContext, 10),
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, (anim2[1] - anim1[1]) / 2 + CommonUtils.dip2px(mContext, 117));
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 3.0f, 1.0f, 3.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // false lets each child keep its own interpolator. Translate, fade to zero and a 3x scale
        // about the view centre play together.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Re-enables the image first, so a missing store app still leaves the button
                // usable.
                mIvBottom2.setEnabled(true);
                try {
                    // Opens the store details page for this package. With no app to handle the
                    // intent, startActivity throws ActivityNotFoundException and a toast is shown
                    // instead.
                    Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "不能打开app市场！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Setting the duration on the set applies the same 600 ms to all three animations.
        animationSet.setDuration(600);
        imageView.startAnimation(animationSet);
    }

    private void requestUserInfo() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean dataBean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        // Without a cached session token no request is made, and the level and membership views
        // keep their current content.
        if (dataBean == null || dataBean.getToken() == null) {
            return;
        }
        OkGo.<String>get("https://api.video-app.example/fresh2/user/home")// 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .cacheKey("cachePostKey")        // 设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + dataBean.getToken())
                .params("userId", dataBean.getUserInfo().getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        Log.e("requestUserInfo", json);
                        if (json != null && !TextUtils.isEmpty(json)) {
                            UserHomeModel userLoginResModel = UserHomeModel.turn(json, UserHomeModel.class);
                            if (userLoginResModel != null && userLoginResModel.getData() != null) {
                                // A level of 7 shows as "Lv7" and redraws the badge. A coin bonus
                                // of 20 shows as "+20%".
                                leveltext.setText("Lv" + userLoginResModel.getData().getLevel());
                                levelimg.setImageBitmap(Selrelor_toast.imageOfLevel_base(mContext,"Lv" + userLoginResModel.getData().getLevel()));
                                moneyjiachengtext.setText("+" + userLoginResModel.getData().getCoinPlus() + "%");
                                jingyanjiachengtext.setText("+" + userLoginResModel.getData().getExpPlus() + "%");
                                vipFlag = userLoginResModel.getData().getVip();
                                // Only 1 counts as a member: the filled tag and the expiry date
                                // formatted by DateFormatterTool are shown. Any other value shows
                                // the empty tag and hides the date.
                                if (vipFlag == 1) {
                                    iv_user_center_vip.setImageResource(R.mipmap.tag_vip);
                                    viptext.setText("已开通闪剧会员");
                                    long vipExpire = userLoginResModel.getData().getVipExpire();
                                    String viptimestr = DateFormatterTool.getDateToString2(vipExpire);
                                    viptime.setText(viptimestr + "到期");
                                    viptime.setVisibility(View.VISIBLE);
                                } else {
                                    iv_user_center_vip.setImageResource(R.mipmap.tag_vip_empty);
                                    viptext.setText("开通闪剧会员，经验金币加成通通翻倍！");
                                    viptime.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Position 1 fetches the works count, 2 the following count and 3 the fans count. position is
     * final so the callback can pick the matching view.
     */
    private void requestTagCount(final int position) {
        String url = "";
        switch (position) {
            case 1:
                url = "https://api.video-app.example/fresh2/zoe/game/count";
                break;
            case 2:
                url = "https://api.video-app.example/fresh2/zoe/follow/count";
                break;
            case 3:
                url = "https://api.video-app.example/fresh2/zoe/fans/count";
                break;
        }
        Gson gson = new Gson();
        UserLoginResModel.DataBean userInfo = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (userInfo != null&&userInfo.getToken()!=null) {
            OkGo.<String>get(url)  // 请求方式和请求url
                    .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                    .cacheKey("cachePostKey") // 设置当前请求的缓存key,建议每个不同功能的请求设置一个
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + userInfo.getToken())
                    .params("userId", userInfo.getUserInfo().getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            LogUtils.d(s);
                            JSONObject object;
                            try {
                                object = new JSONObject(s);
                                // Only code 0 updates a count. A missing or non-integer "data"
                                // throws JSONException, which is logged and leaves the old text.
                                if (object.getInt("code") == 0) {
                                    switch (position) {
                                        case 1:
                                            mTvTagCount1.setText("" + object.getInt("data"));
                                            break;
                                        case 2:
                                            mTvTagCount2.setText("" + object.getInt("data"));
                                            break;
                                        case 3:
                                            mTvTagCount3.setText("" + object.getInt("data"));
                                            break;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Subscribe
    public void onUpdatePortraitInfoEvent(UpdatePortraitInfoEvent event) {
        // Moves the work onto the main thread, since the event may be delivered on the poster's
        // thread and views must be changed on the UI thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Re-reads the cache before redrawing, because initWidget only reads userInfoBean.
                getUserInfo();
                initWidget();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first keeps events from reaching this fragment while its helpers and
        // timers are torn down.
        EventBus.getDefault().unregister(this);
        if (soundUtils != null) {
            soundUtils.clearSound();
            soundUtils = null;
        }
        if (tdUtils != null) {
            tdUtils.toDestory();
            tdUtils = null;
        }
        // The coin loop, the countdown and the click timer end with the screen.
        if (mTimer != null) {
            mTimer.stop();
        }
        if (gitmTimer != null) {
            gitmTimer.stop();
        }
        timer.cancel();
    }

    /**
     * Window.setStatusBarColor exists only from API 21, so earlier versions keep their status bar
     * unchanged.
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // leveltext is set only by initView, so this skips the home request on a resume before the
        // views exist.
        if (leveltext != null) {
            requestUserInfo();
        }

        // Paired with onPageEnd in onPause under the same page name, so the analytics page time
        // covers the resumed period.
        TCAgent.onPageStart(mContext, "我的");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(mContext, "我的");
    }

    private void manageClick() {
        // Blocks clicks until ClickTask runs after the fast-click delay on the shared timer.
        canClick = false;
        timer.schedule(new ClickTask(), Constant.FAST_CLICK_DELAY_TIME);
    }

    /**
     * Dims the view for one second. TagClickTask runs on the Timer thread and posts the reset to
     * the view's main thread.
     */
    private void tagClick(View view) {
        view.setAlpha((float) 0.5);
        timer.schedule(new TagClickTask(view), 1000);
    }

    class ClickTask extends TimerTask {
        @Override
        public void run() {
            canClick = true;
        }
    }

    class TagClickTask extends TimerTask {
        private View v;

        public TagClickTask(View view) {
            this.v = view;
        }

        @Override
        public void run() {
            // View setters must run on the UI thread, hence the post.
            v.post(new Runnable() {
                @Override
                public void run() {
                    v.setAlpha((float) 1);
                }
            });
        }
    }

    /**
     * True when no 120-second cycle is running: at the start, after the countdown ends, or when
     * the gather window has passed. getSuccessMethod starts a new cycle only when it is true.
     */
    private boolean circleboolean = true;

    CirclePercentBar circlePercentBar;
    /**
     * mTimer is the current 120-second cycle and is replaced every time one finishes. gitmTimer is
     * the long countdown to the end of the gather window.
     */
    CountDownTimerSupport mTimer;
    CountDownTimerSupport gitmTimer;
    SpecialTextView cointext;
    LinearLayout getmoneyli;
    /**
     * The last successful coin-growth response. initWidget2 reads the radix, coin count and gather
     * date from it.
     */
    OreModel oreModel;


    /**
     * refreshTime is true only from initData. The other callers pass false, so their responses
     * update the counts but leave the timers alone.
     */
    public void requestScoutData(final boolean refreshTime) {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean != null&&databean.getToken()!=null) {
            OkGo.<String>get("https://api.video-app.example/fresh2/user/coin/grow")// 请求方式和请求url
                    .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                    .cacheKey("cachePostKey")       // 设置当前请求的缓存key,建议每个不同功能的请求设置一个
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body().toString();
                            Log.e("requestScoutData", json);
                            JSONObject object;
                            try {
                                object = new JSONObject(json);
                                int code = object.getInt("code");
                                // A non-zero code leaves oreModel and the coin views unchanged.
                                if (code == 0) {
                                    oreModel = OreModel.turn(json, OreModel.class);
                                    initWidget2(refreshTime);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * coinRadix is the number of coins added per finished cycle, coinCount the pending coins shown
     * in cointext, and getcoin the amount from the last gather.
     */
    int coinRadix;
    private int coinCount;
    int getcoin;

    private void initWidget2(boolean refreshTime) {
        if (oreModel != null && oreModel.getData() != null) {
            coinRadix = oreModel.getData().getCoinRadix();
            coinCount = (int) oreModel.getData().getCoin();
            cointext.setText("" + coinCount);
            if (refreshTime) {
                // The countdown is rebuilt from the server's gather date only when asked.
                // Otherwise the running timers stay in charge.
                timeMethod(oreModel.getData().getGatherDate());
            }
            // Passes the gather date on to other subscribers through CODE_REFRESH_MSGCOUNTMCOIN.
            BaseBusEvent busEvent= new BaseBusEvent(BusEventCode.CODE_REFRESH_MSGCOUNTMCOIN);
            busEvent.setData(oreModel.getData().getGatherDate());
            EventBus.getDefault().post(busEvent);
        }
    }
    private void toplayProgress() {
        if (circlePercentBar != null) {
            // Clears the ring and animates it back up to 100 with a decelerating curve at the
            // start of each cycle.
            circlePercentBar.resetData();
            circlePercentBar.setPercentData(100, new DecelerateInterpolator());
        }
    }

    private void timeMethod(long endT) {
        // The gather window lasts two hours after endT. Gathered 30 minutes ago: (7,200,000 −
        // 1,800,000) / 1000 = 5,400 seconds, so a 5,400,000 ms countdown and a new 120-second
        // cycle start. Gathered two hours or more ago: ss ≤ 0, the ring is filled and the cycle is
        // stopped.
        long optTimerlong = 2 * 3600 * 1000;
        long startT = System.currentTimeMillis();
        long ss = (optTimerlong + endT - startT) / 1000;// 共计秒数
        int mm = (int) ss / 60;
        int hh = (int) ss / 3600;
        int dd = hh / 24;
        if (ss <= 0) {
            circlePercentBar.resetMaxData();
            circleboolean = true;
            if (mTimer != null) {
                mTimer.stop();
            }
        } else {
            optTimerlong = ss * 1000;
            mTimerMethod(optTimerlong);
            initProgressBar(120 * 1000);
            circleboolean = false;
        }

    }

    private void mTimerMethod(long optTimerlong) {
        // Ticks every 10 ms. When it finishes it stops the current cycle and sets circleboolean,
        // so coins stop accumulating once the window is over.
        gitmTimer = new CountDownTimerSupport(optTimerlong, 10);
        gitmTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                chargeSecondsToNowTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (mTimer != null) {
                    mTimer.stop();
                }
                circleboolean = true;
            }
        });
        gitmTimer.start();
    }

    /**
     * Splits the remaining milliseconds into days, hours, minutes and seconds, but prints only
     * hours:minutes:seconds with two-digit padding. 5,400,000 ms is 0 days, 1 hour, 30 minutes and
     * 0 seconds, giving "01:30:00". Whole days are left out of the output.
     */
    public String chargeSecondsToNowTime(long millisUntilFinished) {
        long days = millisUntilFinished / (1000 * 60 * 60 * 24);// 天
        long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24))
                / (1000 * 60 * 60);// 小时
        long minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours
                * (1000 * 60 * 60))
                / (1000 * 60);
        long seconds = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours
                * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
        /**
         * 当 小时数 分钟数 秒数 为个位数时,前面 + 0,比如9点09分9秒,应该是09:09:09
         */
        String hourstr = hours + "";
        if (hours <= 9) {
            hourstr = "0" + hours;
        }
        String minutestr = minutes + "";
        if (minutes <= 9) {
            minutestr = "0" + minutes;
        }
        String secondstr = seconds + "";
        if (seconds <= 9) {
            secondstr = "0" + seconds;
        }
        return hourstr + ":" + minutestr + ":" + secondstr;
    }

    /**
     * Each run lasts the given time, ticking every 100 ms. On finish it adds coinRadix to the
     * shown count and starts a new 120-second run, so the chain continues until the newest mTimer
     * is stopped. For example, a count of 12 with a radix of 3 becomes 15.
     */
    private void initProgressBar(long optTimerlong) {
        toplayProgress();
        mTimer = new CountDownTimerSupport(optTimerlong, 100);
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                coinCount = coinCount + coinRadix;
                cointext.setText("" + coinCount);
                initProgressBar(120 * 1000);
            }
        });
        mTimer.start();
    }

    private void getSuccessMethod() {
        // After a gather, pending coins start again from zero.
        coinCount = 0;
        cointext.setText("" + coinCount);
        long optTimerlong = 7200*1000;
        // The old countdown is stopped before a fresh two-hour one (7,200,000 ms) replaces it. The
        // 120-second cycle restarts only if none was running, so a cycle in progress is kept.
        if (gitmTimer != null) {
            gitmTimer.stop();
        }
        mTimerMethod(optTimerlong);
        if (circleboolean){
            circleboolean = false;
            if (mTimer != null) {
                mTimer.stop();
            }
            initProgressBar(120 * 1000);
        }
    }

    /**
     * Stops a second gather post from starting while one is in flight. It is reset when the
     * response or the error arrives.
     */
    private boolean canRequest = true;

    public void requestgather() {
        if (NetworkUtil.isNetwork(mContext)) {
            if (canRequest) {
                canRequest = false;
                Gson gson = new Gson();
                UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                if (databean != null&&databean.getToken()!=null) {
                    OkGo.<String>post("https://api.video-app.example/fresh2/user/coin/gather")// 请求方式和请求url
                            .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                            .cacheKey("cachePostKey")        // 设置当前请求的缓存key,建议每个不同功能的请求设置一个
                            .cacheMode(CacheMode.DEFAULT)
                            .headers("client", "android")
                            .headers("authorization", "Bearer " + databean.getToken())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    canRequest = true;
                                    String json = response.body().toString();
                                    Log.e("toShowProconview", "" + json);
                                    JSONObject js;
                                    try {
                                        js = new JSONObject(json);
                                        int code = js.getInt("code");
                                        if (code == 0) {// code  0是成功  非0是失败
                                            String data = js.getString("data");
                                            // A non-empty "data" field is read as an object whose
                                            // "coin" is the amount gained.
                                            if (!TextUtils.isEmpty(data)) {
                                                JSONObject dataobject = js.getJSONObject("data");
                                                getcoin = dataobject.getInt("coin");
                                                Log.e("toShowProconview", getcoin + "------2");
                                                // The gain is added to the stored total: 500 stored
                                                // plus 36 gathered stores 536. CODE_REFRESHTOP or
                                                // onSupportVisible later shows the new total.
                                                int oldcoinnum = AppSharedPreferences.getInt("COINNUM", 0);
                                                int newcoinnum = oldcoinnum + getcoin;
                                                AppSharedPreferences.editorPutInt("COINNUM", newcoinnum);
                                                // Resets the timers, plays the coin flight, then
                                                // refreshes the count and radix without restarting
                                                // the timers.
                                                getSuccessMethod();
                                                toShowProconview(getcoin);
                                                requestScoutData(false);
                                            } else {
                                                MToast.makeShortText("收取失败");
                                            }
                                        } else {
                                            MToast.makeShortText("收取失败");
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // Re-opens the gate so the user can try again after a failed
                                    // post.
                                    canRequest = true;
                                }
                            });
                }
            }
        } else {
            MToast.showToast(mContext, MToast.TYPE_NO_NETWORK);
            canRequest = true;
        }
    }

    private void toShowProconview(int getcoin) {
        Log.e("toShowProconview", "" + getcoin);
        try {
            int[] location = new int[2];
            // Screen coordinates of the money icon (target) and the mineral icon (start) are
            // handed to TalentGetMoneyView2 with the gained amount and the number of sprites to
            // draw.
            moneyimg.getLocationOnScreen(location);
            int x = location[0];// x坐标
            int y = location[1];// y坐标
            int[] location2 = new int[2];
            mineralimg.getLocationOnScreen(location2);
            int startx = location2[0];// x坐标
            int starty = location2[1];// y坐标
            Log.e("55578798797", "startx=" + startx + ";starty=" + starty);
            int drawCoinNum = getDrawCoinNum(getcoin, coinRadix);
            TalentGetMoneyView2 videoendgetproconview = new TalentGetMoneyView2(getActivity(), getcoin, x, y, startx, starty,drawCoinNum);
            // Falls back to looking up the content frame if contentView has not been set. Any
            // exception here is logged, and only the animation is skipped.
            if (contentView!= null) {
                contentView.addView(videoendgetproconview);
            } else {
                contentView= (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                contentView.addView(videoendgetproconview);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Number of sprites for a gain: up to 50 it equals the gain, from 51 to 360 it is (gain − 50)
     * / 10 + 50, above 360 it is 80 or 180. Examples: 200 gives 150 / 10 + 50 = 65; 360 gives 81;
     * zero or less gives 0.
     */
    private int getDrawCoinNum(int curPopcorn, int per) {
        int drawCoinNum = 0;
        if (curPopcorn > 0 && curPopcorn <= 50) {
            drawCoinNum = curPopcorn;
        } else if (curPopcorn > 50 && curPopcorn <= 360) {
            drawCoinNum = (curPopcorn - 50) / 10 + 50;
        } else if (curPopcorn > 360) {

            // Integer division capped at 1, so the result is 80 when the gain is below per × 720
            // and 180 otherwise. With per = 1, a gain of 500 gives 0 → 80 and 800 gives 1 → 180. A
            // per of 0 throws ArithmeticException, which the caller catches, so no animation is
            // shown.
            int ratio = curPopcorn / (per * 6 * 120);
            if (ratio > 1) {
                ratio = 1;
            }

            drawCoinNum = ratio * 100 + 80;
        }
        return drawCoinNum;
    }

    private void toPlayGetCoinSound(int coinnum) {
    }
    /**
     * The activity's content frame, set in initView and looked up again when it is null before an
     * overlay is added.
     */
    FrameLayout contentView;
    ObservableScrollView scrollview;

    /**
     * The lottery overlay last added by toshowVideoEndView. onEvent and toChouJiang act only once
     * it exists.
     */
    LotteryView videoEndView;
    ScoutFragmentActorModel scoutFragmentActorModel;

    private void toshowVideoEndView() {
        // The wheel is built from a fixed list of twelve coin amounts held in this method, not
        // from a request.
        String json = "{\"code\":0,\"data\":[{\"coin\":100},{\"coin\":10},{\"coin\":20},{\"coin\":100},{\"coin\":6},{\"coin\":10},{\"coin\":20},{\"coin\":100},{\"coin\":6},{\"coin\":10},{\"coin\":20},{\"coin\":100}],\"message\":\"success\"}";
        scoutFragmentActorModel = ScoutFragmentActorModel.turn(json, ScoutFragmentActorModel.class);
        // Each call adds a new LotteryView on top of the content and moves the reference to it.
        videoEndView = new LotteryView(mContext, scoutFragmentActorModel);
        if (contentView!= null) {
            contentView.addView(videoEndView);
        } else {
            contentView= (FrameLayout) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.addView(videoEndView);
        }
    }

    SpecialTextView leveltext;
    ImageView levelimg;
    SpecialTextView moneyjiachengtext;
    SpecialTextView jingyanjiachengtext;

    public void requestTopData() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean != null&&databean.getToken()!=null) {
            OkGo.<String>get("https://api.video-app.example/fresh2/user/asset")// 请求方式和请求url
                    .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                    .cacheKey("cachePostKey")        // 设置当前请求的缓存key,建议每个不同功能的请求设置一个
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body().toString();
                            Log.e("requestTopData", json);
                            if (json != null && !TextUtils.isEmpty(json)) {
                                JSONObject js;
                                try {
                                    js = new JSONObject(json);
                                    int code = js.getInt("code");
                                    if (code == 0) {// code  0是成功  非0是失败
                                        UserAssetBean userAssetBean = UserAssetBean.turn(json, UserAssetBean.class);
                                        // At least three asset entries are required. Entries 0, 1
                                        // and 2 are shown and stored as hp, coins and gems, in
                                        // that order.
                                        if (userAssetBean != null&&userAssetBean.getData()!=null&&userAssetBean.getData().size()>=3) {
                                            hptext.setText(""+userAssetBean.getData().get(0).getQuantity());
                                            coin.setText(""+userAssetBean.getData().get(1).getQuantity());
                                            gemtext.setText(""+userAssetBean.getData().get(2).getQuantity());
                                            // Stored so onSupportVisible, initView and the
                                            // CODE_REFRESHTOP event can show these values without
                                            // a request.
                                            AppSharedPreferences.editorPutInt("HPNUM",userAssetBean.getData().get(0).getQuantity());
                                            AppSharedPreferences.editorPutInt("COINNUM",userAssetBean.getData().get(1).getQuantity());
                                            AppSharedPreferences.editorPutInt("GEMNUM",userAssetBean.getData().get(2).getQuantity());
                                        }
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    private void toShopAct(int indextable) {
        Intent intent = new Intent(mContext, ShopActivity.class);
        // ShopActivity reads "indextable" to choose the opening tab.
        intent.putExtra("indextable", indextable);
        mContext.startActivity(intent);

    }

    public void requestWatchAd() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean dataBean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (dataBean != null&&dataBean.getToken()!=null) {
            // Sent when the CODE_ADV_WATCHED event arrives from source 0.
            OkGo.<String>post("https://api.video-app.example/fresh2/shop/ad/coin")// 请求方式和请求url
                    .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                    .cacheKey("cachePostKey")        // 设置当前请求的缓存key,建议每个不同功能的请求设置一个
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + dataBean.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body().toString();
                            Log.e("requestWatchAd", json);
                            if (json != null && !TextUtils.isEmpty(json)) {
                                JSONObject js;
                                try {
                                    js = new JSONObject(json);
                                    int code = js.getInt("code");
                                    if (code == 0) {// code  0是成功  非0是失败
                                        String data = js.getString("data");
                                        if (!TextUtils.isEmpty(data)) {
                                            JSONObject dataobject = js.getJSONObject("data");
                                            int coin = dataobject.getInt("coin");
                                            int adCoin = dataobject.getInt("adCoin");
                                            // Unlike a gather, which adds to the stored total,
                                            // this stores the server's coin total directly.
                                            AppSharedPreferences.editorPutInt("COINNUM", coin);
                                            // A successful response spins the wheel with the
                                            // server's adCoin. Every failure path, including a
                                            // missing token, a network error or a parse failure,
                                            // calls toChouJiang with 1.
                                            toChouJiang(adCoin);
                                        } else {
                                            toChouJiang(1);
                                        }
                                    } else {
                                        toChouJiang(1);
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    toChouJiang(1);
                                }
                            } else {
                                toChouJiang(1);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            toChouJiang(1);
                        }
                    });
        } else {
            toChouJiang(1);
        }
    }

    private void tipPop(String title, String msg) {
        // Anchored to the avatar. No new popup is made while one is already showing.
        if (pop == null || !pop.isShow()) {
            pop = new NoImgOneBtnPop(mContext);
            pop.initPopupWindow(mIvAvatar, title, msg);
        }

    }

    private void toChouJiang(int adCoin) {
        // Does nothing when no lottery view has been shown yet.
        if (videoEndView != null) {
            videoEndView.setChouJiangAnimation(adCoin);
        }
    }
}
