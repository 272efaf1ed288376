package com.selrelor.tv.activity;

import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.selrelor.lite.R;
import com.selrelor.tv.adapter.AttrAdapter;
import com.selrelor.tv.adapter.ChapterEndAdapter;
import com.selrelor.tv.adapter.VideoPlayFeelingAdapter;
import com.selrelor.tv.adapter.VideoPlayTextSelectAdapter;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.FlowProgeressData;
import com.selrelor.tv.bean.ShareBean;
import com.selrelor.tv.bean.ToastBean;
import com.selrelor.tv.bean.netmodel.AdditionModel;
import com.selrelor.tv.bean.netmodel.ConsumeModel;
import com.selrelor.tv.bean.netmodel.FeelingDataBean;
import com.selrelor.tv.bean.netmodel.GameVideoEndFragmentModel;
import com.selrelor.tv.bean.netmodel.GameVideoFragmentModel;
import com.selrelor.tv.bean.netmodel.GameVideoPlayModel;
import com.selrelor.tv.bean.netmodel.OptionModel;
import com.selrelor.tv.bean.netmodel.VideoEndModel;
import com.selrelor.tv.bean.netmodel.VideoPlayEndFocuseModel;
import com.selrelor.tv.bean.netmodel.propsModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.popup.ActorPop;
import com.selrelor.tv.popup.ImgOneBtnPop;
import com.selrelor.tv.popup.LoadingDialog;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.popup.NoImgPop;
import com.selrelor.tv.popup.SaveAndLoadPop;
import com.selrelor.tv.popup.SpeedCardBackTipPop;
import com.selrelor.tv.popup.SpeedCardClickTipPop;
import com.selrelor.tv.popup.VideoPlaySharePop;
import com.selrelor.tv.popup.VideoPlayToastPop;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.ShareUtils;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.utils.VideoPlaySoundUtils;
import com.selrelor.tv.utils.qq.ShareIUiCallBackListener;
import com.selrelor.tv.utils.weibo.WBShareCallBackListener;
import com.selrelor.tv.view.AutoCardView;
import com.selrelor.tv.view.CustomTextView;
import com.selrelor.tv.view.ImageTextView;
import com.selrelor.tv.view.PictureProgressBar;
import com.selrelor.tv.view.ProgressView;
import com.selrelor.tv.view.SpecialTextView;
import com.selrelor.tv.view.ToastView;
import com.selrelor.tv.view.VideoEndToGetSpeedCardView;
import com.selrelor.tv.view.VideoEndView;
import com.selrelor.tv.view.comment.CommentListView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Player screen for one series. It registers itself as the Tencent VOD player listener, so
 * playback events reach this class directly.
 */
public class SeriesDetailActivity extends BaseActivity implements ITXVodPlayListener{

    VideoPlayToastPop PropsPop1;
    VideoPlayToastPop PropsPop2;
    private String SceneId;
    private int achievementCount;
    private String achievementGrade;
    ActorPop actorPop;
    AdditionModel additionList;
    int afviewheight;
    int afviewwidth;
    ImageView animation_view_like;
    LottieAnimationView animation_view_loading;
    LottieAnimationView animation_view_pinlun;
    LottieAnimationView animation_view_shareone;
    LottieAnimationView animation_view_shiguanjidonghua;
    getImageCacheAsyncTask asyncTask;
    AttrAdapter attrAdapter;
    RecyclerView attrrec;
    AutoCardView autoCardView;
    ImageView bgiv;
    LinearLayout bottomcoinli;
    TextView bottomcointext;
    LinearLayout bottomhintli;
    ImageView bottomline;
    LinearLayout bottomportalli;
    LinearLayout bottomspeedli;
    private boolean canplayboolean;
    private ChapterEndAdapter chapterEndAdapter;
    ImageView chuansongimg;
    RelativeLayout chuansongimgrl;
    private String commentId;
    ConsumeModel consumeModel;
    FrameLayout contentView;
    List<GameVideoPlayModel.DataEntity.CrewEntity> crewbean;
    FrameLayout crewfl;
    ImageView crewimg;
    private ImageView default_img;
    private ImageView default_imgbg;
    private String dramaId;
    SpecialTextView endimgtext;
    private String enterCreateTime;
    private String enterSceneId;
    VideoPlayToastPop errorPop;
    VideoPlayFeelingAdapter feelingAdapter;
    FeelingDataBean feelingDataBean;
    RecyclerView feelrecyclerview;
    SpecialTextView feelsum;
    FrameLayout feelsumfl;
    List<FlowProgeressData> flowProgeressDataList;
    Animation focuseinAnimation;
    Animation focuseoutAnimation;
    RelativeLayout historyrl;
    private String homepic;
    SpecialTextView hptext;
    ImgOneBtnPop imgOneBtnPop;
    Animation inAnimation;
    ImageView insert_coin_animation;
    int isArchive;
    private boolean isDraft;
    private boolean isShowing;
    private String isTrailer;
    ImageView iv_item_menu_actor_list_follow;
    private LinearLayout layoutbottomli;
    private RelativeLayout layoutbottomli2;
    LinearLayout layoutbottomm1;
    SpecialTextView likeNumTxt;
    FrameLayout likefl;
    private CommentListView mCommentListView;
    protected GestureDetector mGestureDetector;
    FrameLayout mLl_parent;
    private TXCloudVideoView mTXCloudVideoView;
    CountDownTimerSupport mTimer;
    private TXVodPlayer mVodPlayer;
    PowerManager.WakeLock mWakeLock;
    RelativeLayout mainrl_video;
    private String materialId;
    VideoPlayToastPop mineralblock1;
    int number;
    List<OptionModel> options;
    String optiontype;
    Animation outAnimation;
    PictureProgressBar pb_1;
    private String picurl;
    FrameLayout pinlunLL;
    SpecialTextView pinlunNumTxt;
    int pitchCoin;
    private boolean playEnd;
    ImageTextView playorpause;
    RelativeLayout playorpauserl;
    private RelativeLayout popsharebg;
    ProgressBar progressBar1;
    ProgressView progressView;
    List<propsModel> propsEntityList;
    private ShareIUiCallBackListener qqShareListener;
    float ratiohigh;
    float ratiowidth;
    NoImgPop reStartpop;
    private String reduceMondey;
    private String reducePropName;
    private String reducePropNum;
    private String reducePropUrl;
    RelativeLayout restartrl;
    RelativeLayout rl_video;
    SaveAndLoadPop saveAndLoadPop;
    private String scenePropId;
    int screenheight;
    int screenwidth;
    FrameLayout shareRlone;
    ShareUtils shareUtils;
    private String share_avatar;
    private String share_nickname;
    private String share_pic;
    private String share_title;
    private String share_works_id;
    ShareBean sharebean;
    SpecialTextView sharenumone;
    private VideoPlaySharePop sharepop2;
    TextView shiguangjitext;
    Animation showinAnimation;
    Animation showoutAnimation;
    VideoPlaySoundUtils soundUtils;
    SpeedCardBackTipPop speedCardBackTipPop;
    SpeedCardClickTipPop speedCardClickTipPop;
    CustomTextView speedreducecustomtextview;
    LinearLayout speedreduceli;
    private TDUtils tdUtils;
    List<ToastBean> toastBeanList;
    ToastView toastView;
    RelativeLayout topRl;
    LinearLayout topleftli;
    LinearLayout toprightli;
    Vibrator vibrator;
    VideoEndModel videoEndModel;//结束界面
    FrameLayout videoEndRL;
    VideoEndView videoEndView;
    GameVideoFragmentModel videoFragmentModel;
    int videoFragmentSequence;
    GameVideoEndFragmentModel videoFragmentendModel;
    GameVideoPlayModel videoModel;
    private GameVideoPlayModel.DataEntity videoModelDataEntity;
    private RelativeLayout videoOptionsRL;//剧情选择界面
    private RecyclerView videoOptionsRecyclerView;
    private LinearLayout videoOptionsli;
    private VideoPlayTextSelectAdapter videoPlayTextSelectAdapter;
    FrameLayout video_pic_fl;
    RelativeLayout videocolserl;
    RelativeLayout videoendimgrl;
    LottieAnimationView videoendlav;
    VideoEndToGetSpeedCardView videoendtogetspeedcardview;
    RelativeLayout videoplaybottomrl;
    CountDownTimerSupport videotimer;
    CountDownTimerSupport videotimerpickcoin;
    private String videotitle;
    private WBShareCallBackListener wbShareCallBackListener;
    int windowheight;
    int windowwidth;
    /**
     * Click timestamps for the various buttons. They start at 0L, so the first comparison against
     * the current time always sees a large gap.
     */
    private long requestWatchClickTime = 0L;
    private long loaddingTime = 0L;
    private List<OptionModel> modeloption = new ArrayList<>();
    private long videoTextSelectlastClickTime = 0L;
    private long likeonelastClickTime = 0L;
    private long pinlunLLlastClickTime = 0L;
    private long endReViewClickTime = 0L;
    private long speedClickTime = 0L;
    private List<VideoPlayEndFocuseModel.DataEntity> videoPlayCrewData = new ArrayList<>();
    private String beforVideoPlayId = "";//记录上一次的videoId
    private boolean checkCanPlay = true;
    private String coverimg = "";
    private int toOtherAct = 0;
    private boolean lockState = false;
    private int optTimer = 0;
    private boolean canCloseVideo = false;
    private boolean loadDataState = false;
    private boolean clickOption = false;
    String videoFragmentArchive = "";
    int totalInt = 0;
    private String downLoadVideoUrl = "";
    private boolean ondestroy = false;
    private String videoFragmentLink = "";
    private int playEnty = 1;
    private boolean achievementUpOrNot = false;
    private int unlockCount = -1;
    /**
     * Share channel tag used for tracking. Every share branch overwrites it before calling
     * TD_SHAREPOP, so the "wechat" default only survives when a click matches no case.
     */
    String channel = "wechat";

    /**
     * One handler for every button in the share popup. The shared steps run before the switch, so
     * even report, copy and download resume playback, call requestShare(2) and close the popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Playback resumes only when neither the end screen nor the picture layer is visible.
            // Resuming under either of them would restart the video behind that overlay.
            if (!(videoEndRL.getVisibility() == View.VISIBLE) && !(video_pic_fl.getVisibility() == View.VISIBLE)) {
                toResume();
            }
            requestShare(2);
            // The background plays its exit animation and is then set to GONE at once. The popup
            // itself is dismissed afterwards.
            popsharebg.startAnimation(showoutAnimation);
            popsharebg.setVisibility(View.GONE);
            sharepop2.dismiss();
            // There is no default case. An unknown id still gets the resume, share request and
            // popup close above, but opens no share target and records no channel.
            switch (v.getId()) {
                case R.id.weixin:
                    shareUtils.toWeiXin(0, sharebean);//微信
                    channel = "wechat";
                    TD_SHAREPOP(channel, "");
                    break;
                case R.id.pengyouquan:
                    shareUtils.toWeiXin(1, sharebean);//朋友圈
                    channel = "moments";
                    TD_SHAREPOP(channel, "");
                    break;
                case R.id.qq:
                    shareUtils.shareToQQ(sharebean);//QQ
                    channel = "qq";
                    TD_SHAREPOP(channel, "");
                    break;
                case R.id.kongjian:
                    shareUtils.shareToQZone(sharebean);//QQ空间
                    channel = "qzone";
                    TD_SHAREPOP(channel, "");
                    break;
                case R.id.xinlang:
                    shareUtils.shareToWeibo(sharebean);//微博
                    channel = "weibo";
                    TD_SHAREPOP(channel, "");
                    break;
                // The report page opens only with a network connection. Without one, any loading
                // dialog is closed and a network error toast is shown.
                case R.id.jubao:
                    //举报
                    if (NetworkUtil.isNetwork(SeriesDetailActivity.this)) {
                        Intents.startActivity(SeriesDetailActivity.this, JuBaoActivity.class);
                    } else {
                        LoadingDialog.closeLoading();
                        MToast.makeShortText(R.string.network_anomaly);
                    }
                    // The report channel is tracked even when the report page could not be opened
                    // because the network was down.
                    channel = "report";
                    TD_SHAREPOP(channel, "");
                    break;

                case R.id.fuzhi:
                    shareUtils.toFuZhi(sharebean);//复制
                    channel = "copy";
                    TD_SHAREPOP(channel, "");
                    break;

                case R.id.downvideo:
                    toStartDownVideoService();//下载视频
                    channel = "download";
                    TD_SHAREPOP(channel, "");
                    break;

            }
        }
    };
    private boolean toPlayEnd = false;
    private String speedCard = "0";
    float x1 = 0.0F;
    float x2 = 0.0F;
    String playurl = "";
    private String works_id = "";
    String playVideoOrImgType = "";
    String playImgbg = "";
    private int videoType = 1;
    private float videostart = 0.0F;
    private float videoduration = 0.0F;
    String propsName = "";
    String propsimgurl = "";
    int mineral = 0;
    int toastIndex = 0;
    int comeType = 1;
    long lickClickTime = 0L;
    /**
     * Default background size of 540 x 960, which is a 9:16 portrait ratio (540 / 960 = 0.5625).
     */
    int bgwidth = 540;
    int bgheight = 960;
    private boolean vibratorboolean = true;
    String selfHeadImg = "";
    int comboNum = 0;
    int progressNum = -9;
    int picknum = 0;
    private long pickClickTime = 0L;
    int PicLongTime = 1550;
    int toPickNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_newplay);
        // The pause event is posted before this activity registers. EventBus only delivers to
        // registered subscribers, so this screen never receives its own pause request, and only
        // the home video is paused.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_VIDEO));//点进详情就暂停首页视频
        EventBus.getDefault().register(this);
        // Views are bound first, then data is loaded, then listeners are attached. This order lets
        // the data and listener steps use views that already exist.
        initView();
        initData();
        setListener();
        GestureDetectorMethod();
        // Sets playEnty to 1 after all setup calls, whatever those calls assigned to it.
        playEnty = 1;

    }

}
