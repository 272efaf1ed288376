package com.selrelor.tv.activity;
import android.app.Service;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.selrelor.tv.adapter.AttrAdapter;
import com.selrelor.tv.adapter.VideoPlayFeelingAdapter;
import com.selrelor.tv.adapter.VideoPlayTextSelectAdapter;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.netmodel.OptionModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.ShareUtils;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.utils.VideoPlaySoundUtils;
import com.selrelor.tv.utils.qq.ShareIUiCallBackListener;
import com.selrelor.tv.utils.weibo.WBShareCallBackListener;
import com.selrelor.tv.view.AutoCardView;
import com.selrelor.tv.view.CustomTextView;
import com.selrelor.tv.view.ImageTextView;
import com.selrelor.tv.view.PictureProgressBar;
import com.selrelor.tv.view.SpecialTextView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Video playback screen for a drama: sets up the Tencent VOD player, the option list, the like,
 * comment and share controls and the bottom bars, and receives player events through
 * ITXVodPlayListener.
 */
public class SeriesDetailActivity extends BaseActivity implements ITXVodPlayListener {



    private RecyclerView videoOptionsRecyclerView;
    private VideoPlayTextSelectAdapter videoPlayTextSelectAdapter;

    FrameLayout shareRlone;
    FrameLayout crewfl;
    ImageView crewimg;
    private String dramaId;
    private boolean isDraft;
    private String commentId;
    private String homepic;
    private String isTrailer;
    private String materialId;
    private RelativeLayout videoOptionsRL;
    private LinearLayout videoOptionsli;
    private ImageView default_img;

    private ImageView default_imgbg;


    private TXCloudVideoView mTXCloudVideoView;
    CountDownTimerSupport videotimer;
    private List<OptionModel> modeloption=new ArrayList<>();
    private LinearLayout layoutbottomli;
    private RelativeLayout layoutbottomli2;
    VideoPlaySoundUtils soundUtils;
    private boolean canplayboolean=false;








    Vibrator vibrator;
    RelativeLayout videoendimgrl;
    FrameLayout pinlunLL;  //评论按钮
    RelativeLayout topRl;
    LinearLayout layoutbottomm1;
    Animation showinAnimation;
    Animation showoutAnimation;
    Animation focuseinAnimation;
    Animation focuseoutAnimation;
    Animation inAnimation;
    Animation outAnimation;
    LottieAnimationView animation_view_loading;
    LottieAnimationView animation_view_shiguanjidonghua;
    RelativeLayout playorpauserl;  //播放暂停btn
    ImageView bottomline;
    RelativeLayout videoplaybottomrl;
    RelativeLayout videocolserl;
    RelativeLayout restartrl;
    ImageTextView playorpause;   //播放暂停btn

    LinearLayout bottomcoinli;
    RelativeLayout chuansongimgrl;
    //播放器视图设置
    RelativeLayout rl_video;
    RelativeLayout mainrl_video;
    private TXVodPlayer mVodPlayer;
    int windowwidth;
    int windowheight;
    TextView shiguangjitext;
    LinearLayout topleftli;
    LinearLayout toprightli;
    RecyclerView feelrecyclerview;
    VideoPlayFeelingAdapter feelingAdapter;
    SpecialTextView feelsum;
    FrameLayout feelsumfl;
    LinearLayout bottomhintli;

    ProgressBar progressBar1;
    PictureProgressBar pb_1;

    RecyclerView attrrec;
    AttrAdapter attrAdapter;
    ImageView iv_item_menu_actor_list_follow;
    SpecialTextView hptext;
    TextView bottomcointext;
    ImageView chuansongimg;
    ImageView insert_coin_animation;
    @Override
    public void initView() {
        insert_coin_animation=findViewById(com.selrelor.lite.R.id.insert_coin_animation);
        bottomcointext=findViewById(com.selrelor.lite.R.id.bottomcointext);
        chuansongimgrl=findViewById(com.selrelor.lite.R.id.chuansongimgrl);
                chuansongimg=findViewById(com.selrelor.lite.R.id.chuansongimg);
        topRl=findViewById(com.selrelor.lite.R.id.topRl);
        popsharebg=findViewById(com.selrelor.lite.R.id.popsharebg);
        //视频完播默认背景图
        videoendimgrl=findViewById(com.selrelor.lite.R.id.videoendimgrl);
        layoutbottomm1=findViewById(com.selrelor.lite.R.id.layoutbottomm1);
        topleftli=findViewById(com.selrelor.lite.R.id.topleftli);
        showinAnimation = AnimationUtils.loadAnimation(this,
                com.selrelor.lite.R.anim.alpa_in);
        showoutAnimation = AnimationUtils.loadAnimation(this,
                com.selrelor.lite.R.anim.alpa_out);
        // Screen size is read once here in raw pixels; the stored width and height are not
        // refreshed if the display size changes later.
        WindowManager wm = (WindowManager)  this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        windowwidth = dm.widthPixels;
        windowheight = dm.heightPixels;
        focuseinAnimation = AnimationUtils.loadAnimation(this,
                com.selrelor.lite.R.anim.focus_in);
        focuseoutAnimation = AnimationUtils.loadAnimation(this,
                com.selrelor.lite.R.anim.foucus_out);
        inAnimation = AnimationUtils.loadAnimation(this,
                com.selrelor.lite.R.anim.pop_bottom_in);
        outAnimation = AnimationUtils.loadAnimation(this,
                com.selrelor.lite.R.anim.pop_bottom_out);
        animation_view_loading=findViewById(com.selrelor.lite.R.id.animation_view_loading);
        endimgtext=findViewById(com.selrelor.lite.R.id.endimgtext);
        // The loading animation loops until it is stopped, and it starts before the player is
        // created so the screen is not blank while the video loads.
        startAnima(animation_view_loading,"json_player_loading.json",true);
        //视光记动画
        animation_view_shiguanjidonghua=findViewById(com.selrelor.lite.R.id.animation_view_shiguanjidonghua);
        autoCardView=findViewById(com.selrelor.lite.R.id.autoCardView);
        rl_video =findViewById(com.selrelor.lite.R.id.rl_video);
        mainrl_video =findViewById(com.selrelor.lite.R.id.main);
        layoutbottomli2 =findViewById(com.selrelor.lite.R.id.layoutbottomli2);
        layoutbottomli =findViewById(com.selrelor.lite.R.id.layoutbottomli);
        videocolserl=findViewById(com.selrelor.lite.R.id.videocolserl);
        //默认图UI变量
        default_img=findViewById(com.selrelor.lite.R.id.default_img);
        default_imgbg=findViewById(com.selrelor.lite.R.id.default_imgbg);
        mTXCloudVideoView = findViewById(com.selrelor.lite.R.id.cloud_video_view);
        videoplaybottomrl=findViewById(com.selrelor.lite.R.id.videoplaybottomrl);
        playorpauserl=findViewById(com.selrelor.lite.R.id.playorpauserl);
        playorpause=findViewById(com.selrelor.lite.R.id.playorpause);
        progressBar1=findViewById(com.selrelor.lite.R.id.progressBar1);
        likeNumTxt=findViewById(com.selrelor.lite.R.id.likeNumTxt);
        sharenumone=findViewById(com.selrelor.lite.R.id.sharenumone);
        pinlunNumTxt=findViewById(com.selrelor.lite.R.id.pinlunNumTxt);
        videoOptionsRL =findViewById(com.selrelor.lite.R.id.videoOptionsRL);
        videoOptionsli =findViewById(com.selrelor.lite.R.id.videoOptionsli);
        iv_item_menu_actor_list_follow=findViewById(com.selrelor.lite.R.id.iv_item_menu_actor_list_follow);
        crewfl=findViewById(com.selrelor.lite.R.id.crewfl);
        crewimg=findViewById(com.selrelor.lite.R.id.crewimg);
        videoOptionsRecyclerView =findViewById(com.selrelor.lite.R.id.videoOptionsRecyclerView);
        // Fixed size lets the RecyclerView skip relayout of itself when the option items change;
        // nested scrolling is off so the list does not take scroll gestures from the parent
        // layout.
        videoOptionsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        videoOptionsRecyclerView.setLayoutManager(linearLayoutManager);
        videoOptionsRecyclerView.setNestedScrollingEnabled(false);
        videoEndRL=findViewById(com.selrelor.lite.R.id.videoEndRL);
        restartrl=findViewById(com.selrelor.lite.R.id.restartrl);
        shiguangjitext=findViewById(com.selrelor.lite.R.id.shiguangjitext);
        speedreduceli=findViewById(com.selrelor.lite.R.id.speedreduceli);
        speedreducecustomtextview=findViewById(com.selrelor.lite.R.id.speedreducecustomtextview);
        historyrl=findViewById(com.selrelor.lite.R.id.historyrl);
        likefl=findViewById(com.selrelor.lite.R.id.likefl);
        pinlunLL=findViewById(com.selrelor.lite.R.id.pinlunLL);
        shareRlone=findViewById(com.selrelor.lite.R.id.shareRlone);
        animation_view_like=findViewById(com.selrelor.lite.R.id.animation_view_like);
        animation_view_pinlun=findViewById(com.selrelor.lite.R.id.animation_view_pinlun);
        animation_view_shareone=findViewById(com.selrelor.lite.R.id.animation_view_shareone);
        videoendlav=findViewById(com.selrelor.lite.R.id.videoendlav);
        hptext=findViewById(com.selrelor.lite.R.id.hptext);
        // The adapter is given the modeloption list itself, so options must be changed in that
        // list and the adapter notified; assigning a new list to the field would leave the adapter
        // showing the old one.
        videoPlayTextSelectAdapter = new VideoPlayTextSelectAdapter(com.selrelor.lite.R.layout.video_text_select_recyclerview_item, modeloption);
        videoPlayTextSelectAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        videoPlayTextSelectAdapter.setUpFetchEnable(false);
        videoPlayTextSelectAdapter.setEnableLoadMore(false);
        videoOptionsRecyclerView.setAdapter(videoPlayTextSelectAdapter);
        /**
         * 播放器初始化
         */
        mVodPlayer = new TXVodPlayer(this);
        // The player is bound to its view before the config is applied; the config is the default
        // TXVodPlayConfig because no fields are set on it.
        mVodPlayer.setPlayerView(mTXCloudVideoView);
        TXVodPlayConfig mConfig = new TXVodPlayConfig();
        /**
         * 播放器参数配置
         */
        mVodPlayer.setConfig(mConfig);
        initVideoImgView();
        pb_1=findViewById(com.selrelor.lite.R.id.pb_1);
        // Five clock frames, ordered 01 to 05; the progress bar stays invisible until a countdown
        // shows it.
        pb_1.setDrawableIds(new int[]{
                com.selrelor.lite.R.mipmap.image_clock_01,
                com.selrelor.lite.R.mipmap.image_clock_02,
                com.selrelor.lite.R.mipmap.image_clock_03,
                com.selrelor.lite.R.mipmap.image_clock_04,
                com.selrelor.lite.R.mipmap.image_clock_05});
        pb_1.setVisibility(View.INVISIBLE);
        vibrator = (Vibrator) SeriesDetailActivity.this.getSystemService(Service.VIBRATOR_SERVICE);
        // The play/pause button's state is kept in its view tag rather than a field, and starts at
        // 2; code that reads the tag must agree on this value.
        playorpause.setTag(2);
        // Schedules the bottom controls to hide after a delay, so they do not stay on screen once
        // playback begins.
        delay5000BottomInVisble();
        // Tells other screens over the EventBus to pause the home video, so two videos do not play
        // at the same time when this one starts.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_VIDEO));
        toprightli=findViewById(com.selrelor.lite.R.id.toprightli);

        // Starts with no data; items are supplied later through the adapter.
        feelingAdapter = new VideoPlayFeelingAdapter(com.selrelor.lite.R.layout.item_feelhead, null);
        feelsum=findViewById(com.selrelor.lite.R.id.feelsum);
        feelsumfl=findViewById(com.selrelor.lite.R.id.feelsumfl);
        feelrecyclerview=findViewById(com.selrelor.lite.R.id.feelrecyclerview);
        bottomline=findViewById(com.selrelor.lite.R.id.bottomline);
        bottomcoinli=findViewById(com.selrelor.lite.R.id.bottomcoinli);
        bottomspeedli=findViewById(com.selrelor.lite.R.id.bottomspeedli);
        bottomportalli=findViewById(com.selrelor.lite.R.id.bottomportalli);
        bottomhintli=findViewById(com.selrelor.lite.R.id.bottomhintli);

        feelrecyclerview.setHasFixedSize(true);
        // Horizontal row of feeling heads, while the attribute list below is vertical.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        feelrecyclerview.setLayoutManager(layoutManager);
        feelrecyclerview.setAdapter(feelingAdapter);

        //属性
        attrAdapter = new AttrAdapter(com.selrelor.lite.R.layout.item_video_top_attr, null);
        attrrec=findViewById(com.selrelor.lite.R.id.attrrec);
        attrrec.setHasFixedSize(true);
        LinearLayoutManager layoutManageratt = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        attrrec.setLayoutManager(layoutManageratt);
        attrrec.setAdapter(attrAdapter);
        getSelfHeadImg();
        // Set up elsewhere, the timer is still null on a first open, so this restart only happens
        // once one exists; reset comes before start so the countdown begins from its full length.
        if (videotimer!=null){
            videotimer.reset();
            videotimer.start();
        }
        Log.e("toSetSpeedliAphaAndTag","1initview");
        // Speed bar alpha and tag are set here, and 1 is passed as the starting state.
        toSetSpeedliAphaAndTag(1);
        // Defaults to 0 when "HPNUM" has never been stored, so the label reads "剩余 0" on a fresh
        // install.
        int hpnum= AppSharedPreferences.getInt("HPNUM",0);
        hptext.setText("剩余 "+hpnum);
    }

    private RelativeLayout popsharebg;
    @Override
    public void initData() {

        CommonUtils.setStatusBar(this);
        // Requires the launching intent to carry extras with a serializable "IntentToGameBean"; if
        // the extras or that entry are missing, the reads below throw and the screen cannot open.
        IntentToGameBean intentToGameBean= (IntentToGameBean)getIntent().getExtras().getSerializable("IntentToGameBean");
        dramaId=intentToGameBean.getId();
        isDraft=intentToGameBean.isDraft();
        commentId=intentToGameBean.getCommentId();
        homepic=intentToGameBean.getBitmap();
        isTrailer=intentToGameBean.getIsTrailer();
        materialId=intentToGameBean.getMaterialId();
        Log.e("000000000",intentToGameBean.toString());
        shareUtils=new ShareUtils(SeriesDetailActivity.this, qqShareListener);
        tdUtils=new TDUtils(SeriesDetailActivity.this);
        qqShareListener=new ShareIUiCallBackListener();
        wbShareCallBackListener=new WBShareCallBackListener();
        toKeepChangLiang();
        // Turned on only after the drama fields above have been read from the intent, so play
        // logic that checks this flag sees a filled-in dramaId.
        canplayboolean=true;
        soundUtils=new VideoPlaySoundUtils(SeriesDetailActivity.this);
        // Cleared on every initData, so a flag left set by an earlier teardown does not block work
        // in this instance.
        ondestroy=false;
        // Stores 1 under "videoopen" in shared preferences so other parts of the app can read that
        // the video screen has been opened.
        AppSharedPreferences.editorPutInt("videoopen",1);
        showType();
    }

    ImageView animation_view_like;
    LottieAnimationView animation_view_pinlun, animation_view_shareone,videoendlav;
    RelativeLayout historyrl;
    SpecialTextView likeNumTxt,pinlunNumTxt,sharenumone,endimgtext;
    FrameLayout videoEndRL,likefl;
    LinearLayout bottomspeedli,bottomportalli;
    LinearLayout speedreduceli;
    CustomTextView speedreducecustomtextview;

    ShareUtils shareUtils;
    private WBShareCallBackListener wbShareCallBackListener;
    private ShareIUiCallBackListener qqShareListener;
    private boolean ondestroy=false;
    private TDUtils tdUtils;
    AutoCardView autoCardView;

}
