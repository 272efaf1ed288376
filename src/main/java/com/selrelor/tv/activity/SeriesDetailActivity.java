/*
 * Runs one interactive drama: it loads the game's play data, plays its scenes through the VOD
 * player, shows each scene's text or image choices with a countdown, and moves on to the scene the
 * viewer picks, or to a random one when time runs out. Replies arrive either in handleMsg, keyed
 * by the what code passed to getData, or in OkGo callbacks. Both fill shared fields such as
 * SceneId, videoFragmentLink, options, playurl and videoType, which toPlayVideo then reads. Player
 * events in onPlayEvent drive the next step: the first frame fetches the scene's extras, and the
 * end of playback shows the choices or, when no scene follows, the ending panel. Lifecycle calls,
 * bus events and popups pause and resume playback through toResume, PopShowVideo and
 * PopDisMissVideo, and toDesTroyView releases the player, timers and views once the screen closes.
 */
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
import com.selrelor.tv.commen.Constant;
import com.selrelor.tv.commen.ConstantValue;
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
import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dyhdyh.support.countdowntimer.OnCountDownTimerListener;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.bean.AttributeDataBean;
import com.selrelor.tv.bean.AttributeListBean;
import com.selrelor.tv.bean.CollectionCountBean;
import com.selrelor.tv.bean.HomeDataBean;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.LoadDataBean;
import com.selrelor.tv.bean.VideoPlayFocusBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.bean.netmodel.VideoPlayModel;
import com.selrelor.tv.bean.netmodel.WorksActionModel;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.service.DownLoadVideoService;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.LogUtils;
import com.selrelor.tv.utils.PhoneUtils;
import com.selrelor.tv.utils.VideoPlayStringUtils;
import com.selrelor.tv.utils.glide.GlideUtils;
import com.selrelor.tv.view.CustomRotateAnim;
import com.selrelor.tv.view.MaskImageView;
import com.selrelor.tv.view.headtoast.RomUtils.FloatWindowManager;
import com.selrelor.tv.view.levelUpView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.stat.StatService;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TCAgent;
import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Random;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video playback screen for one series (drama): plays one scene fragment at a time through the
 * Tencent VOD player (TXVodPlayer) and registers itself as its ITXVodPlayListener, so playback
 * events reach this class directly. It sets up the option list, the like, comment and share
 * controls and the bottom bars, reacts to bus events and taps on its overlays, and switches between
 * playback, the option overlay and the ending panel. Most actions are refused while the cover, the
 * end panel, the options panel or the comment list is on screen.
 */
public class SeriesDetailActivity extends BaseActivity implements ITXVodPlayListener{

    /**
     * Checked by toPlayOrNot and dismissed on close. While one of these two popups, mineralblock1
     * or errorPop is showing, toResume keeps the player paused and the catch-all player event
     * pauses it.
     */
    VideoPlayToastPop PropsPop1;
    VideoPlayToastPop PropsPop2;
    /**
     * Sent as sceneId with the scene, next-scene, skip and like requests. It is replaced whenever
     * the data of a new scene is applied, so it names the scene being played or about to play.
     */
    private String SceneId; //剧集ID
    private int achievementCount;
    private String achievementGrade;
    ActorPop actorPop;
    AdditionModel additionList;
    int afviewheight;
    int afviewwidth;
    ImageView animation_view_like;
    LottieAnimationView animation_view_loading;//加载动画
    //评论动画
    LottieAnimationView animation_view_pinlun;
    LottieAnimationView animation_view_shareone;
    //时光机动画
    LottieAnimationView animation_view_shiguanjidonghua;
    /**
     * Cover download started by setDefaultImgAsBtimap. It is cancelled on the first video frame,
     * so a cover that arrives late does not cover the playing video.
     */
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
    /**
     * First check in toPlayOrNot. Closing and onDestroy clear it, so later lifecycle calls stop
     * resuming playback; videoResume sets it again.
     */
    private boolean canplayboolean;
    private ChapterEndAdapter chapterEndAdapter;
    ImageView chuansongimg;
    RelativeLayout chuansongimgrl;
    /**
     * When non-empty at start, showType opens the comment list at once and passes this id to
     * CommentListView. The comment button empties it before opening the list by hand.
     */
    private String commentId;
    ConsumeModel consumeModel;
    FrameLayout contentView;
    /**
     * Crew list from the watch reply. Only its first member drives the avatar, the follow button,
     * the profile link and the follow-state updates from the bus.
     */
    List<GameVideoPlayModel.DataEntity.CrewEntity> crewbean;
    FrameLayout crewfl;
    ImageView crewimg; //主角头像
    private ImageView default_img;//默认背景
    private ImageView default_imgbg;
    //剧本id
    private String dramaId;//用于分享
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
    //时光机
    RelativeLayout historyrl;
    private String homepic;
    SpecialTextView hptext;
    ImgOneBtnPop imgOneBtnPop;
    Animation inAnimation;
    ImageView insert_coin_animation;
    int isArchive;
    /**
     * 是否是草稿本
     */
    private boolean isDraft;//是否是草稿预览
    /**
     * Two-step tap flag. onSingleTapConfirmed and onDoubleTap act only once it is true, and a tap
     * that finds it false just sets it. Buttons, popups and list items clear it, so the next tap
     * on the video only re-arms it instead of toggling the controls or playback.
     */
    private boolean isShowing;
    private String isTrailer;
    ImageView iv_item_menu_actor_list_follow;
    private LinearLayout layoutbottomli;
    private RelativeLayout layoutbottomli2;
    LinearLayout layoutbottomm1;
    SpecialTextView likeNumTxt;
    FrameLayout likefl;
    private CommentListView mCommentListView;
    /**
     * Fed every touch from dispatchTouchEvent; its listener is built in GestureDetectorMethod.
     */
    protected GestureDetector mGestureDetector;
    FrameLayout mLl_parent;
    private TXCloudVideoView mTXCloudVideoView;
    //时间计时器
    CountDownTimerSupport mTimer;
    /**
     * 视频播放view
     */
    private TXVodPlayer mVodPlayer;
    /**
     * 唤醒锁
     */
    PowerManager.WakeLock mWakeLock;
    /**
     * Anchor view for the restart and shop popups, and the layout whose gravity initVideoBgView
     * sets.
     */
    RelativeLayout mainrl_video;
    private String materialId;
    VideoPlayToastPop mineralblock1;
    int number;
    /**
     * Choices of the current scene, replaced whenever scene data is applied. An empty list makes
     * optionVisble request the next scene without an option link.
     */
    List<OptionModel> options;
    /**
     * Like state last requested: "1" to like, "0" to unlike.
     */
    String optiontype;
    Animation outAnimation;
    /**
     * Clock-style countdown bar over the choices; its max and progress are in units of 10 ms.
     */
    PictureProgressBar pb_1;
    private String picurl;
    //评论
    FrameLayout pinlunLL;  //评论按钮
    //评论的数字
    SpecialTextView pinlunNumTxt;
    /**
     * 提币数量
     */
    int pitchCoin;
    /**
     * Set by the player's end event and cleared when playback begins. With the options panel up,
     * toResume keeps the player paused once it is set.
     */
    private boolean playEnd;
    //播放暂停按钮
    ImageTextView playorpause;   //播放暂停btn
    /**
     * Its tag, not the player's state, is what toResume, the skip button and the auto-hide logic
     * read as the user's play or pause choice.
     */
    RelativeLayout playorpauserl;  //播放暂停btn
    private RelativeLayout popsharebg;
    /**
     * UI
     */
    ProgressBar progressBar1;
    // 进度view
    ProgressView progressView; //选项倒计时视图
    List<propsModel> propsEntityList;
    private ShareIUiCallBackListener qqShareListener;
    /**
     * Scale from the 540 by 960 layout canvas to bgiv's pixel size, set in toShowVideoImgView;
     * addView multiplies the server's option coordinates by them.
     */
    float ratiohigh;
    float ratiowidth;
    NoImgPop reStartpop;
    private String reduceMondey;
    private String reducePropName;
    private String reducePropNum;
    private String reducePropUrl;
    RelativeLayout restartrl;
    //播放器视图设置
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
    /**
     * share param
     */
    private String share_title;
    private String share_works_id;
    ShareBean sharebean;
    //分享
    SpecialTextView sharenumone;
    private VideoPlaySharePop sharepop2;
    TextView shiguangjitext; //视光界动画文本
    /**
     * 动画
     */
    Animation showinAnimation;
    Animation showoutAnimation;
    /**
     * Cleared in onDestroy, which is why most callers check it for null before playing a sound.
     */
    VideoPlaySoundUtils soundUtils;
    SpeedCardBackTipPop speedCardBackTipPop;
    SpeedCardClickTipPop speedCardClickTipPop;
    CustomTextView speedreducecustomtextview;
    LinearLayout speedreduceli;
    /**
     * Analytics helper; released and set to null by toDesTroyView.
     */
    private TDUtils tdUtils;
    List<ToastBean> toastBeanList; //toast信息集合
    ToastView toastView;
    RelativeLayout topRl;
    LinearLayout topleftli;
    LinearLayout toprightli;
    Vibrator vibrator;
    /**
     * Model of the end-of-work data; toSetEndData hands it to VideoEndView.
     */
    VideoEndModel videoEndModel;//结束界面
    FrameLayout videoEndRL;  //片尾布局
    VideoEndView videoEndView;
    /**
     * 片头片尾数据正常类型
     */
    GameVideoFragmentModel videoFragmentModel;
    /**
     * Link of the option chosen last. The retry button of the error popup requests the same next
     * scene with it.
     */
    int videoFragmentSequence; //当前选项剧集序号
    GameVideoEndFragmentModel videoFragmentendModel;
    /**
     * 作品相关数据模型
     * 视频播放需要数据实体
     */
    GameVideoPlayModel videoModel;
    /**
     * 短剧点支持模型
     */
    private GameVideoPlayModel.DataEntity videoModelDataEntity;
    //选项布局
    private RelativeLayout videoOptionsRL;//剧情选择界面
    private RecyclerView videoOptionsRecyclerView;
    private LinearLayout videoOptionsli;
    private VideoPlayTextSelectAdapter videoPlayTextSelectAdapter;
    FrameLayout video_pic_fl;//签名图片布局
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
     * Shared by requestWatch and by the crew avatar and follow taps, so any of these within
     * FAST_CLICK_DELAY_TIME of another is ignored.
     */
    private long requestWatchClickTime = 0L;//请求视频接口的时间点
    /**
     * Time the loading animation was last started by a buffering event; later buffering events
     * within 500 ms of it are ignored.
     */
    private long loaddingTime = 0L;
    /**
     * Empty list the option adapter starts with; replaceData later swaps in the scene's options.
     */
    private List<OptionModel> modeloption = new ArrayList<>();
    /**
     * Last accepted option tap, for the FAST_CLICK_DELAY_TIME_OPTION debounce.
     */
    private long videoTextSelectlastClickTime = 0L;
    private long likeonelastClickTime = 0L;
    /**
     * Shared by the comment and share buttons, so tapping one right after the other is treated as
     * a fast click and ignored.
     */
    private long pinlunLLlastClickTime = 0L;
    private long endReViewClickTime = 0L;
    private long speedClickTime = 0L;
    /**
     * Cleared when onNewIntent switches to another drama.
     */
    private List<VideoPlayEndFocuseModel.DataEntity> videoPlayCrewData = new ArrayList<>();
    //上一个播放视频的ID
    private String beforVideoPlayId = "";//记录上一次的videoId
    /**
     * 是否允许播放
     */
    private boolean checkCanPlay = true;//true 可以播放下一段
    private String coverimg = "";
    private int toOtherAct = 0;
    /**
     * While true, play/pause taps are ignored; toPlayVideo and toPlayOpVideo clear it.
     */
    private boolean lockState = false; //锁屏状态
    /**
     * Countdown length in seconds from the scene data; 0 or less hides the bar and starts no
     * countdown.
     */
    private int optTimer = 0;
    /**
     * Set when a save succeeds and cleared when new watch or next-scene data is applied.
     */
    private boolean canCloseVideo = false;
    /**
     * 是否加载完数据
     */
    private boolean loadDataState = false;
    /**
     * In the code it marks that a choice is being processed: further option taps and image taps
     * are ignored and the countdown stops. toPlayVideo clears it when the next scene starts.
     */
    private boolean clickOption = false; //true时 video全屏
    /**
     * Sent as userChapterId with the next-scene request. Only a loaded save fills it; ordinary
     * choices and the countdown set it to "".
     */
    String videoFragmentArchive = "";//当前视频段落视频ID
    /**
     * Comment total from the count reply; shown on the badge and sent home by updataHome.
     */
    int totalInt = 0;
    /**
     * Download URL of the current video scene, handed to the download service; image scenes leave
     * the previous value.
     */
    private String downLoadVideoUrl = "";
    /**
     * Set in onDestroy before the release. Replies, bus events, animations and several delayed
     * runnables check it so they stop once the screen is closing.
     */
    private boolean ondestroy = false;
    /**
     * Link of the current scene; sent with sceneId to fetch that scene's extras and the scene
     * after it.
     */
    private String videoFragmentLink = "";
    /**
     * 视频状态：1片头，2视频(准备播放)，3片尾
     */
    private int playEnty = 1;//播放方式(1随机，2剧集）
    /**
     * CODE_LEAVE_UP shows the level-up view only while this is set, then clears it.
     */
    private boolean achievementUpOrNot = false;
    /**
     * Passed to the home screen by updataHome. The unlock count read in videoFragmentResult is a
     * local of the same name and leaves this field unchanged.
     */
    private int unlockCount = -1;
    /**
     * Last share channel picked. The CODE_SHARE_OK and CODE_SHARE_ERROR events report their result
     * under it, so a callback is counted for the channel chosen in itemsOnClick.
     */
    String channel = "wechat";

    /**
     * Handles the buttons of the share popup: it closes the popup, counts one forward and then
     * runs the chosen channel or action.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Playback resumes unless the end panel or an image scene is on screen, where the
            // video stays paused.
            if (!(videoEndRL.getVisibility() == View.VISIBLE) && !(video_pic_fl.getVisibility() == View.VISIBLE)) {
                toResume();
            }
            // Type 2 adds one to the local forward count on success. It is sent before the switch,
            // so the report, copy and download buttons count as well.
            requestShare(2);
            popsharebg.startAnimation(showoutAnimation);
            popsharebg.setVisibility(View.GONE);
            sharepop2.dismiss();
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
                case R.id.jubao:
                    //举报
                    if (NetworkUtil.isNetwork(SeriesDetailActivity.this)) {
                        Intents.startActivity(SeriesDetailActivity.this, JuBaoActivity.class);
                    } else {
                        LoadingDialog.closeLoading();
                        MToast.makeShortText(R.string.network_anomaly);
                    }
                    channel = "report";
                    TD_SHAREPOP(channel, "");
                    break;

                case R.id.fuzhi:
                    shareUtils.toFuZhi(sharebean);//复制
                    channel = "copy";
                    TD_SHAREPOP(channel, "");
                    break;

                // Download goes through toStartDownVideoService, which does nothing for image
                // scenes.
                case R.id.downvideo:
                    toStartDownVideoService();//下载视频
                    channel = "download";
                    TD_SHAREPOP(channel, "");
                    break;

            }
        }
    };
    /**
     * Set at the end of a scene that does not loop and cleared when play begins; toClickViewTOPlay
     * ignores taps while it is set.
     */
    private boolean toPlayEnd = false;
    /**
     * Speed card count from the scene data, stored as text; toShowSaveAndRead parses it as an
     * integer.
     */
    private String speedCard = "0";
    /**
     * x1 and x2 are the positions of the last touch down and up, recorded in dispatchTouchEvent.
     */
    float x1 = 0.0F;
    float x2 = 0.0F;
    /**
     * HLS URL of the scene, or its original file URL when the HLS one is empty.
     */
    String playurl = "";//视频播放地址
    private String works_id = "";
    /**
     * The code compares it with "video" and "image": toPlayVideo starts the player only for
     * "video", and any other value goes to the image view. "image" also picks the background URL.
     */
    String playVideoOrImgType = "";    //	是否存在播放素材(no 不存在 video 视频 img 图片)
    String playImgbg = "";
    /**
     * 当前作品的播放类型
     * 1=单选题,2=多选(包含排行)
     */
    private int videoType = 1;//剧集类型（1普通剧，2神光相必剧，3奖励剧）
    //起始时间
    private float videostart = 0.0F;//神光剧的起始播放位置
    private float videoduration = 0.0F;//时长
    String propsName = "";
    String propsimgurl = "";
    int mineral = 0;//矿币数量
    /**
     * Index of the next toast to show from toastBeanList.
     */
    int toastIndex = 0;
    int comeType = 1;
    /**
     * Last accepted like tap; toOptionLikeBtn ignores taps within 800 ms of it.
     */
    long lickClickTime = 0L;
    /**
     * Pixel size of the background image, recomputed by toShowVideoImgView; the starting values
     * equal the 540 by 960 canvas.
     */
    int bgwidth = 540;
    int bgheight = 960;
    /**
     * Limits the countdown's 2000 ms vibration to one per countdown; initProgressBar sets it
     * again.
     */
    private boolean vibratorboolean = true;
    String selfHeadImg = "";
    /**
     * Combo count from the scene extras. The toast built next after it arrives receives it, and it
     * drops back to 0 once that toast's 2 s are over.
     */
    int comboNum = 0;
    /**
     * -9 means the current event was not found in the event list, which keeps the progress view
     * hidden.
     */
    int progressNum = -9;
    int picknum = 0;
    private long pickClickTime = 0L;
    /**
     * Milliseconds. The coin button ignores taps closer together than this, and toPlayPicAnimation
     * counts taps within it as one streak.
     */
    int PicLongTime = 1550;
    /**
     * Running count of coin taps that toPlayPicAnimation and timeToScal send as the coin amount.
     */
    int toPickNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_newplay);
        // Posted before this activity registers with the bus, so other subscribers receive it but
        // this one does not.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_VIDEO));//点进详情就暂停首页视频
        EventBus.getDefault().register(this);
        initView();
        initData();
        setListener();
        GestureDetectorMethod();
        // Scenes start in mode 1, so the first toPlayVideo call loads a URL instead of seeking.
        playEnty = 1;

    }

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
        // The window size read here feeds initVideoBgView's height rule and the size cap in
        // toShowVideoImgView.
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
        // The loading animation loops until stopOptionImgAnimation hides its view.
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
        // The option list keeps a fixed size and does not scroll nested, since the panel holds a
        // short list of choices.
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
        videoPlayTextSelectAdapter = new VideoPlayTextSelectAdapter(com.selrelor.lite.R.layout.video_text_select_recyclerview_item, modeloption);
        // Options slide in from the bottom; paging and load-more are off because the list is
        // replaced whole for each scene.
        videoPlayTextSelectAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        videoPlayTextSelectAdapter.setUpFetchEnable(false);
        videoPlayTextSelectAdapter.setEnableLoadMore(false);
        videoOptionsRecyclerView.setAdapter(videoPlayTextSelectAdapter);
        /**
         * 播放器初始化
         */
        mVodPlayer = new TXVodPlayer(this);
        // The player draws into the cloud video view from the layout; a fresh config is set again
        // at each start.
        mVodPlayer.setPlayerView(mTXCloudVideoView);
        TXVodPlayConfig mConfig = new TXVodPlayConfig();
        /**
         * 播放器参数配置
         */
        mVodPlayer.setConfig(mConfig);
        initVideoImgView();
        pb_1=findViewById(com.selrelor.lite.R.id.pb_1);
        // Five clock frames drawn by the countdown bar; it stays hidden until setProgressBar2
        // shows it.
        pb_1.setDrawableIds(new int[]{
                com.selrelor.lite.R.mipmap.image_clock_01,
                com.selrelor.lite.R.mipmap.image_clock_02,
                com.selrelor.lite.R.mipmap.image_clock_03,
                com.selrelor.lite.R.mipmap.image_clock_04,
                com.selrelor.lite.R.mipmap.image_clock_05});
        pb_1.setVisibility(View.INVISIBLE);
        vibrator = (Vibrator) SeriesDetailActivity.this.getSystemService(Service.VIBRATOR_SERVICE);
        // Tag 2 means playing, so at start the user has not paused anything.
        playorpause.setTag(2);
        // Builds the 5 s auto-hide timer for the controls; it runs only when started, as the lines
        // below do.
        delay5000BottomInVisble();
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_VIDEO));
        toprightli=findViewById(com.selrelor.lite.R.id.toprightli);

        // Built with no data; the crew reply fills it through replaceData.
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
        // The timer was just created, so this starts the first 5 s countdown before the controls
        // hide.
        if (videotimer!=null){
            videotimer.reset();
            videotimer.start();
        }
        Log.e("toSetSpeedliAphaAndTag","1initview");
        // Enables the skip button, unless an image scene or the options panel is up, or the work
        // is a trailer or the opening video.
        toSetSpeedliAphaAndTag(1);
        // HPNUM is the stamina count kept in preferences; option taps read it and a confirmed
        // stamina request lowers it.
        int hpnum= AppSharedPreferences.getInt("HPNUM",0);
        hptext.setText("剩余 "+hpnum);
    }

    @Override
    public void initData() {

        CommonUtils.setStatusBar(this);
        IntentToGameBean intentToGameBean= (IntentToGameBean)getIntent().getExtras().getSerializable("IntentToGameBean");
        dramaId=intentToGameBean.getId();
        isDraft=intentToGameBean.isDraft();
        commentId=intentToGameBean.getCommentId();
        homepic=intentToGameBean.getBitmap();
        isTrailer=intentToGameBean.getIsTrailer();
        materialId=intentToGameBean.getMaterialId();
        Log.e("000000000",intentToGameBean.toString());
        qqShareListener=new ShareIUiCallBackListener();
        shareUtils=new ShareUtils(SeriesDetailActivity.this, qqShareListener);
        tdUtils=new TDUtils(SeriesDetailActivity.this);
        wbShareCallBackListener=new WBShareCallBackListener();
        // Keeps the screen on and lets the window show over the lock screen while the video plays.
        toKeepChangLiang();
        canplayboolean=true;
        soundUtils=new VideoPlaySoundUtils(SeriesDetailActivity.this);
        ondestroy=false;
        // "videoopen" is 1 while this screen is open; toCloseMethod sets it back to 0.
        AppSharedPreferences.editorPutInt("videoopen",1);
        showType();
    }

    @Override
    public void setListener() {
        playorpauserl.setOnClickListener(this);
        videocolserl.setOnClickListener(this);
        mTXCloudVideoView.setOnClickListener(this);
        default_img.setOnClickListener(this);
        likefl.setOnClickListener(this);
        pinlunLL.setOnClickListener(this);
        shareRlone.setOnClickListener(this);
        videoEndRL.setOnClickListener(this);
        bottomcoinli.setOnClickListener(this);
        bottomspeedli.setOnClickListener(this);
        bottomportalli.setOnClickListener(this);
        bottomhintli.setOnClickListener(this);

        restartrl.setOnClickListener(this);
        videoendimgrl.setOnClickListener(this);

        videoPlayTextSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Cleared so the first frame of the chosen scene does not reshow the controls.
                beforVideoPlayId = "-1";
                // A choice already being processed swallows further taps; toPlayVideo clears
                // clickOption when the next scene starts.
                if (clickOption) {
                    return;
                }
                // The countdown and vibration stop before the other checks, so the countdown
                // cannot also pick a random option while this tap is handled.
                if (mTimer != null) {
                    mTimer.stop();
                }
                if (vibrator != null) {
                    vibrator.cancel();
                }

                if (videoOptionsRL.getVisibility() != View.VISIBLE) {
                    return;
                }

                if (System.currentTimeMillis() - videoTextSelectlastClickTime < Constant.FAST_CLICK_DELAY_TIME_OPTION) {
                    return;
                }

                // Stamina comes from the local count. With 0 or less a popup offers the shop
                // instead, and no choice is made.
                int hpnunm = AppSharedPreferences.getInt("HPNUM", 0);
                if (hpnunm <= 0) {
                    //弹框提示体力不足
                    tipPop(0, 1, R.mipmap.sj_icon_hp, "糟糕！是体力不足的感觉！", null, "直接恢复");
                    return;
                }
                // The stamina request is sent before the choice goes ahead; the local count drops
                // only when its reply confirms.
                toPower();
                videoTextSelectlastClickTime = System.currentTimeMillis();
                clickOption = true;

                // The switch needs a cover image. When none is shown, setDefaultImg takes a
                // snapshot of the current frame, and the choice proceeds 50 ms later.
                if (default_img.getVisibility() != View.VISIBLE) {
                    setDefaultImg();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OptionModel videoTextSelectBean = (OptionModel) adapter.getItem(position);
                            if (videoTextSelectBean != null) {
                                soundUtils.optionClickSound();
                                videoPlayTextSelectAdapter.setChoiceItem(videoTextSelectBean.getText());
                                videoPlayTextSelectAdapter.notifyDataSetChanged();

                                videoFragmentSequence = videoTextSelectBean.getLink();

                                videoFragmentArchive = "";
                                Log.e("getVideoFragment",  "1");
                                getVideoFragment(videoTextSelectBean.getLink(), videoFragmentArchive);

                                optionInVisble();

                                // Type 2 stays on one stream, so no loading animation is shown for
                                // it.
                                if (videoType != 2) {
                                    startOptionImgAnimation();
                                }
                            }
                        }
                    }, 50);

                } else {
                    OptionModel videoTextSelectBean = (OptionModel) adapter.getItem(position);
                    if (videoTextSelectBean != null) {
                        soundUtils.optionClickSound();
                        videoPlayTextSelectAdapter.setChoiceItem(videoTextSelectBean.getText());
                        videoPlayTextSelectAdapter.notifyDataSetChanged();

                        videoFragmentSequence = videoTextSelectBean.getLink();

                        videoFragmentArchive = "";
                        Log.e("getVideoFragment",  "2");
                        getVideoFragment(videoTextSelectBean.getLink(), videoFragmentArchive);

                        optionInVisble();

                        if (videoType != 2) {
                            startOptionImgAnimation();
                        }

                    }
                }

            }
        });

        crewimg.setOnClickListener(new View.OnClickListener() {
            // Opens the profile of the first crew member; it shares its debounce timestamp with
            // the watch request.
            @Override
            public void onClick(View v) {
                isShowing = false;
                if (System.currentTimeMillis() - requestWatchClickTime < Constant.FAST_CLICK_DELAY_TIME) {
                    return;
                }
                requestWatchClickTime = System.currentTimeMillis();
                if (crewbean != null && crewbean.size() > 0) {
                    Intents.profileActivity(SeriesDetailActivity.this, crewbean.get(0).getUserId(),
                            (ArrayList) crewbean.get(0).getFuncCodeList(),
                            crewbean.get(0).getAvatar(),
                            crewbean.get(0).getNickname(),
                            crewbean.get(0).getUserType() + "",
                            0, "1", dramaId + "");
                }

            }
        });
        iv_item_menu_actor_list_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isShowing = false;
                if (iv_item_menu_actor_list_follow == null || iv_item_menu_actor_list_follow.getVisibility() != View.VISIBLE) {
                    return;
                }

                if (System.currentTimeMillis() - requestWatchClickTime < Constant.FAST_CLICK_DELAY_TIME) {
                    return;
                }
                requestWatchClickTime = System.currentTimeMillis();

                if (crewbean != null && crewbean.size() > 0) {
                    // Only an unfollowed member triggers the request. The follow state flips to 1
                    // only when the server confirms, in the RESULT_PROFILE_TOFOCUSOPTION case.
                    if (crewbean.get(0).getIsFollow() == 0) {
                        iv_item_menu_actor_list_follow.setImageResource(R.drawable.videoplay_right_follow);
                        AnimationDrawable animation = (AnimationDrawable) iv_item_menu_actor_list_follow.getDrawable();
                        animation.start();
                        // The follow request is sent 500 ms after the follow animation starts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toFocusOption(crewbean.get(0).getUserId(), "1");
                            }
                        }, 500);
                    }
                }
            }
        });
        feelingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Crew heads open the actor popup, unless the end panel or the comment list is on
            // screen.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isShowing = false;
                if (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (mCommentListView != null && mCommentListView.isShown()) {
                    return;
                }
                if (soundUtils != null) {
                    soundUtils.menuSound();
                }
                toShowActorPop();
            }
        });
        feelsumfl.setOnClickListener(new View.OnClickListener() {
            // The count badge opens the same actor popup as the heads, under the same conditions.
            @Override
            public void onClick(View v) {
                isShowing = false;
                if (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (mCommentListView != null && mCommentListView.isShown()) {
                    return;
                }
                if (soundUtils != null) {
                    soundUtils.menuSound();
                }

                toShowActorPop();
            }
        });


    }

    @Override
    public void handleMsg(Message msg) {
        if (!ondestroy) {
            Bundle bundle = msg.getData();
            String json = bundle.getString("json");
            Log.e("handleMsgjson", json);
            JSONObject js = null;
            JSONObject dataobject = null;
            int code = -1;
            switch (msg.what) {
                case ConstantValue.SERVER_ABNORMAL:
                    Log.e("55555555", "错误:" + json);
                    break;

                // More than three entries show the first three heads and the total in feelsum;
                // e.g. five entries show three heads and "5". With three or fewer the count badge
                // is hidden.
                case ConstantValue.FEELING_LIST_RESULT://感受
                    Log.e("FEELING_LIST_RESULT", json);
                    if (json == null || TextUtils.isEmpty(json)) {
                        return;
                    }
                    try {
                        js = new JSONObject(json);
                        code = js.getInt("code");
                        if (code == 0) {
                            feelingDataBean = FeelingDataBean.turn(json, FeelingDataBean.class);

                            if (feelingDataBean.getData().size() > 3) {
                                List<FeelingDataBean.DataEntity> feeldatas = new ArrayList<>();
                                feeldatas.add(feelingDataBean.getData().get(0));
                                feeldatas.add(feelingDataBean.getData().get(1));
                                feeldatas.add(feelingDataBean.getData().get(2));

                                feelingAdapter.replaceData(feeldatas);
                                feelsum.setText(feelingDataBean.getData().size() + "");
                                feelsumfl.setVisibility(View.VISIBLE);

                            } else {
                                feelingAdapter.replaceData(feelingDataBean.getData());
                                feelsumfl.setVisibility(View.GONE);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // On success the like state and count are flipped from what was shown before the
                // request, not read from the reply.
                case ConstantValue.WORKS_ACTION_RESULT://视频  添加或删除点赞
                    try {
                        js = new JSONObject(json);
                        code = js.getInt("code");
                        if (code == 0) {
                            WorksActionModel worksActionModel = WorksActionModel.turn(json, WorksActionModel.class);
                            if (worksActionModel.getCode() == 0) {

                                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_LIKE_ADD));

                                boolean isContinuLikeAdd = false;
                                // Example: isLike 1 with likeNum 10 becomes isLike 0 and 9;
                                // unliking at 0 likes keeps the count at 0. Liking at isLike 0 and
                                // 10 gives isLike 1 and 11.
                                if (videoModelDataEntity.getIsLike() == 1) { //表示取消收藏
                                    videoModelDataEntity.setLikeNum(videoModelDataEntity.getLikeNum() - 1);
                                    if (videoModelDataEntity.getLikeNum() <= 0) {
                                        videoModelDataEntity.setLikeNum(0);
                                    }
                                    videoModelDataEntity.setIsLike(0);

                                    postCanCelCollectionEvent(dramaId);
                                } else {
                                    videoModelDataEntity.setLikeNum(videoModelDataEntity.getLikeNum() + 1);
                                    videoModelDataEntity.setIsLike(1);

                                    postCollectionEvent(dramaId);
                                    isContinuLikeAdd = true;
                                }

                                setLikeImg(videoModelDataEntity.getIsLike());
                                likeNumTxt.setText(CommonUtils.convertCountNumber(videoModelDataEntity.getLikeNum()));

                                // The counts go into preferences, and CODE_VIDEOINFO_ONE is posted
                                // for subscribers to reload them.
                                AppSharedPreferences.editorPutInt("favoriteNum", videoModelDataEntity.getLikeNum());
                                AppSharedPreferences.editorPutInt("forwardNum", videoModelDataEntity.getForwardNum());
                                AppSharedPreferences.editorPutInt("isFavorite", videoModelDataEntity.getIsLike());
                                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_VIDEOINFO_ONE));
                                updateCollectionCount(isContinuLikeAdd);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // loadDataState is cleared first, so it drops even when the reply fails. Code 0
                // parses the model, starts playback through toShowJingXuan and then requests the
                // crew and attribute lists.
                case ConstantValue.SERIES_WATCH_RESULT://播放数据
                    Log.e("播放", json);
                    loadDataState = false;
                    if (!TextUtils.isEmpty(json)) {
                        Log.e("onTick", json);
                        try {
                            js = new JSONObject(json);
                            code = js.getInt("code");
                            if (code == 0) {
                                videoModel = VideoPlayModel.turn(json, GameVideoPlayModel.class);
                                toShowJingXuan();
                                getFeelList();
                                getAttributeList();
                            } else {
                                String data = js.getString("data");
                                // A failure shows the server's data.msg; when data is empty, "[]"
                                // or "{}", a fixed message is shown instead.
                                if (null != data && !TextUtils.isEmpty(data) && !data.equals("[]") && !data.equals("{}")) {
                                    JSONObject dataObject = new JSONObject(data);
                                    String errormsg = dataObject.getString("msg");
                                    MToast.makeShortText(errormsg);
                                } else {
                                    MToast.makeShortText("获取视频失败，请稍后重试！");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // The end data builds the ending view through toSetEndData; an empty reply leaves
                // the panel as it is.
                case ConstantValue.RESULT_END://获取视频播放结束页面数据
                    try {
                        if (json == null || TextUtils.isEmpty(json)) {
                            return;
                        }
                        Log.e("endedn", json);

                        videoEndModel = VideoEndModel.turn(json, VideoEndModel.class);
                        toSetEndData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case ConstantValue.GET_VIDEO_PINLUNNUM_RESULT://获取单个剧下评论总数
                    try {
                        js = new JSONObject(json);
                        code = js.getInt("code");
                        // The total is read from data.total and formatted by convertCountNumber99
                        // for the badge.
                        if (code == 0) {
                            String data = js.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                dataobject = js.getJSONObject("data");
                                String totlal = dataobject.getString("total");
                                if (totlal != null && !TextUtils.isEmpty(totlal)) {
                                    totalInt = Integer.parseInt(totlal);
                                    pinlunNumTxt.setText("" + CommonUtils.convertCountNumber99(totalInt));
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case ConstantValue.RESULT_PROFILE_TOFOCUSOPTION://添加关注
                    if (null != json && !TextUtils.isEmpty(json)) {
                        try {
                            js = new JSONObject(json);
                            code = js.getInt("code");
                            if (code == 0) {
                                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_FOCUSE));  //刷新关注状态
                                String message = js.getString("message");
                                // A code 0 reply counts as followed only when message is
                                // "success"; then the first crew member is marked followed and the
                                // follow button hides.
                                if (message.equals("success")) {
                                    EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_FOLLOW_ADD));
                                    EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_FOLLOW_FOCUSS));

                                    if (crewbean != null && crewbean.size() > 0) {
                                        crewbean.get(0).setIsFollow(1);
                                        tdUtils.TD_USERFOLLOW("1",
                                                dramaId,
                                                crewbean.get(0).getUserId());
                                        iv_item_menu_actor_list_follow.setVisibility(View.INVISIBLE);
                                        iv_item_menu_actor_list_follow.clearAnimation();
                                    }
                                }
                            } else {
                                String data = js.getString("data");
                                if (null != data && !TextUtils.isEmpty(data) && !data.equals("[]") && !data.equals("{}")) {
                                    JSONObject dataObject = new JSONObject(data);
                                    String errormsg = dataObject.getString("msg");
                                    MToast.makeShortText(errormsg);
                                } else {
                                    MToast.makeShortText("操作失败！");
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Same top-three rule as the crew heads: more than three attributes show the first
                // three, and an empty list leaves the previous ones.
                case ConstantValue.ATTRIBUTE_LIST_RESULT://属性
                    AttributeListBean attributeListBean = AttributeListBean.getBean(json);
                    if (attributeListBean.code == 0 && attributeListBean.data.size() > 0) {
                        if (attributeListBean.data.size() > 3) {
                            List<AttributeDataBean> attributeDataBeans = new ArrayList<>();
                            attributeDataBeans.add(attributeListBean.data.get(0));
                            attributeDataBeans.add(attributeListBean.data.get(1));
                            attributeDataBeans.add(attributeListBean.data.get(2));
                            attrAdapter.replaceData(attributeDataBeans);
                        } else {
                            attrAdapter.replaceData(attributeListBean.data);
                        }
                    }
                    break;
                default:
                    break;

            }
        }
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        if (ondestroy || busEvent == null || busEvent.getCode() == null) {
            return;
        }

        switch (busEvent.getCode()) {
            case CODE_REFRESH_feel:
                getFeelList();
                break;
            case CODE_REFRESH_ATT:
                getAttributeList();
                break;
            case CODE_SERIESDETAIL_VIDEO_DESTROY:
                // Releases the player and views without finishing the activity.
                toDesTroyView();

                break;
            case CODE_SHAREPOP_buxiangqing_DISMISS:
                popsharebg.startAnimation(showoutAnimation);

                popsharebg.setVisibility(View.GONE);
                sharepop2.dismiss();

                break;
            case CODE_SHAREPOP_VIDEOPLAY_DISMISS:
                // Resumes playback after the share popup closes, unless the end panel or an image
                // scene is up.
                popsharebg.startAnimation(showoutAnimation);

                popsharebg.setVisibility(View.GONE);
                if (videoEndRL.getVisibility() == View.VISIBLE || video_pic_fl.getVisibility() == View.VISIBLE) {
                } else {
                    toResume();
                }

                sharepop2.dismiss();

                break;
            case CODE_COMMENT_DISMISS:
                // Resumes under the same rule as above and then fetches the comment count again.
                if (videoEndRL.getVisibility() == View.VISIBLE || video_pic_fl.getVisibility() == View.VISIBLE) {
                } else {
                    toResume();
                }

                getVideoPinLunNum();
                break;
            case CODE_COMMENT_DISMISS_NODOBLE:
                // Clears the tap flag, so the next tap on the video only re-arms it.
                isShowing = false;

                break;
            case CODE_VIDEORESUME:
                toResume();
                break;
            case CODE_LOAD:
                // Loads a saved chapter: the scene and chapter id come from the save, the portal
                // animation plays, and 400 ms later the next scene is requested with the chapter
                // id as userChapterId and no option link.
                optionInVisble();
                LoadDataBean.DataEntity.ChaptersEntity loadDataBean = (LoadDataBean.DataEntity.ChaptersEntity) busEvent.getData();
                SceneId = loadDataBean.getSceneId() + "";
                videoFragmentArchive = loadDataBean.getChapterId() + "";
                chuansongimgrl.setVisibility(View.VISIBLE);
                chuansongimg.setImageResource(R.drawable.anim_portal);
                AnimationDrawable animationDrawable = (AnimationDrawable) chuansongimg.getDrawable();
                animationDrawable.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A screen closed within the 400 ms requests nothing.
                        if (ondestroy) {
                            return;
                        }
                        beforVideoPlayId = "-1";
                        getVideoEndFragment("", videoFragmentArchive);
                    }
                }, 400);

                break;
            case CODE_SAVE_SUCCESS:
                canCloseVideo = true;
                break;
            case CODE_SHARE_OK:
                // SHARENUM counts successful shares up to 5: 4 becomes 5, and 5 stays 5.
                TD_SHAREPOP(channel, "1");
                int sharenum = AppSharedPreferences.getInt("SHARENUM", 0);
                if (sharenum < 5) {
                    sharenum++;
                    AppSharedPreferences.editorPutInt("SHARENUM", sharenum);
                }

                break;
            case CODE_SHARE_ERROR:
                TD_SHAREPOP(channel, "0");
                break;
            case CODE_LEAVE_UP:
                // The level-up view is added to the content frame only when an achievement rise is
                // pending, and only once.
                if (achievementUpOrNot) {
                    final levelUpView videoPlayPopcronView = new levelUpView(SeriesDetailActivity.this, achievementCount, "成就等级提升至 " + achievementGrade);
                    contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
                    contentView.addView(videoPlayPopcronView);
                    achievementUpOrNot = false;
                }
                break;
            case CODE_COMBO_SOUND:
                if (soundUtils != null) {
                    soundUtils.playComboSound();
                }
                break;
            case CODE_VIDEOPLAY_FOCUSE:
                // Another screen changed a follow state; it is copied here only when it concerns
                // the first crew member, and the follow button is redrawn.
                try {
                    VideoPlayFocusBean item = (VideoPlayFocusBean) busEvent.getData();
                    if (crewbean != null && crewbean.size() > 0 && crewbean.get(0).getUserId().equals(item.getUserid())) {
                        Log.e("CODE_VIDEOPLAY_FOCUSE", item.toString());
                        crewbean.get(0).setIsFollow(item.getIsFollow());
                        toShowRightCrew();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_home:
                toCloseAct();
                break;
            case CODE_review:
                // The event data is unboxed to the card count, so it has to be a non-null Integer.
                int cardnum = (int) busEvent.getData();
                setVideoPlayEndInVisible(false);
                // Restarts the game itself: at once in a draft, after the card's second otherwise.
                toShowVideoEndToGetSpeedCardView(cardnum);
                // The reward request is sent alongside the restart; its reply is not read.
                toSpeedCardRewardMenthod();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.videocolserl:
                isShowing = false;
                toCloseAct();
                break;
            case R.id.playorpauserl:
                isShowing = false;

                toClickViewTOPlay();
                break;
            case R.id.restartrl:
                isShowing = false;
                restartOption();
                break;

            case R.id.bottomspeedli:

                isShowing = false;

                if (video_pic_fl.getVisibility() == View.VISIBLE || (videoOptionsRL != null && videoOptionsRL.getVisibility() == View.VISIBLE)
                        || (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE)
                        || (mCommentListView != null && mCommentListView.isShown())) {
                    return;
                }
                if (System.currentTimeMillis() - speedClickTime < 800) {
                    return;
                }

                speedClickTime = System.currentTimeMillis();
                if (bottomspeedli.getTag().equals(1)) {
                    if (playorpause.getTag().equals(2)) {
                        scalAnimation(bottomspeedli);
                        String cardFristTip = AppSharedPreferences.getString("FRISTSPEEDCARD", "0");
                        if (TextUtils.isEmpty(cardFristTip) || cardFristTip.equals("0")) {
                            toShowSpeedTipByClick();
                        } else {
                            toSkip();
                            if (soundUtils != null) {
                                soundUtils.playUserSpeedCardSound();
                            }
                        }
                    } else {
                        MToast.makeShortText("暂停状态下无法跳过");
                    }
                }

                break;
            case R.id.bottomportalli:
                isShowing = false;
                if (soundUtils != null) {
                    soundUtils.menuHeadSound();
                }

                toShowSaveAndRead();
                break;
            case R.id.bottomhintli:
                isShowing = false;
                if (soundUtils != null) {
                    soundUtils.menuHeadSound();
                }
                Intent intent = new Intent(this, VideoEndAndAchivementActivity.class);
                intent.putExtra("dramaId", dramaId);
                intent.putExtra("isDraft", isDraft);
                startActivity(intent);

                break;

            case R.id.bottomcoinli:
                isShowing = false;
                // Taps closer together than PicLongTime (1550 ms) are dropped; each accepted tap
                // requests one coin.
                if (System.currentTimeMillis() - pickClickTime >= PicLongTime) {
                    pickClickTime = System.currentTimeMillis();

                    toPitchCoin(1);
                }
                break;
            case R.id.videoendimgrl:
                // Opens the endings and achievements screen for this drama, as the hint button
                // does.
                isShowing = false;
                Intent intent3 = new Intent(this, VideoEndAndAchivementActivity.class);
                intent3.putExtra("dramaId", dramaId);
                intent3.putExtra("isDraft", isDraft);

                startActivity(intent3);
                break;
            case R.id.pinlunLL:
                // Comments need no options or end panel or open list, no draft, no image scene and
                // a network. Opening them pauses the video unless the end panel is up.
                isShowing = false;
                if ((videoOptionsRL != null && videoOptionsRL.getVisibility() == View.VISIBLE)
                        || (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE) || (mCommentListView != null && mCommentListView.isShown())) {
                    return;
                }
                if (isDraft) {
                    MToast.makeShortText("作品测试中，无法操作");
                    return;
                }
                if (video_pic_fl.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (NetworkUtil.isNetwork(this)) {
                    if (System.currentTimeMillis() - pinlunLLlastClickTime < Constant.FAST_CLICK_DELAY_TIME) {
                        return;
                    }

                    pinlunLLlastClickTime = System.currentTimeMillis();
                    if (TextUtils.isEmpty(dramaId) && TextUtils.isEmpty(works_id)) {
                        return;
                    }
                    if (videoEndRL.getVisibility() != View.VISIBLE) {
                        videoOnPause();

                    }
                    commentId = "";
                    scalAnimation(pinlunLL);
                    toCreatCommentView();
                } else {
                    MToast.makeShortText(R.string.network_anomaly);
                }
                break;
            case R.id.likefl:
                // Same screen checks as comments; a like goes through toOptionLikeBtn with type 1,
                // which animates before a like and sends an unlike at once.
                isShowing = false;

                if ((videoOptionsRL != null && videoOptionsRL.getVisibility() == View.VISIBLE)
                        || (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE) || (mCommentListView != null && mCommentListView.isShown())) {
                    return;
                }
                if (video_pic_fl.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (System.currentTimeMillis() - likeonelastClickTime < Constant.FAST_CLICK_DELAY_TIME) {
                    return;
                }
                likeonelastClickTime = System.currentTimeMillis();
                if (isDraft) {
                    MToast.makeShortText("作品测试中，无法操作");
                    return;
                }
                toOptionLikeBtn(1);

                break;
            case R.id.shareRlone:
                // Share uses the comment button's timestamp for its debounce and opens the share
                // popup through zhuanfaAnimation.
                isShowing = false;
                if ((videoOptionsRL != null && videoOptionsRL.getVisibility() == View.VISIBLE)
                        || (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE) || (mCommentListView != null && mCommentListView.isShown())) {
                    return;
                }
                if (video_pic_fl.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (System.currentTimeMillis() - pinlunLLlastClickTime < Constant.FAST_CLICK_DELAY_TIME) {
                    return;
                }
                pinlunLLlastClickTime = System.currentTimeMillis();
                if (isDraft) {
                    MToast.makeShortText("作品测试中，无法操作");
                    return;
                }
                zhuanfaAnimation(animation_view_shareone);
                comeType = 1;

                break;

        }
    }

    private void updateBottomWidget() {
        // Redraws the like count and heart from the current data.
        if (ondestroy || videoModelDataEntity == null) {
            return;
        }

        likeNumTxt.setText(CommonUtils.convertCountNumber(videoModelDataEntity.getLikeNum()));
        setLikeImg(videoModelDataEntity.getIsLike());
    }

    private void requestShare(int type) {
        // Posts the forward count for the game with the stored login token. Type 1 only sends the
        // request; other types also add one to the local count, show it, store it in preferences
        // and post it on the bus.
        if (videoModelDataEntity != null) {

            Gson gson = new Gson();
            UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
            OkGo.<String>post("https://api.video-app.example/fresh2/game/forward")
                    .tag(this)//
                    .cacheKey("cachePostKey")//
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .params("gameId", dramaId)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            LogUtils.d(s);

                            try {
                                JSONObject object = new JSONObject(s);

                                String m = object.getString("message");
                                if (m.equals("success")) {
                                    if (type != 1) {
                                        videoModelDataEntity.setForwardNum(videoModelDataEntity.getForwardNum() + 1);
                                        sharenumone.setText(CommonUtils.convertCountNumber(videoModelDataEntity.getForwardNum()));
                                        AppSharedPreferences.editorPutInt("favoriteNum", videoModelDataEntity.getLikeNum());
                                        AppSharedPreferences.editorPutInt("forwardNum", videoModelDataEntity.getForwardNum());
                                        AppSharedPreferences.editorPutInt("isFavorite", videoModelDataEntity.getIsLike());
                                        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_VIDEOINFO_ONE));

                                    }
                                } else {
                                    String datastr = object.getString("data");
                                    if (datastr != null && !TextUtils.isEmpty(datastr)) {
                                        JSONObject data = object.getJSONObject("data");
                                        String errorMsg = data.getString("msg");
                                        MToast.makeShortText("" + errorMsg);
                                    }
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }


                    });
        }
    }

    /**
     * Claims the speed card reward with the stored login token; its reply is not read.
     */
    private void requestSpeedCardReward() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        OkGo.<String>post("https://api.video-app.example/fresh2/video/coin/reward")
                .tag(this)//
                .cacheKey("cachePostKey")//
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + databean.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });

    }

    private void updateCollectionCount(boolean isCollection) {
        // followNum is filled from the favorite count and likeNum from the like count, together
        // with whether this change added a like.
        BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_COLLECTION_COUNT_UPDATE);
        CollectionCountBean collectionCountBean = new CollectionCountBean();
        collectionCountBean.dramaId = dramaId;
        collectionCountBean.followNum = videoModelDataEntity.getFavoriteNum();
        collectionCountBean.isCollection = isCollection;
        collectionCountBean.likeNum = videoModelDataEntity.getLikeNum();
        event.setData(collectionCountBean);
        EventBus.getDefault().post(event);
    }

    private void updataHome() {
        // Sends the latest like, comment and coin counts, the poster and the unlock count to the
        // home screen when closing; nothing is sent without play data.
        if (videoModelDataEntity == null) {
            return;
        }
        BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_UPDATA_HOME);

        HomeDataBean homedatabean = new HomeDataBean();
        homedatabean.setDramaId(dramaId);
        homedatabean.setLikeNum(videoModelDataEntity.getLikeNum());
        homedatabean.setCommentNum(totalInt);
        homedatabean.setPicurl(picurl);
        homedatabean.setPitchCoin(pitchCoin);
        homedatabean.setUnlockCount(unlockCount);
        event.setData(homedatabean);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        setContentView(R.layout.empty_view);

        if (soundUtils != null) {
            soundUtils.clearSound();
            soundUtils = null;
        }

        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESH_MSGCOUNT));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOPData));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOP));
        mHandler.removeCallbacksAndMessages(null);
        ondestroy = true;
        canplayboolean = false;

        toDesTroyView();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        toResume();
        if (mTimer != null) {
            mTimer.resume();
        }
        toResumeVideoOtherShow();

    }

    private void toResume() {
        // Resumes or stays paused according to the play tag. It does nothing while toPlayOrNot
        // refuses, the comment list, an image scene or the end panel is up, or once the player is
        // released.
        if (toPlayOrNot() && ((mCommentListView == null || mCommentListView.getVisibility() != View.VISIBLE)) && (video_pic_fl == null || video_pic_fl.getVisibility() != View.VISIBLE)
                && videoEndRL.getVisibility() != View.VISIBLE && (mVodPlayer != null)) {
            // With the options panel up, a user pause or a finished scene keeps the player paused;
            // otherwise it resumes behind the choices.
            if (videoOptionsRL.getVisibility() == View.VISIBLE) {
                if (playorpause.getTag().equals(1)) {
                    mVodPlayer.pause();
                } else {
                    if (playEnd) {
                        mVodPlayer.pause();
                    } else {
                        mVodPlayer.resume();
                    }
                }

            } else {
                if (playorpause.getTag().equals(1)) {
                    if (mVodPlayer != null) {
                        mVodPlayer.pause();
                    }
                } else {
                    if (mVodPlayer != null) {
                        mVodPlayer.resume();
                    }
                }
                // Outside the options panel, resuming also restores the top and bottom bars and
                // hides the end panel.
                setVideoPlayEndInVisible(false);

                videoEndRL.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);

        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
        }

        if (mTimer != null) {
            mTimer.pause();

        }


    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        switch (event) {
            // The first picture of a scene ends the loading state: the skip button is disabled,
            // the cover image and download are dropped, and the scene's extras are requested.
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                if (mVodPlayer == null)
                    break;
                toSetSpeedliAphaAndTag(2);
                video_pic_fl.setVisibility(View.INVISIBLE);
                if (asyncTask != null) {
                    asyncTask.cancel(true);
                }
                getVideoStartFragment();
                videoplaybottomrl.setVisibility(View.VISIBLE);
                if (beforVideoPlayId.equals("1")) {
                    toShowOrNotShowOtherWegit();
                }
                historyrl.setVisibility(View.GONE);
                chuansongimgrl.setVisibility(View.GONE);
                stopOptionImgAnimation();
                default_imgbg.setVisibility(View.INVISIBLE);
                default_img.setVisibility(View.INVISIBLE);
                default_img.setImageBitmap(null);
                int durationdu = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                int currentdu = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                toShowOrNotProgress(durationdu, currentdu);
                // Remaining time of the scene. With more than 2 left the top-left area returns,
                // and the bottom bar too when the top-right area is visible; e.g. duration 30 and
                // progress 5 leave 25.
                int shenyuprogress = durationdu - currentdu;
                if (shenyuprogress > 2) {
                    if (topleftli != null) {
                        topleftli.setVisibility(View.VISIBLE);
                    }
                    if (toprightli != null && toprightli.getVisibility() == View.VISIBLE
                            && layoutbottomli.getVisibility() != View.VISIBLE) {
                        layoutbottomli.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Playback began: the home video is paused again, the loading animation stops, and
            // both end flags are cleared.
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                Log.e("onPlayEvent", "PLAY_EVT_PLAY_BEGIN");
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_VIDEO));
                if (mVodPlayer == null)
                    break;
                stopOptionImgAnimation();
                if (videoType == 2) {
                    Log.e("toSetSpeedliAphaAndTag", "3");
                    toSetSpeedliAphaAndTag(1);
                }
                toSetRadius();
                playEnd = false;
                toPlayEnd = false;
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                if (mVodPlayer == null)
                    break;
                int durationdu1 = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                int currentdu1 = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                toShowOrNotProgress(durationdu1, currentdu1);
                int shenyuprogress1 = durationdu1 - currentdu1;
                // With 1 or less left, e.g. duration 30 and progress 29, the skip button is
                // disabled for the last moment of the scene.
                if (shenyuprogress1 <= 1 && (bottomspeedli != null || pb_1.getVisibility() == View.VISIBLE)) {
                    Log.e("toSetSpeedliAphaAndTag", "PLAY_EVT_PLAY_PROGRESS1:shenyuprogress=" + shenyuprogress1);
                        toSetSpeedliAphaAndTag(2);
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                Log.e("PLAY_EVT_PLAY_END", "\u7ed3\u5c40");
                if (mVodPlayer == null)
                    break;
                Log.e("toSetSpeedliAphaAndTag", "2");
                playEnd = true;
                // The opening video (type 3) loops by seeking to 0 and resuming, and shows no
                // choices.
                if (videoType == 3) {
                    mVodPlayer.seek(0);
                    mVodPlayer.resume();
                    break;
                }
                // Other scenes freeze on a snapshot and mark toPlayEnd; a video scene outside type
                // 2 then shows its choices.
                setDefaultImg();
                toPlayEnd = true;
                if(videoType != 2)
                if (playVideoOrImgType.equals("video")) {
                    Log.e("optionVisble", "1");
                    optionVisble();
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                if (mVodPlayer == null)
                    break;
                // Buffering shows the loading animation at most once per 500 ms, and not for the
                // opening video.
                if (videoType != 3 && (System.currentTimeMillis() - loaddingTime) >= 500) {
                    loaddingTime = System.currentTimeMillis();
                    startOptionImgAnimation();
                }
                break;
            // These events are listed so they do not reach the default branch, which may pause
            // playback.
            case 1:
            case 2:
            case TXLiveConstants.PLAY_EVT_VOD_LOADING_END:
                break;
            default:
                // Any other event pauses the player while toPlayOrNot refuses playback, for
                // example with a blocking popup up.
                if (mVodPlayer == null)
                    return;
                if (!toPlayOrNot())
                    videoOnPause();
                break;
        }

    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = ev.getX();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            x2 = ev.getX();
            if (videoEndRL != null && videoEndRL.getVisibility() != View.VISIBLE && !(x1 - x2 > 250) && (x2 - x1 > 250)) {
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setProgressBar2() {
        // With optTimer 5 the bar max is 5000 / 10 = 500, and the countdown runs 5000 ms in 10 ms
        // steps. optTimer 0 or less hides the bar instead.
        if (!ondestroy) {
            pb_1.setAnimMode(0);
            if (optTimer > 0) {
                long optTimerlong = optTimer * 1000;
                pb_1.setMax((int) (optTimerlong / 10));
                pb_1.setVisibility(View.VISIBLE);
                initProgressBar(optTimerlong);
            } else
                pb_1.setVisibility(View.INVISIBLE);

        }
    }

    private void optionVisble() {
        // Shows the choices at the end of a scene.
        Log.e("optionVisble", "optionVisble");
        if (ondestroy)
            return;
        if (options != null && options.size() > 0) {
            String optionimg = options.get(0).getImg();
            Log.e("optionVisble", "optionimg=" + optionimg);
            // Text options, whose first entry has no image, go in the list; image options are
            // drawn by toShowVideoImgView, and nothing is done here for them.
            if (optionimg == null || TextUtils.isEmpty(optionimg)) {
                // The panel animates in only when hidden, so a second call does not restart the
                // countdown.
                if (videoOptionsRL.getVisibility() == View.INVISIBLE
                        || videoOptionsRL.getVisibility() == View.GONE) {
                    videoOptionsRecyclerView.setAdapter(videoPlayTextSelectAdapter);
                    videoPlayTextSelectAdapter.replaceData(options);
                    videoOptionsli.setVisibility(View.VISIBLE);
                    optionInOrOutAnimation(videoOptionsli, videoOptionsRL, 1, 1, 300);
                    pb_1.setAnimMode(0);
                    setProgressBar2();
                    toShowOrNotShowOtherWegit();
                    // While the video still plays behind the panel, the skip button is disabled.
                    if (!playEnd) {
                        Log.e("toSetSpeedliAphaAndTag", "4");
                        toSetSpeedliAphaAndTag(2);
                    }
                }
            }
        } else {
            // A scene without options goes on by itself: the frame is frozen and, 50 ms later, the
            // next scene is requested with link 0, which getVideoFragment sends with no option
            // link.
            setDefaultImg();
            if(videoType != 2)
            startOptionImgAnimation();
            videoFragmentSequence = 0;
            videoFragmentArchive = "";
            beforVideoPlayId = "-1";
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("getVideoFragment", "3");
                    getVideoFragment(0, videoFragmentArchive);
                }
            }, 50);
        }
    }

    private void setOptionOtherVisble(boolean animationboolean) {
        // Shows the bottom bar with a slide-in, unless it is already visible; drafts keep the bar
        // and its line hidden.
        if (layoutbottomli.getVisibility() != View.VISIBLE) {
            if (isDraft) {
                layoutbottomli.setVisibility(View.GONE);
                bottomline.setVisibility(View.GONE);
            } else {
                layoutbottomli.setVisibility(View.VISIBLE);
                bottomline.setVisibility(View.VISIBLE);
            }
            if (animationboolean) {
                LinearInterpolator lin = new LinearInterpolator();
                Animation slide_in_rightAnim =
                        AnimationUtils.loadAnimation(SeriesDetailActivity.this, R.anim.slide_in_left);
                slide_in_rightAnim.setInterpolator(lin);
                if (slide_in_rightAnim != null) {
                    layoutbottomli.startAnimation(slide_in_rightAnim);
                }
            }
        }
    }

    private void setOptionOtherInVisble(boolean animationboolean) {
    }

    private void setVideoPlayEndVisible() {
        // Enters the ending state: the end data is requested (its reply builds VideoEndView), the
        // video pauses, the toast queue empties, bars and overlays hide, and videoEndRL shows.
        Log.e("end", "9");
        toGetEnd();
        videoOnPause();
        toastBeanList = new ArrayList<>();
        layoutbottomli2.setVisibility(View.GONE);
        topRl.setVisibility(View.INVISIBLE);
        historyrl.setVisibility(View.GONE);
        chuansongimgrl.setVisibility(View.GONE);
        stopOptionImgAnimation();
        video_pic_fl.setVisibility(View.GONE);
        videoEndRL.setVisibility(View.VISIBLE);
        layoutbottomli.setVisibility(View.GONE);
        tdUtils.TD_END(dramaId);

        // A visible options panel is removed without the 200 ms wait of optionInVisble.
        if (videoOptionsRL.getVisibility() == View.VISIBLE)
            optionInVisbleNoDelay();
    }

    private void optionInVisble() {
        // The 200 ms wait leaves the chosen item's highlight on screen before the panel slides
        // down and fades; the highlight is then cleared.
        if (videoOptionsRL.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    optionInOrOutAnimation(videoOptionsli, videoOptionsRL, 2, 2, 300);
                    videoPlayTextSelectAdapter.setChoiceItem("");
                    videoPlayTextSelectAdapter.notifyDataSetChanged();
                }
            }, 200);
        }
    }

    private void optionInVisbleNoDelay() {
        // Same as optionInVisble but at once.
        if (videoOptionsRL.getVisibility() == View.VISIBLE) {
            optionInOrOutAnimation(videoOptionsli, videoOptionsRL, 2, 2, 300);
            videoPlayTextSelectAdapter.setChoiceItem("");
            videoPlayTextSelectAdapter.notifyDataSetChanged();
        }
    }

    private void setVideoPlayEndInVisible(boolean bottomboolean) {
        // Restores the playing layout: end panel hidden, top area and both bottom bars shown.
        videoEndRL.setVisibility(View.GONE);
        topRl.setVisibility(View.VISIBLE);
        layoutbottomli2.setVisibility(View.VISIBLE);
        toprightli.setVisibility(View.VISIBLE);
        layoutbottomli.setVisibility(View.VISIBLE);
    }

    private void setDefaultImg() {
        // Covers a scene switch with the current frame. Type 2 keeps playing one stream, so
        // nothing is covered.
        if(videoType == 2){
            return;
        }
        try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (default_img != null) {
                            default_img.setImageBitmap(null);
                            // From Android M the snapshot arrives in a callback: default_img is
                            // shown at once, emptied, and filled when a non-null frame comes.
                            // Below M the plain default background is shown.
                            mVodPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                                @Override
                                public void onSnapshot(Bitmap bmp) {
                                    if (bmp != null) {
                                        default_img.setImageBitmap(bmp);
                                    }
                                }
                            });
                            default_img.setVisibility(View.VISIBLE);
                        }
                } else {
                    default_imgbg.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private void setDefaultImgAsBtimap() {
        // Shows the cover from the launch data while the first scene loads: from Android M it is
        // downloaded by getImageCacheAsyncTask, below M the default background is shown.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_VIDEO));
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (default_img != null) {
                        if (homepic != null && !TextUtils.isEmpty(homepic)) {
                            asyncTask = new getImageCacheAsyncTask(SeriesDetailActivity.this);
                            asyncTask.execute(homepic);
                            Log.e("setDefaultImgAsBtimap", "1");
                        }
                    }
            } else {
                default_imgbg.setVisibility(View.VISIBLE);
                Log.e("setDefaultImgAsBtimap", "2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toShowJingXuan() {
        // Applies the watch reply: counters, crew, coin and skip prices and the unlock count, and
        // then picks what to play.
        Log.e("commentId", commentId + "2");
        canCloseVideo = false;
        if (videoModel != null)
            if (videoModel.getData() != null) {
                videoModelDataEntity = videoModel.getData();
                pinlunNumTxt.setText("" + CommonUtils.convertCountNumber99(totalInt));
                likeNumTxt.setText(CommonUtils.convertCountNumber(videoModelDataEntity.getLikeNum()));
                sharenumone.setText(CommonUtils.convertCountNumber(videoModelDataEntity.getForwardNum()));
                setLikeImg(videoModelDataEntity.getIsLike());
                crewbean = videoModelDataEntity.getCrew();
                toShowRightCrew();
                coverimg = videoModelDataEntity.getCover();
                videotitle = videoModelDataEntity.getTitle();
                isTrailer = videoModelDataEntity.getIsTrailer();
                isArchive = videoModel.getData().getIsArchive();
                pitchCoin = videoModel.getData().getPitchCoin();
                bottomcointext.setText("" + videoModel.getData().getPitchCoin());
                speedreducecustomtextview.setText("" + videoModel.getData().getSkipCoin());
                if (videoModel.getData().getInitInfo() != null)
                    endimgtext.setText(videoModel.getData().getInitInfo().getUnlockCount() + "/" + videoModel.getData().getInitInfo().getEndTotal());
                updateBottomWidget();
                if (videoModelDataEntity != null &&
                        (videoModel.getData().getScene() != null)
                        && (videoModel.getData().getScene().getMaterial() != null)
                        && (videoModel.getData().getScene().getMaterial().getUrl() != null)) {
                    // A scene material sets videoType 1. The poster goes home later, and the
                    // original URL serves as background for images or the download URL for videos.
                    picurl = videoModelDataEntity.getScene().getMaterial().getPoster();
                    playVideoOrImgType = videoModel.getData().getScene().getMaterial().getType();
                    if (playVideoOrImgType.equals("image")) {
                        playImgbg = videoModel.getData().getScene().getMaterial().getUrl().getOriginal();
                    } else
                        downLoadVideoUrl = videoModel.getData().getScene().getMaterial().getUrl().getDownload();
                    // HLS is preferred; an empty HLS URL falls back to the original file.
                    playurl = videoModel.getData().getScene().getMaterial().getUrl().getHls();
                    if (TextUtils.isEmpty(playurl))
                        playurl = videoModel.getData().getScene().getMaterial().getUrl().getOriginal();
                    videoType = 1;
                }else if(videoModel.getData().getOp() != null && videoModel.getData().getOp().getUrl() != null){
                    playurl = videoModel.getData().getOp().getUrl().getHls();
                    if (TextUtils.isEmpty(playurl))
                        playurl = videoModel.getData().getOp().getUrl().getOriginal();
                    downLoadVideoUrl = videoModel.getData().getOp().getUrl().getDownload();
                    playVideoOrImgType = "video";
                    toPlayOpVideo();
                    videoType = 3;
                }
                if ((videoModel.getData().getScene() != null
                        && videoModel.getData().getScene().getChapter() != null
                        )) {
                    works_id = videoModelDataEntity.getScene().getChapterId() + "";
                    SceneId = videoModel.getData().getScene().getId() + "";
                    // enterSceneId and enterCreateTime record where and when viewing started;
                    // toCloseMethod reports them with the playback position.
                    enterSceneId = SceneId;
                    enterCreateTime = DateFormatterTool.getCurrentData();
                    videoFragmentLink = videoModel.getData().getScene().getLink() + "";
                    propsEntityList = videoModel.getData().getScene().getProps();
                    mineral = videoModel.getData().getScene().getMineral();
                    additionList = new AdditionModel();
                    additionList = videoModel.getData().getScene().getAddition();
                    setVideoPlayEndInVisible(true);
                    // A scene without options gets an empty list, so the previous scene's
                    // options are not shown again at its end.
                    if (videoModelDataEntity.getScene().getOptions() != null) {
                        options = videoModelDataEntity.getScene().getOptions();
                        videoPlayTextSelectAdapter.replaceData(options);
                    } else {
                        options = new ArrayList<>();
                    }
                    optTimer = videoModelDataEntity.getScene().getOptTimer();
                    // Starts the scene once its ids, extras, options and countdown length are set.
                    toPlayVideo();
                }
            }
        // The event list and the share data are rebuilt after the reply, whether or not it had
        // scene data.
        toFixProgressData();
        toGetShareMsg();
    }

    private void toFixTipToastData(AdditionModel additionModel) {
        /**
         * 按照顺序一次生成toastBean 添加到list中
         */
        toastBeanList = new ArrayList<>();
        toastBeanList.clear();
        toastIndex = 0;
        if (additionModel != null) {
            if (additionModel.getProp() != null && additionModel.getProp().size() > 0) {
                for (int i = 0; i < additionModel.getProp().size(); i++) {
                    ToastBean toastbean = getToastBean(5, R.drawable.toast_gray, additionModel.getProp().get(i).getImg(), 0, "获得" + additionModel.getProp().get(i).getTitle(), "x" + additionModel.getProp().get(i).getNumber(), additionModel.getProp().get(i).getNumber(), 0,0);
                    toastBeanList.add(toastbean);
                }

            }

            if (additionModel.getFeeling() != null && additionModel.getFeeling().size() > 0) {
                for (int i = 0; i < additionModel.getFeeling().size(); i++) {
                    ToastBean toastbean;
                    int feelnum = additionModel.getFeeling().get(i).getNumber();
                    // A positive feeling is an up toast "+n"; zero or negative is a down toast
                    // showing the number as is, with toastnum flipped positive, e.g. -3 shows "-3"
                    // with toastnum 3.
                    if (feelnum >0){
                        toastbean= getToastBean(1, R.drawable.toast_up, "", 0, additionModel.getFeeling().get(i).getName(), "+" + feelnum, feelnum, additionModel.getFeeling().get(i).getTotal(),additionModel.getFeeling().get(i).getValueId());
                    }else {
                        toastbean= getToastBean(2, R.drawable.toast_down, "", 0, additionModel.getFeeling().get(i).getName(), feelnum + "", -feelnum, additionModel.getFeeling().get(i).getTotal(),additionModel.getFeeling().get(i).getValueId());
                    }
                    toastBeanList.add(toastbean);
                }

            }

            if (additionModel.getAttr() != null && additionModel.getAttr().size() > 0) {
                for (int i = 0; i < additionModel.getAttr().size(); i++) {
                    int attrnum = additionModel.getAttr().get(i).getNumber();
                    ToastBean toastbean;
                    // Attributes keep their sign in toastnum: +2 gives an add toast "+2", -2 gives
                    // a reduce toast "-2" with toastnum -2.
                    if (attrnum>0){

                        toastbean = getToastBean(3, R.drawable.toast_attribute, "", 0, additionModel.getAttr().get(i).getName(), "+" + attrnum, attrnum, additionModel.getAttr().get(i).getTotal(),0);
                    }else {
                        toastbean = getToastBean(4, R.drawable.toast_attribute, "", 0, additionModel.getAttr().get(i).getName(), attrnum + "", attrnum, additionModel.getAttr().get(i).getTotal(),0);
                    }
                    toastBeanList.add(toastbean);
                }

            }
            if (additionModel.getAchievement() != null && additionModel.getAchievement().size() > 0) {
                for (int i = 0; i < additionModel.getAchievement().size(); i++) {
                    ToastBean toastbean = getToastBean(6, R.drawable.toast_gray, additionModel.getAchievement().get(i).getImg(), 0, additionModel.getAchievement().get(i).getTitle()+"", "", 0, 0,0);
                    toastBeanList.add(toastbean);
                }

            }
        }
        toShowAllTipToast();
    }

    private ToastBean getToastBean(int type, int bgid, String imgurl, int mipmapid, String msg, String num, int toastnum, int menunum,int valueid) {
        //type类型 1、递增 2、递减 3、增加太阳能量 4、减少太阳能量 5、获得道具  6、获得成就
        ToastBean toastBean = new ToastBean();
        toastBean.setType(type);
        toastBean.setBgid(bgid);
        toastBean.setImgurl(imgurl);
        toastBean.setMipmapid(mipmapid);
        toastBean.setMsg(msg);
        toastBean.setNum(num);
        toastBean.setToastnum(toastnum);
        toastBean.setMenunum(menunum);
        toastBean.setValueId(valueid);
        return toastBean;
    }

    private void toShowAllTipToast() {
        // Shows the toast at toastIndex; when the index has passed the end or the queue is empty,
        // the queue is replaced by a new empty list.
        if (toastBeanList != null && toastBeanList.size() > 0 && toastIndex < toastBeanList.size()) {
            ToastBean toastBean = toastBeanList.get(toastIndex);
            toShowTipToast(toastBean);
        } else {
            toastBeanList = new ArrayList<>();
        }
    }

    /**
     * 显示单个toast
     *
     * @param toastBean
     */
    private void toShowTipToast(ToastBean toastBean) {
        // Shows one toast: toastIndex advances, its sound plays, the previous ToastView's children
        // are removed and a new one is added to the content frame. After 2000 ms comboNum resets
        // and the next toast shows, so three toasts appear at 0, 2 and 4 s, and at 6 s the queue
        // empties.
        if (toastBeanList != null && toastBeanList.size() > 0 && toastIndex < toastBeanList.size()) {
            toastIndex++;
            toPlayVideoToastSound(toastBean);
            if (toastView != null) {
                toastView.removeAllViews();
            }
            if (toastIndex == 0) {
                toastView = new ToastView(this, toastBean, 0,achievementCount);
            } else {
                toastView = new ToastView(this, toastBean, comboNum,achievementCount);
            }
            contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.addView(toastView);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    comboNum = 0;
                    toShowAllTipToast();
                }
            }, 2000);
        }

    }

    private long getWaitTipToastTime() {

        if (toastBeanList != null && toastBeanList.size() > 0) {

            // Each toast counts 1600 ms plus 800 ms once: three toasts give 3 × 1600 + 800 = 5600
            // ms, and an empty queue gives 0.
            return toastBeanList.size() * (800 + 800) + 800;
        }

        return 0;
    }

    /**
     * 调用播放器
     */
    private void toPlayVideo() {
        // Clearing clickOption here lets the new scene's options be chosen.
        clickOption = false;
        TXVodPlayConfig mConfig = new TXVodPlayConfig();
        // A player that is not there yet or already released is skipped here and below.
        if (mVodPlayer != null) {
            mVodPlayer.setConfig(mConfig);
        }
        lockState = false;
        if (!playVideoOrImgType.equals("video")) { //如果没有视频按普通流程走
            toShowVideoImgView();
        } else {
            try {
                if (mVodPlayer != null) {
                    Log.e("PLAY_EVT_PLAY_END", "播放视频");
                    // Mode 2 of a type-2 work seeks to the scene's start in the stream already
                    // loaded, videostart from its time slot, instead of loading a URL.
                    if (videoType == 2 && playEnty == 2) {
                        mVodPlayer.seek(videostart);
                        mVodPlayer.resume();
                    } else {
                        mVodPlayer.startPlay(playurl);
                    }
                    // The listener is set at each start, so the first scene's events also reach
                    // onPlayEvent.
                    mVodPlayer.setVodListener(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 直接调用播放器播放(神光机)
     */
    private void toPlayOpVideo() {
        // Starts the opening video of a type-3 work; the end event makes it loop.
        if (mVodPlayer != null) {
            clickOption = false;
            TXVodPlayConfig mConfig = new TXVodPlayConfig();
            mVodPlayer.setConfig(mConfig);
            lockState = false;
            try {
                mVodPlayer.startPlay(playurl);
                mVodPlayer.setVodListener(this);
                checkCanPlay = true;
            } catch (NumberFormatException e) {

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void toCreatCommentView() {
        // Builds the comment list once on the content frame, with the login token and commentId;
        // later calls show the same instance. The list slides up from its own height over 250 ms,
        // and a failure resumes the video.
        try {
            if (!isDraft && video_pic_fl.getVisibility() != View.VISIBLE) {
                if (mCommentListView != null || (dramaId == null || TextUtils.isEmpty(dramaId))) {
                    mCommentListView.setVisibility(View.VISIBLE);
                } else {
                        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                        Gson gson = new Gson();
                        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                        CommentListView commentListView = new CommentListView(this, dramaId, "" + SceneId, commentId, databean.getToken());
                        contentView.addView(commentListView);
                        commentListView.fatherLayout = contentView;
                        mCommentListView = commentListView;
                }
                TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                showAnimation.setDuration(250);
                showAnimation.setInterpolator(new DecelerateInterpolator());
                mCommentListView.setAnimation(showAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            videoResume();
        }

    }

    //关闭评论组件
    private void toDistroyComment() {
        // Destroys the comment list so the next opening builds a new one.
        if (mCommentListView != null) {
            mCommentListView.destory();
            mCommentListView = null;
        }
    }

    //开始加载动画
    public void startOptionImgAnimation() {
        // Type 2 switches within one stream and shows no loading animation.
        if (videoType != 2) {
            animation_view_loading.setVisibility(View.VISIBLE);
        }
    }

    //停止加载动画
    public void stopOptionImgAnimation() {
        animation_view_loading.setVisibility(View.GONE);

    }

    private void startAnima(LottieAnimationView view, String jsonstr, boolean loopboolean) {
        // Plays a Lottie animation from the named asset, looping when asked.
        view.setAnimation(jsonstr);
        view.loop(loopboolean);
        view.playAnimation();


    }

    /**
     * 转发动画 （获取分享列表）
     *
     * @param img
     */
    public void zhuanfaAnimation(final View img) {
        // Scales the share icon and opens the share popup, passing where it was opened from.
        final Animation operatingAnim = AnimationUtils.loadAnimation(SeriesDetailActivity.this, R.anim.zhuanfa_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
        if (video_pic_fl.getVisibility() == View.VISIBLE) {
            showSharePop(img, 7); //当前是逐条选择
        } else if ((!TextUtils.isEmpty(isTrailer) && isTrailer.equals("on")) || videoType == 3) {
            showSharePop(img, 6);  //当前为精彩查阅
        } else {
            showSharePop(img, 2);  //当前为随机播放
        }
    }

    //缩放动画
    public void scalAnimation(final View img) {
        // Gives the tapped button a short scale pulse.
        final Animation operatingAnim = AnimationUtils.loadAnimation(SeriesDetailActivity.this, R.anim.zhuanfa_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }

    }

    /**
     * 以动画形式弹出分享
     *
     * @param view
     */
    private void showSharePop(View view, int dismissfrom) {
        // Pauses playback unless the end panel is up, dims the background and shows a new share
        // popup at the bottom of the main layout; its buttons go to itemsOnClick.
        if (videoEndRL.getVisibility() != View.VISIBLE) {
            videoOnPause();
        }
        sharepop2 = new VideoPlaySharePop(SeriesDetailActivity.this, itemsOnClick, 1, dismissfrom);
        popsharebg.startAnimation(showinAnimation);
        popsharebg.setVisibility(View.VISIBLE);
        sharepop2.showAtLocation((View) SeriesDetailActivity.this.findViewById(R.id.main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void toClickViewTOPlay() {
        // Play/pause toggle, refused while locked, in an image scene, after the scene ended or
        // with the options panel up. Pausing also shows the controls; resuming restarts the 5 s
        // hide timer.
        if (!lockState && video_pic_fl.getVisibility() != View.VISIBLE && !toPlayEnd && videoOptionsRL.getVisibility() != View.VISIBLE) {
            // The cover image hides only when no loading animation is running, so a frame still
            // loading stays covered.
            if (animation_view_loading.getVisibility() != View.VISIBLE) {
                default_img.setVisibility(View.INVISIBLE);
            }
            if (mVodPlayer != null && mVodPlayer.isPlaying()) {
                mVodPlayer.pause();
                playorpause.setText(getString(R.string.sj_icon_play));
                playorpause.setTag(1);//1为暂停

                toShowOrNotShowOtherWegit();
            } else {
                videoResume();
                playorpause.setTag(2);//2为播放
                playorpause.setText(getString(R.string.sj_icon_pause));
                if (videotimer != null) {
                    videotimer.reset();
                    videotimer.start();
                }
            }
        }
    }

    private void toClickActShowOrNotShowOtherWegit() {
        // Toggles the controls. In an image scene with no options the tap goes on to the next
        // scene instead: the transition animation plays and, 500 ms later, the next scene is
        // requested with link 0.
        if (!ondestroy) {
            if (videoOptionsRL == null || videoOptionsRL.getVisibility() != View.VISIBLE) {
                if (video_pic_fl != null && video_pic_fl.getVisibility() == View.VISIBLE && (options == null || options.size() <= 0)) {
                    if (videoType != 2) {
                        startOptionImgAnimation();
                    }
                    startOptionImgAnimation();
                    animation_view_shiguanjidonghua.loop(true);
                    shiguangjitext.setText("正在加载下一个片段");
                    startAnima(animation_view_shiguanjidonghua, "json_transition.json", true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoFragmentSequence = 0;
                            videoFragmentArchive = "";
                            beforVideoPlayId = "-1";
                            Log.e("PLAY_EVT_PLAY_END", "toClickActShowOrNotShowOtherWegit");
                            Log.e("getVideoFragment", "4");
                            getVideoFragment(videoFragmentSequence, videoFragmentArchive);
                        }
                    }, 500);

                } else {
                    toShowOrNotShowOtherWegit();
                }
            }
        }
    }

    protected void onToggleControllerView() {
        // First tap only arms the flag; later taps toggle the controls until a button or popup
        // clears it again.
        if (isShowing) {
            toClickActShowOrNotShowOtherWegit();
        } else {
            isShowing = true;
        }
    }

    /**
     * type 1 双击点赞   2 点击点赞
     *
     * @param type
     */
    private void toOptionLikeBtn(int type) {
        // Taps within 800 ms of the last one are dropped. An existing like is removed at once; a
        // new like is sent at once for type 2, while type 1 plays the heart and sound and sends it
        // 1000 ms later.
        try {
            if (videoModelDataEntity != null) {
                if (lickClickTime == 0 || (System.currentTimeMillis() - lickClickTime) > 800) {
                    lickClickTime = System.currentTimeMillis();
                    //离上次点击是否超过0.8秒
                    if (videoModelDataEntity.getIsLike() == 1) {
                        videoAction();
                    } else {
                        if (type == 2) {
                            videoAction();
                        } else {
                            if (soundUtils != null) {
                                soundUtils.playaudio_like();
                            }
                            animation_view_like.setImageResource(R.drawable.anim_heart);
                            AnimationDrawable animationDrawable = (AnimationDrawable) animation_view_like.getDrawable();
                            animationDrawable.start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    videoAction();
                                }
                            }, 1000);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取分享内容
     */
    private void toGetShareMsg() {
        // 获取分享渠道的数据显示
        if (videoModelDataEntity != null) {
            share_title = videoModelDataEntity.getTitle();
            share_pic = videoModelDataEntity.getCover();
            Gson gson = new Gson();
            UserLoginResModel.DataBean.UserInfoBean userInfoBean = gson.fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
            share_nickname = userInfoBean.getNickname();
            try {
                // URLEncoder writes spaces as "+", which is turned into "%20": "a b" becomes "a+b"
                // and then "a%20b". A "+" typed in the nickname is encoded as "%2B" and is not
                // touched.
                share_nickname = URLEncoder.encode(share_nickname, "UTF-8");
                if (share_nickname.contains("+")) {
                    share_nickname = share_nickname.replace("+", "%20");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (share_nickname == null) {
                share_nickname = "";
            }
            share_avatar = userInfoBean.getAvatar();
            share_works_id = dramaId + "";
            sharebean = new ShareBean();
            sharebean.setShare_type(0);
            sharebean.setShare_avatar(share_avatar);
            sharebean.setShare_nickname(share_nickname);
            sharebean.setShare_pic(share_pic);
            sharebean.setShare_title(share_title);
            sharebean.setShare_works_id(dramaId);
            sharebean.setViewnum(videoModelDataEntity.getViewNum());
            sharebean.setIsTrailer(isTrailer);
            // The role name comes from the crew; with no crew the share uses "TA".
            if (videoModelDataEntity != null && videoModelDataEntity.getCrew() != null && videoModelDataEntity.getCrew().size() > 0) {
                sharebean.setRolename(VideoPlayStringUtils.getShareRoleName(videoModelDataEntity.getCrew()));
            } else {
                sharebean.setRolename("TA");
            }
        }
    }

    public void setLikeImg(int isLiked) {
        // Red heart when liked, plain heart otherwise.
        if (isLiked == 1) {
            animation_view_like.setImageResource(R.mipmap.button_icon_xlarge_heart_red);

        } else {
            animation_view_like.setImageResource(R.mipmap.button_icon_xlarge_heart);
        }
    }

    private void postCanCelCollectionEvent(String id) {
        BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_COLLECTION_CANCEL_SUCCESS);
        event.setData(id);
        EventBus.getDefault().post(event);
    }

    private void postCollectionEvent(String id) {
        BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_HOT_COLLECTION_SUCCESS);
        event.setData(id);
        EventBus.getDefault().post(event);
    }

    private void toShowRightCrew() {
        // Shows the first crew member's round avatar. Drafts leave the crew area untouched, and no
        // crew hides it.
        if (!isDraft) {
            if (crewbean != null && crewbean.size() > 0) {
                GlideUtils.setNetCircleImage(SeriesDetailActivity.this, crewbean.get(0).getAvatar(), crewimg);
                crewfl.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                UserLoginResModel.DataBean.UserInfoBean userInfoBean = gson.fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
                String currenUserId = userInfoBean.getId();
                // The follow button shows only for someone not yet followed who is not the
                // signed-in user.
                if (crewbean.get(0).getIsFollow() == 0 && !crewbean.get(0).getUserId().equals(currenUserId)) { //是否是自己
                    iv_item_menu_actor_list_follow.setVisibility(View.VISIBLE);
                    iv_item_menu_actor_list_follow.setImageResource(R.mipmap.button_follow_player_0);
                } else {
                    iv_item_menu_actor_list_follow.setVisibility(View.INVISIBLE);
                }
            } else {
                crewfl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获得电影片头文件信息
     */
    private void getVideoStartFragment() {
        // Requests the current scene's extras by sceneId and link: rewards, combo, speed cards and
        // event. It is skipped for the opening video, drafts use the draft path, and a code 0
        // "success" reply goes to videoFragmentResult.
        if (videoType != 3) {
            if (videoFragmentModel != null) {
                videoFragmentModel = new GameVideoFragmentModel();
            }
            if (NetworkUtil.isNetwork(this)) {
                String netUrl = "https://api.dramaplay.example/fresh2/video/scene";
                if (isDraft)
                    netUrl = "https://api.dramaplay.example/fresh2/draft/video/scene";
                Gson gson = new Gson();
                UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                OkGo.<String>get(netUrl)
                        .tag(this)
                        .cacheKey("cachePostKey")
                        .cacheMode(CacheMode.DEFAULT)
                        .headers("client", "android")
                        .headers("authorization", "Bearer " + databean.getToken())
                        .params("sceneId", SceneId)
                        .params("link", videoFragmentLink)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body().toString();
                                Log.e("片头", json);
                                if (json != null && !TextUtils.isEmpty(json)) {
                                    try {
                                        JSONObject js = new JSONObject(json);
                                        int code = js.getInt("code");
                                        if (code == 0) {
                                            String message = js.getString("message"); //success
                                            if (message.equals("success")) {
                                                videoFragmentResult(json);
                                                MToast.showToastVideoTest(SeriesDetailActivity.this, "片头接口请求结束");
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
    }

    /**
     * 获得片尾文件信息
     */
    private void getVideoEndFragment(String sequence, String archive) {
        // Asks the server for the scene after SceneId and videoFragmentLink. sequence is the
        // chosen option link ("" for none) and archive the saved chapter id. A "success" reply
        // goes to videoFragmentEndResult; failures go to analytics with the parameters and, for
        // error codes, to a message.
        if (NetworkUtil.isNetwork(this)) {
            if (NetworkUtil.isNetwork(this)) {
                startOptionImgAnimation();
                String netUrl = "https://api.dramaplay.example/fresh2/video/next";
                if (isDraft)
                    netUrl = "https://api.dramaplay.example/fresh2/draft/video/next";
                Log.e("片尾", "sceneId=" + SceneId + ";link=" + videoFragmentLink + ";optLink=" + sequence + ";userArchiveId=" + archive);
                Gson gson = new Gson();
                UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                OkGo.<String>get(netUrl)
                        .tag(this)
                        .cacheKey("cachePostKey")
                        .cacheMode(CacheMode.DEFAULT)
                        .headers("client", "android")
                        .headers("authorization", "Bearer " + databean.getToken())
                        .params("sceneId", SceneId)
                        .params("link", videoFragmentLink + "")
                        .params("optLink", sequence)
                        .params("userChapterId", archive)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body().toString();
                                Log.e("片尾", json);
                                if (json != null && !TextUtils.isEmpty(json)) {
                                    try {
                                        JSONObject js = new JSONObject(json);
                                        int code = js.getInt("code");
                                        if (code == 0) {
                                            String message = js.getString("message");
                                            if (message.equals("success")) {
                                                videoFragmentEndResult(json);
                                                MToast.showToastVideoTest(SeriesDetailActivity.this, "片尾接口请求结束");
                                            }
                                        } else {
                                            tdUtils.TD_ERROR("sceneId=" + SceneId + ";sequence=" + sequence + ";userArchiveId=" + archive, "" + json);
                                            String data = js.getString("data");
                                            if (data != null && !TextUtils.isEmpty(data) && !data.equals("[]") && !data.equals("{}")) {
                                                JSONObject dataObject = new JSONObject(data);
                                                String errormsg = dataObject.getString("msg");
                                                MToast.makeShortText(errormsg);
                                            } else {
                                                MToast.makeShortText("请求失败！");
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        tdUtils.TD_ERROR("sceneId=" + SceneId + ";sequence=" + sequence + ";userArchiveId=" + archive, json + " Exception=" + e);
                                    }
                                } else {
                                    tdUtils.TD_ERROR("sceneId=" + SceneId + ";sequence=" + sequence + ";userArchiveId=" + archive, "" + json);
                                }
                            }
                        });
            }
        }
    }

    /**
     * 结束片尾播放，选项处理情况
     */
    private void getVideoFragment(int sequence, String archive) {
        // Moves on after a choice. The skip button is disabled, any progress view is closed and
        // playback mode 2 is set.
        Log.e("sequence", "sequence=" + sequence);
        Log.e("toSetSpeedliAphaAndTag", "5");
        toSetSpeedliAphaAndTag(2);
        if (progressView != null)
            progressView.destory();
        playEnty = 2;
        // Scene extras already fetched for the current scene list its next scenes. A link found
        // there plays from that data with no request; a link that is missing, or an empty list,
        // opens the ending.
        if (videoFragmentModel != null && videoFragmentModel.getData() != null) {
            if (videoFragmentModel.getData().getNext() != null && videoFragmentModel.getData().getNext().size() > 0) {
                if (isHaveLinkId(sequence, videoFragmentModel.getData().getNext())) {
                    toSetVideoFragmentData_FromStart(sequence, videoFragmentModel.getData().getNext());
                } else {
                    Log.e("end", "5");
                    //没有下集 置播放完结后的特殊UI
                    setVideoPlayEndVisible();
                    stopOptionImgAnimation();
                }
            } else {
                //没有下集 置播放完结后的特殊UI
                Log.e("end", "6");
                setVideoPlayEndVisible();
                stopOptionImgAnimation();
            }
        } else if (sequence == 0) {
            // sequence为0时请求片尾接口不带选项
            getVideoEndFragment("", archive);
        } else {
            // With no scene extras the next scene is asked of the server, with the option link as
            // text.
            getVideoEndFragment(sequence + "", archive);
        }
    }

    /**
     * 判断link等于选择的id有不有
     *
     * @param linkid
     * @param nextEntityList
     * @return
     */
    private boolean isHaveLinkId(int linkid, List<GameVideoFragmentModel.DataEntity.NextEntity> nextEntityList) {
        // Linear search over the next scenes: with links [3, 5], 5 gives true and 4 gives false.
        boolean hasOrNot = false;
        for (int i = 0; i < nextEntityList.size(); i++) {
            if (linkid == nextEntityList.get(i).getLink()) {
                hasOrNot = true;
                break;
            }
        }
        return hasOrNot;
    }

    /**
     * 喜欢请求
     */
    private void videoAction() {
        // Sends the opposite of the shown state, "0" when liked and "1" otherwise, with the scene
        // id only when known. Without a network nothing is sent and the loading dialog closes.
        String type = "";
        if (videoModelDataEntity.getIsLike() == 1) {
            type = "0"; //取消喜欢
        } else {
            type = "1"; //喜欢
        }
        if (NetworkUtil.isNetwork(this)) {
            // The requested state is kept before the reply arrives so the WORKS_ACTION_RESULT reply can be
            // applied without resending it.
            optiontype = type;
            RequestParams params = new RequestParams();
            params.addBodyParameter("gameId", DES.DesEncrypt(dramaId));
            if (SceneId != null && !TextUtils.isEmpty(SceneId))
                params.addBodyParameter("sceneId", DES.DesEncrypt("" + SceneId));
            params.addBodyParameter("like", DES.DesEncrypt(type));
            getData(ConstantValue.WORKS_ACTION_RESULT, "https://api.dramaplay.example/fresh2/game/like", params, HttpRequest.HttpMethod.POST, false);
        } else {
            LoadingDialog.closeLoading();
        }
    }

    /**
     * 获得作品评论数目
     */
    private void getVideoPinLunNum() {
        // Requests the comment total; handleMsg puts it on the badge.
        if (NetworkUtil.isNetwork(this)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("gameId", DES.DesEncrypt(dramaId));
            getData(ConstantValue.GET_VIDEO_PINLUNNUM_RESULT, "https://api.dramaplay.example/fresh2/comment/total", params, HttpRequest.HttpMethod.GET);
        } else {
            LoadingDialog.closeLoading();
        }
    }

    /**
     * 请求播放视频
     */
    private void requestWatch(String isReplay) {
        // Loads the game's play data with draft and normal paths. isReplay is "1" when reViewVideo
        // restarts the work and "0" from showType, and calls within FAST_CLICK_DELAY_TIME of the
        // last are dropped.
        String netUrl = "https://api.dramaplay.example/fresh2/video/game";
        if (isDraft)
            netUrl = "https://api.dramaplay.example/fresh2/draft/video/game";
        if (System.currentTimeMillis() - requestWatchClickTime >= Constant.FAST_CLICK_DELAY_TIME) {
            requestWatchClickTime = System.currentTimeMillis();
            if (NetworkUtil.isNetwork(SeriesDetailActivity.this)) {
                loadDataState = true;
                RequestParams params = new RequestParams();
                params.addQueryStringParameter("gameId", DES.DesEncrypt(dramaId));
                params.addQueryStringParameter("materialId", DES.DesEncrypt(materialId));
                params.addQueryStringParameter("isReplay", DES.DesEncrypt(isReplay));
                getData(ConstantValue.SERIES_WATCH_RESULT, netUrl, params, HttpRequest.HttpMethod.GET);
            } else {
                LoadingDialog.closeLoading();
                MToast.makeShortText(R.string.network_anomaly);
            }
        }
    }

    /**
     * 关注
     */
    private void toFocusOption(String performerId, String isFollow) {
        // Sends a follow change for a user; the RESULT_PROFILE_TOFOCUSOPTION branch of handleMsg
        // applies the reply.
        if (NetworkUtil.isNetwork(this)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("userId", DES.DesEncrypt(performerId));
            params.addQueryStringParameter("isFollow", DES.DesEncrypt(isFollow));
            getData(ConstantValue.RESULT_PROFILE_TOFOCUSOPTION, "https://api.dramaplay.example/fresh2/zoe/follow", params, HttpRequest.HttpMethod.POST);
        } else {
            LoadingDialog.closeLoading();
        }
    }

    /**
     * 获取演职人员字段
     */
    private void getFeelList() {
        // The reply fills the crew heads in handleMsg; without a network nothing is sent.
        String url;
        if (isDraft)
            url = "https://api.dramaplay.example/fresh2/draft/video/crew";
        else
            url = "https://api.dramaplay.example/fresh2/video/crew";
        if (NetworkUtil.isNetwork(this)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("gameId", DES.DesEncrypt(dramaId));
            getData(ConstantValue.FEELING_LIST_RESULT, url, params, HttpRequest.HttpMethod.GET, false);
        }
    }

    /**
     * 获取作品属性
     */
    private void getAttributeList() {
        // Requests the work's attributes; without a network a message is shown instead.
        String url;
        if (isDraft)
            url = "https://api.dramaplay.example/fresh2/draft/chapter/menu/attr";
        else
            url = "https://api.dramaplay.example/fresh2/chapter/menu/attr";
        if (NetworkUtil.isNetwork(this)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("gameId", DES.DesEncrypt(dramaId));
            getData(ConstantValue.ATTRIBUTE_LIST_RESULT, url, params, HttpRequest.HttpMethod.GET, false);
        } else {
            MToast.makeShortText(R.string.network_anomaly);
        }
    }

    /**
     * 请求投币
     */
    private void toPitchCoin(int toPickNum) {
        // Drafts send nothing. The count passed is sent as coin: a status 1 reply plays the coin
        // animation for 500 ms and shows the new total, and status 0 opens the shop popup with
        // index 1.
        if (!isDraft) {
            if (NetworkUtil.isNetwork(this)) {
                if (NetworkUtil.isNetwork(this)) {
                    if (soundUtils != null) {
                        soundUtils.SoundAudioTask1();
                    }
                    String netUrl = "https://api.dramaplay.example/fresh2/video/pitch/coin";
                    if (isDraft)
                        netUrl = "https://api.dramaplay.example/fresh2/draft/video/pitch/coin";
                    Gson gson = new Gson();
                    UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                    OkGo.<String>post(netUrl)
                            .tag(this)
                            .cacheKey("cachePostKey")
                            .cacheMode(CacheMode.DEFAULT)
                            .headers("client", "android")
                            .headers("authorization", "Bearer " + databean.getToken())
                            .params("gameId", dramaId)
                            .params("coin", toPickNum)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body().toString();
                                    Log.e("投币", json);
                                    try {
                                        JSONObject js = new JSONObject(json);
                                        int code = js.getInt("code");
                                        if (code == 0) {
                                            String data = js.getString("data");
                                            if (!TextUtils.isEmpty(data)) {
                                                JSONObject dataobject = js.getJSONObject("data");
                                                int status = dataobject.getInt("status");
                                                if (status == 1) {

                                                    insert_coin_animation.setVisibility(View.VISIBLE);
                                                    insert_coin_animation.setImageResource(R.drawable.anim_insert_coin);
                                                    AnimationDrawable animationDrawable = (AnimationDrawable) insert_coin_animation.getDrawable();
                                                    animationDrawable.start();
                                                    Handler hander = new Handler();
                                                    hander.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            insert_coin_animation.setVisibility(View.INVISIBLE);
                                                        }
                                                    }, 500);
                                                    pitchCoin = dataobject.getInt("pitchCoin");
                                                    bottomcointext.setText("" + pitchCoin);
                                                } else if (status == 0) {
                                                    tipPop(1, 1, R.mipmap.sj_icon_coin_empty, "金币不足啦", "补充下金币，再来支持作品", "去补充金币");
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * 使用跳过
     */
    private void toSkip() {
        // Drafts show the choices at once with no request. Otherwise a status 1 reply plays the
        // skip animation, shows the choices and reports the skip price to analytics, and status 0
        // offers the shop.
        if (isDraft) {
            optionVisble();
        } else {
            if (NetworkUtil.isNetwork(this)) {
                if (NetworkUtil.isNetwork(this)) {
                    String netUrl = "https://api.dramaplay.example/fresh2/video/skip/use";
                    if (isDraft)
                        netUrl = "https://api.dramaplay.example/fresh2/draft/video/skip/use";
                    Gson gson = new Gson();
                    UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                    OkGo.<String>post(netUrl)
                            .tag(this)
                            .cacheKey("cachePostKey")
                            .cacheMode(CacheMode.DEFAULT)
                            .headers("client", "android")
                            .headers("authorization", "Bearer " + databean.getToken())
                            .params("sceneId", SceneId)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body().toString();
                                    Log.e("跳过", json);
                                    try {
                                        JSONObject js = new JSONObject(json);
                                        int code = js.getInt("code");
                                        if (code == 0) {
                                            String data = js.getString("data");
                                            if (!TextUtils.isEmpty(data)) {
                                                JSONObject dataobject = js.getJSONObject("data");
                                                int status = dataobject.getInt("status");
                                                if (status == 1) {
                                                    toShowSpeedUserAnimation();
                                                    Log.e("optionVisble", "2");
                                                    optionVisble();
                                                    int skipCoin = videoModel.getData().getSkipCoin();
                                                    tdUtils.TD_USERSKill("skip", 1, skipCoin);
                                                } else if (status == 0) {
                                                    tipPop(1, 1, R.mipmap.sj_icon_coin_empty, "金币不足啦，无法使用提示技能", null, "去补充金币");
                                                } else {
                                                    MToast.makeShortText("购买失败");
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * 使用体力恢复视图
     */
    private void toPower() {
        // Uses one stamina point. On status 1 the local count drops by one with a floor of 0: 1
        // becomes 0, and 0 stays 0. Status 0 offers the shop, and drafts send nothing.
        if (!isDraft) {
            if (NetworkUtil.isNetwork(SeriesDetailActivity.this)) {
                if (NetworkUtil.isNetwork(SeriesDetailActivity.this)) {
                    String netUrl = "https://api.dramaplay.example/fresh2/video/power/use";
                    if (isDraft)
                        netUrl = "https://api.dramaplay.example/fresh2/draft/video/power/use";
                    Gson gson = new Gson();
                    UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                    OkGo.<String>post(netUrl)
                            .tag(this)
                            .cacheKey("cachePostKey")
                            .cacheMode(CacheMode.DEFAULT)
                            .headers("client", "android")
                            .headers("authorization", "Bearer " + databean.getToken())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body().toString();
                                    Log.e("体力值", json);
                                    try {
                                        JSONObject js = new JSONObject(json);
                                        int code = js.getInt("code");
                                        if (code == 0) {
                                            String data = js.getString("data");
                                            if (!TextUtils.isEmpty(data)) {
                                                JSONObject dataobject = js.getJSONObject("data");
                                                int status = dataobject.getInt("status");
                                                if (status == 1) {
                                                    int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
                                                    if (--hpnum < 0) {
                                                        hpnum = 0;
                                                    }
                                                    tdUtils.TD_USERSKill("power", 1, 0);
                                                    hptext.setText("剩余 " + hpnum);
                                                    AppSharedPreferences.editorPutInt("HPNUM", hpnum);
                                                } else if (status == 0) {
                                                    tipPop(0, 1, R.mipmap.sj_icon_hp, "糟糕！是体力不足的感觉！", null, "直接恢复");
                                                } else {
                                                    MToast.makeShortText("购买失败");
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * 对视频播放暂停操作
     */
    private void videoOnPause() {
        // Pauses only when playing; the player must still exist.
        if (mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
            Log.e("end", "pause");
        }
    }

    /**
     * 恢复视频播放
     */
    private void videoResume() {
        // Resumes only when not playing, allows playback again and restores the playing layout.
        if (!mVodPlayer.isPlaying()) {
            checkCanPlay = true;
            canplayboolean = true;
            mVodPlayer.resume();
            setVideoPlayEndInVisible(false);
        }
    }

    /**
     * 设置屏幕常亮效果
     */
    private void toKeepChangLiang() {
        // The window flags keep the screen on and show the window over the lock screen; the wake
        // lock object is only created here.
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "mytag");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            toCloseAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听关闭按钮的实现
     */
    private void toCloseAct() {
        // Back and close go through here. The first time (FRISTSPEEDCARD not "1") while an
        // ordinary scene plays, the skip explanation popup shows instead of closing. With the
        // options or end panel up, a trailer or the opening video it closes directly, and any
        // error finishes the activity.
        try {
            String cardFristTip = AppSharedPreferences.getString("FRISTSPEEDCARD", "0");
            if (TextUtils.isEmpty(cardFristTip) || cardFristTip.equals("0")) {

                if ((videoOptionsRL != null && videoOptionsRL.getVisibility() == View.VISIBLE)
                        || (!TextUtils.isEmpty(isTrailer) && isTrailer.equals("on"))
                        || videoType == 3
                        || (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE)) {
                    toCloseMethod();
                } else {
                    toShowSpeedTipByClose();
                }
            } else
                toCloseMethod();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void toCloseMethod() {
        // Reports the view to analytics with scene, position, duration, entry scene and time. An
        // open comment list is closed instead of the screen; otherwise popups go, playback is
        // blocked, the home screen gets the latest counts and the activity finishes.
        try {
            AppSharedPreferences.editorPutInt("videoopen", 0);
            if (mVodPlayer != null) {
                if (mVodPlayer != null) {
                    tdUtils.TD_VIEW(dramaId, SceneId + "", mVodPlayer.getCurrentPlaybackTime(),
                            mVodPlayer.getDuration(), enterSceneId, enterCreateTime);
                }
                if (mCommentListView != null && mCommentListView.isShown()) {
                    mCommentListView.dismiss();
                } else {
                    toDismissAllPop();
                    canplayboolean = false;
                    updataHome();
                    EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_HAVEVIEW));
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void toDismissAllPop() {
        // Dismisses each popup of this screen that is showing.
        if (PropsPop1 != null && PropsPop1.isShow())
            PropsPop1.dismiss();
        if (PropsPop2 != null && PropsPop2.isShow())
            PropsPop2.dismiss();
        if (mineralblock1 != null && mineralblock1.isShow())
            mineralblock1.dismiss();
        if (errorPop != null && errorPop.isShow())
            errorPop.dismiss();
        if (speedCardClickTipPop != null && speedCardClickTipPop.isShow())
            speedCardClickTipPop.dismiss();
        if (speedCardBackTipPop != null && speedCardBackTipPop.isShow())
            speedCardBackTipPop.dismiss();
        if (saveAndLoadPop != null && saveAndLoadPop.isShow())
            saveAndLoadPop.dismiss();
    }

    private void initVideoImgView() {
        // Binds the image-scene layer: background image, its frame and the frame holding the
        // option images.
        bgiv = (ImageView) findViewById(R.id.bgiv);
        video_pic_fl = (FrameLayout) findViewById(R.id.video_pic_fl);
        mLl_parent = (FrameLayout) findViewById(R.id.mLl_parent);
    }

    private void toShowVideoImgView() {
        // Shows an image scene: the video pauses, the old option images go, scene extras are
        // requested, and the background is sized to the screen before the options are drawn over
        // it.
        Log.e("PLAY_EVT_PLAY_END", "播放图片");
        videoOnPause();
        mLl_parent.removeAllViews();
        getVideoStartFragment();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        if ((float) dm.widthPixels / dm.heightPixels < 0) {
            screenwidth = dm.widthPixels;
            float x = (float) dm.widthPixels * 1.88889f;
            screenheight = (int) x;
            if (screenheight > windowheight) {
                screenheight = windowheight;
            }
        } else {
            screenwidth = dm.widthPixels;
            screenheight = dm.heightPixels;
        }
        // the background and option coordinates are laid out on a 540x960 canvas
        if ((float) screenwidth / screenheight < 0.5625f) {
            // Example: a 1080 by 2340 screen has ratio 0.46, under 0.5625, so the canvas fills the
            // height: 540 × 2340 / 960 = 1316 wide by 2340 high, both ratios about 2.44. A wider
            // screen fills the width instead.
            bgwidth = 540 * screenheight / 960;
            bgheight = screenheight;
        } else {
            bgwidth = screenwidth;
            bgheight = 960 * screenwidth / 540;
        }
        ViewGroup.LayoutParams layoutParams = bgiv.getLayoutParams();
        layoutParams.width = bgwidth;
        layoutParams.height = bgheight;
        bgiv.setLayoutParams(layoutParams);
        mLl_parent.setLayoutParams(layoutParams);
        ratiowidth = (float) bgwidth / 540f;
        ratiohigh = (float) bgheight / 960f;
        try {
            // The option images are added only after the background bitmap is ready, so they are
            // placed over a visible image.
            Glide.with(this).load(playImgbg).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    bgiv.setImageBitmap(bitmap);
                    video_pic_fl.setVisibility(View.VISIBLE);
                    for (int i = 0; i < options.size(); i++) {
                        String optionimg = options.get(i).getImg();
                        double viewleft = options.get(i).getX();
                        double viewtop = options.get(i).getY();
                        double viewwidth = options.get(i).getWidth();
                        double viewheight = options.get(i).getHeight();
                        int optionlink = options.get(i).getLink();
                        addView(optionimg, viewleft, viewtop, viewwidth, viewheight, optionlink);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading and transition overlays hide 200 ms after the image scene starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopOptionImgAnimation();
                historyrl.setVisibility(View.GONE);
                chuansongimgrl.setVisibility(View.GONE);
            }
        }, 200);

        // Image options return here and leave the bars as they are. Text options show the list and
        // then fall through to the layout below, as does a scene without options.
        if (options.size() > 0) {
            String optionimg = options.get(0).getImg();
            if (optionimg == null || TextUtils.isEmpty(optionimg)) {
                videoOptionsRecyclerView.setAdapter(videoPlayTextSelectAdapter);
                videoPlayTextSelectAdapter.replaceData(options);
                Log.e("optionVisble", "播放图片");
                Log.e("optionVisble", "4");
                optionVisble();
            } else {
                return;
            }
        }
        toprightli.setVisibility(View.VISIBLE);
        topleftli.setVisibility(View.INVISIBLE);
        layoutbottomli.setVisibility(View.GONE);
        default_imgbg.setVisibility(View.INVISIBLE);
        Log.e("toSetSpeedliAphaAndTag", "6");
        toSetSpeedliAphaAndTag(2);
        default_img.setImageBitmap(null);
    }

    private void addView(String url, double viewleft, double viewtop, double viewwidth, double viewheight, int optionlink) {
        // Adds one tappable option image scaled from canvas to screen. With ratios of about 2.44,
        // an option at (100, 200) sized 120 by 60 gets margins of about (243, 487) and a size of
        // about 292 by 146.
        toprightli.setVisibility(View.VISIBLE);
        toprightli.setVisibility(View.VISIBLE);
        topleftli.setVisibility(View.INVISIBLE);
        layoutbottomli.setVisibility(View.GONE);

        MaskImageView tv1 = new MaskImageView(this);
        afviewwidth = (int) (ratiowidth * viewwidth);
        afviewheight = (int) (ratiohigh * viewheight);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(afviewwidth, afviewheight);
        tv1.setLayoutParams(params);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(tv1.getLayoutParams());
        if (viewleft != 0.0) {
            margin.leftMargin = (int) (ratiowidth * viewleft);
        } else {
            margin.leftMargin = (int) viewleft;
        }
        if (viewtop != 0.0) {
            margin.topMargin = (int) (ratiohigh * viewtop);
        } else {
            margin.topMargin = (int) viewtop;
        }
        Glide.with(this).load(url).into(tv1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(margin);
        tv1.setLayoutParams(layoutParams);
        mLl_parent.addView(tv1);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowing = false;
                // clickOption stops a second option from being taken; a stamina shortage resets it
                // so the viewer can pick again.
                if (!clickOption) {
                    clickOption = true;
                    if (optionlink != 0) {
                        soundUtils.optionClickSound();
                        int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
                        if (hpnum <= 0) {
                            tipPop(0, 1, R.mipmap.sj_icon_hp, "糟糕！是体力不足的感觉！", null, "直接恢复");
                            clickOption = false;
                        } else {
                            toPower();
                            videoFragmentSequence = optionlink;
                            videoFragmentArchive = "";
                            beforVideoPlayId = "-1";
                            Log.e("PLAY_EVT_PLAY_END", "addView");
                            Log.e("getVideoFragment", "5");
                            getVideoFragment(optionlink, videoFragmentArchive);
                        }
                    }
                }

            }
        });
    }

    private void toRandomOption() {
        // Called when the countdown runs out. It picks a uniform index in [0, size), e.g. 0 to 2
        // for three options, highlights it and requests its scene 800 ms later; an uncovered frame
        // is snapshotted first.
        beforVideoPlayId = "-1";
        if (checkCanPlay) {
            clickOption = true;
            if (options != null && options.size() > 0) {
                number = new Random().nextInt(options.size());
                if (number > options.size()) {
                    number = options.size() - 1;
                }
                startOptionImgAnimation();
                if (default_img.getVisibility() == View.VISIBLE) {
                    OptionModel videoTextSelectBean = options.get(number);
                    if (videoTextSelectBean != null) {
                        soundUtils.optionClickSound();
                        videoPlayTextSelectAdapter.setChoiceItem(videoTextSelectBean.getText());
                        videoPlayTextSelectAdapter.notifyDataSetChanged();
                        videoFragmentSequence = videoTextSelectBean.getLink();
                        optionInVisble();
                        if (videoType != 2) {
                            startOptionImgAnimation();
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoFragmentArchive = "";
                                Log.e("getVideoFragment", "7");
                                getVideoFragment(videoTextSelectBean.getLink(), videoFragmentArchive);
                            }
                        }, 800);
                    }
                } else {
                    setDefaultImg();
                    OptionModel videoTextSelectBean = options.get(number);
                    if (videoTextSelectBean != null) {
                        soundUtils.optionClickSound();
                        videoPlayTextSelectAdapter.setChoiceItem(videoTextSelectBean.getText());
                        videoPlayTextSelectAdapter.notifyDataSetChanged();
                        videoFragmentSequence = videoTextSelectBean.getLink();
                        optionInVisble();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoFragmentArchive = "";
                                Log.e("getVideoFragment", "6");
                                getVideoFragment(videoTextSelectBean.getLink(), videoFragmentArchive);
                            }
                        }, 800);
                    }
                }

            }
        }

    }

    private void toShowError(String error) {
        // Error popup whose first button retries: for a video scene it shows the choices again
        // when the list has data, or requests the next scene for the last choice again.
        beforVideoPlayId = "-1";
        errorPop = new VideoPlayToastPop(this);
        errorPop.initPopupWindow(mTXCloudVideoView, 1, "", R.mipmap.image_hint_sad, error, "", "重试", "退出");
        errorPop.setOnButtonClickListener(new VideoPlayToastPop.OnButtonClickListener() {
            @Override
            public void onPopClick1() {
                errorPop.dismiss();
                if (playVideoOrImgType.equals("video")) {
                    if (videoPlayTextSelectAdapter.getData() != null && videoPlayTextSelectAdapter.getData().size() > 0) {
                        Log.e("optionVisble", "5");
                        optionVisble();
                    } else {
                        Log.e("getVideoFragment", "8");
                        getVideoFragment(videoFragmentSequence, videoFragmentArchive);
                    }
                }
            }

            @Override
            public void onPopClick2() {
                errorPop.dismiss();
            }
        });
    }

    private boolean toPlayOrNot() {
        // Playback is refused when closing, with the comment list up, or while a props, mineral or
        // error popup is showing.
        if (!canplayboolean) return false;
        if (mCommentListView != null && mCommentListView.isShown()) return false;
        if (PropsPop1 != null && PropsPop1.isShow()) return false;
        if (PropsPop2 != null && PropsPop2.isShow()) return false;
        if (mineralblock1 != null && mineralblock1.isShow()) return false;
        if (errorPop != null && errorPop.isShow()) return false;
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            if (intent.getExtras() != null) {
                IntentToGameBean intentToGameBean = (IntentToGameBean) intent.getExtras().getSerializable("IntentToGameBean");
                if (intentToGameBean != null) {
                    dramaId = intentToGameBean.getId();
                    isDraft = intentToGameBean.isDraft();
                    commentId = intentToGameBean.getCommentId();
                    homepic = intentToGameBean.getBitmap();
                    isTrailer = intentToGameBean.getIsTrailer();
                    materialId = intentToGameBean.getMaterialId();
                    videoPlayCrewData.clear();
                    showType();
                }
            }
        }
        if (shareUtils != null) {
            shareUtils.getWbShare().doResultIntent(intent, wbShareCallBackListener);
        }
    }

    private void toGetEnd() {
        // Requests the end-of-work data; its RESULT_END reply builds the ending view through
        // toSetEndData.
        String netUrl = "https://api.service.example/fresh2/chapter/end";
        if (isDraft) netUrl = "https://api.service.example/fresh2/draft/chapter/end";
        if (NetworkUtil.isNetwork(this)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("gameId", DES.DesEncrypt(dramaId));
            getData(ConstantValue.RESULT_END, netUrl, params, HttpRequest.HttpMethod.GET, false);
        } else {
            LoadingDialog.closeLoading();
            MToast.makeShortText(R.string.network_anomaly);
        }
    }

    private void toStartDownVideoService() {
        // Not offered in image scenes. It asks for the floating window and for storage permission,
        // then starts the download service with the video's download URL and title.
        if (video_pic_fl.getVisibility() != View.VISIBLE) {
            FloatWindowManager.getInstance().applyOrShowFloatWindow(this);
            Intent service = new Intent(this, DownLoadVideoService.class);
            service.putExtra("downloadurl", downLoadVideoUrl);
            service.putExtra("downloadname", videoModelDataEntity.getTitle());
            RxPermissions.getInstance(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            Toast.makeText(this, "已加入后台下载", Toast.LENGTH_SHORT).show();
                            startService(service);
                        } else {
                            Toast.makeText(this, "SD卡下载权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    private void initProgressBar(long optTimerlong) {
        // Runs the option countdown in 10 ms steps with the bar in white, e.g. 5000 ms gives
        // progress values from 500 down.
        pb_1.setAnimMode(0);
        pb_1.setColor(true);
        pb_1.setGradientStartColor(Color.parseColor("#CCFFFFFF"));
        pb_1.setGradientEndColor(Color.parseColor("#CCFFFFFF"));
        pb_1.setAnimRun(true);
        vibratorboolean = true;

        mTimer = new CountDownTimerSupport(optTimerlong, 10);
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                pb_1.setProgress((int) millisUntilFinished / 10);
                // 剩余时间在 0.3s 到 2s 之间时变色并振动一次
                if (millisUntilFinished / 10 > 30 && millisUntilFinished / 10 < 200) {
                    pb_1.setColor(true);
                    pb_1.setGradientStartColor(Color.parseColor("#FF005D"));
                    pb_1.setGradientEndColor(Color.parseColor("#FF40AD"));
                    pb_1.setAnimMode(4);

                    // vibratorboolean limits the 2000 ms vibration to one per countdown.
                    if (vibratorboolean) {
                        vibrator.vibrate(2000);
                        vibratorboolean = false;
                    }
                } else {
                    pb_1.setColor(false);
                }
                // A choice made meanwhile stops the countdown and resets the bar and vibration.
                if (clickOption) {
                    mTimer.stop();
                    if (vibrator != null) {
                        vibrator.cancel();
                    }
                    pb_1.setAnimRun(false);
                    pb_1.setAnimMode(0);
                    pb_1.setColor(true);
                    pb_1.setGradientStartColor(Color.parseColor("#CCFFFFFF"));
                    pb_1.setGradientEndColor(Color.parseColor("#CCFFFFFF"));
                    pb_1.setVisibility(View.INVISIBLE);
                    return;
                } else if ((int) millisUntilFinished / 10 <= 2) {
                    if (vibrator != null) {
                        vibrator.cancel();
                    }
                    checkCanPlay = true;

                    //随机选项
                    toRandomOption();

                    pb_1.setAnimRun(false);
                    pb_1.setAnimMode(0);
                    pb_1.setColor(true);
                    pb_1.setGradientStartColor(Color.parseColor("#CCFFFFFF"));
                    pb_1.setGradientEndColor(Color.parseColor("#CCFFFFFF"));
                    pb_1.setVisibility(View.INVISIBLE);

                    mTimer.stop();
                }
            }

            @Override
            public void onFinish() {
                pb_1.setAnimRun(false);
                pb_1.setAnimMode(0);
                pb_1.setColor(true);
                pb_1.setGradientStartColor(Color.parseColor("#CCFFFFFF"));
                pb_1.setGradientEndColor(Color.parseColor("#CCFFFFFF"));
                pb_1.setVisibility(View.INVISIBLE);
            }
        });
        mTimer.reset();
        mTimer.start();
    }

    //视频播放底bar的5s消失
    private void delay5000BottomInVisble() {
        if (!ondestroy) {
            // 5000 ms in 10 ms steps; near the end, while playing with the bottom bar visible, the
            // controls hide through toShowOrNotShowOtherWegit.
            videotimer = new CountDownTimerSupport(5000, 10);
            videotimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    if ((int) millisUntilFinished / 10 <= 2) {
                        videotimer.stop();
                        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
                            if (layoutbottomli.getVisibility() == View.VISIBLE) {
                                toShowOrNotShowOtherWegit();
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    private void reViewVideo() {
        // Restarts the work: panels hide, the transition animation plays over a frozen frame, the
        // watch data is requested again with isReplay "1" after 500 ms, and the overlays hide
        // after 1000 ms.
        commentId = "";
        if (!ondestroy) {
            setVideoPlayEndInVisible(true);
            videoEndRL.setVisibility(View.GONE);
            videoOptionsRL.setVisibility(View.GONE);
            historyrl.setVisibility(View.VISIBLE);
            shiguangjitext.setText("正在重置剧情");
            videoOnPause();
            setDefaultImg();
            animation_view_shiguanjidonghua.loop(true);
            startAnima(animation_view_shiguanjidonghua, "json_transition.json", true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestWatch("1");
                }
            }, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    historyrl.setVisibility(View.GONE);
                    chuansongimgrl.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    private void toPlayVideoToastSound(ToastBean toastBean) {
        // Plays the sound matching the toast type 1 to 6; other types play nothing.
        try {
            if (!ondestroy) {
                if (soundUtils != null) {
                    if (toastBean.getType() == 1) {//goodfeelup
                        soundUtils.goodfeelupSound();
                    } else if (toastBean.getType() == 2) {//goodfeeldown
                        soundUtils.goodfeeldownSound();
                    } else if (toastBean.getType() == 5) {//getprop
                        soundUtils.getpropSound();
                    } else if (toastBean.getType() == 6) {//getachievement
                        soundUtils.getachievementSound();
                    } else if (toastBean.getType() == 3) {//attributeadd
                        soundUtils.attributeaddSound();
                    } else if (toastBean.getType() == 4) {//attributedown
                        soundUtils.attributedownSound();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showType() {
        // Startup sequence, also run by onNewIntent: open comments if asked, show the cover, fetch
        // the comment count, size the video area, show loading, request the play data. Drafts hide
        // layoutbottomm1.
        try {
            if (!ondestroy) {
                if (commentId != null && !TextUtils.isEmpty(commentId)) {
                    toCreatCommentView();
                }
                default_imgbg.setVisibility(View.VISIBLE);

                setDefaultImgAsBtimap();
                getVideoPinLunNum();

                initVideoBgView();
                startOptionImgAnimation();

                requestWatch("0");
                if (isDraft) {
                    layoutbottomm1.setVisibility(View.INVISIBLE);
                } else {
                    layoutbottomm1.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toDesTroyView() {
        // Tears down in order: the player is stopped and released first, then the cover download,
        // bus registration, analytics and timers; overlays are destroyed, views, models and
        // counters are set to null, and OkGo requests tagged with this activity are cancelled.
        // Errors are caught, so a partial teardown still lets onDestroy finish.
        try {
            if (mVodPlayer != null) {
                mVodPlayer.stopPlay(true);
                mVodPlayer = null;
            }
            System.gc();
            if (asyncTask != null) {
                asyncTask.cancel(true);
                asyncTask = null;
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (tdUtils != null) {
                tdUtils.toDestory();
                tdUtils = null;
            }
            selfHeadImg = null;
            if (mTimer != null) {
                mTimer.stop();
                mTimer = null;
            }
            if (videotimer != null) {
                videotimer.stop();
                videotimer = null;
            }
            toDistroyComment();
            if (videoendtogetspeedcardview != null) {
                videoendtogetspeedcardview.destory();
                videoendtogetspeedcardview = null;
            }
            crewbean = null;
            videoPlayCrewData = null;
            modeloption = null;
            videoPlayTextSelectAdapter = null;
            shareUtils = null;
            sharebean = null;
            requestWatchClickTime = 0;
            loaddingTime = 0;
            videoTextSelectlastClickTime = 0;
            likeonelastClickTime = 0;
            pinlunLLlastClickTime = 0;
            beforVideoPlayId = null;
            SceneId = null;
            videoFragmentSequence = 0;
            videoFragmentArchive = null;
            downLoadVideoUrl = null;
            speedreduceli = null;
            if (mTXCloudVideoView != null) {
                mTXCloudVideoView.onDestroy();
                mTXCloudVideoView = null;
            }
            rl_video = null;
            coverimg = null;
            videoModel = null;
            consumeModel = null;
            videoFragmentModel = null;
            options = null;
            if (animation_view_like != null) {
                animation_view_like.clearAnimation();
                animation_view_like = null;
            }
            if (animation_view_pinlun != null) {
                animation_view_pinlun.clearAnimation();
                animation_view_pinlun = null;
            }
            if (animation_view_shareone != null) {
                animation_view_shareone.clearAnimation();
                animation_view_shareone = null;
            }
            pb_1 = null;
            if (progressBar1 != null) {
                progressBar1.clearAnimation();
                progressBar1 = null;
            }
            videoOptionsRecyclerView = null;
            videocolserl = null;
            videoOptionsRL = null;
            mainrl_video = null;
            layoutbottomli = null;
            video_pic_fl = null;
            videoplaybottomrl = null;
            playorpause = null;
            pinlunNumTxt = null;
            likeNumTxt = null;
            shiguangjitext = null;
            sharenumone = null;
            popsharebg = null;
            if (default_img != null) {
                default_img.setImageBitmap(null);
                default_img = null;
            }
            historyrl = null;
            playorpauserl = null;
            videoEndRL = null;
            likefl = null;
            pinlunLL = null;
            shareRlone = null;
            mLl_parent = null;
            if (PropsPop1 != null && PropsPop1.isShow()) {
                PropsPop1.dismiss();
                PropsPop1 = null;
            }
            if (PropsPop2 != null && PropsPop2.isShow()) {
                PropsPop2.dismiss();
                PropsPop2 = null;
            }
            if (mineralblock1 != null && mineralblock1.isShow()) {
                mineralblock1.dismiss();
                mineralblock1 = null;
            }
            if (errorPop != null && errorPop.isShow()) {
                errorPop.dismiss();
                errorPop = null;
            }
            if (speedCardClickTipPop != null && speedCardClickTipPop.isShow()) {
                speedCardClickTipPop.dismiss();
                speedCardClickTipPop = null;
            }
            if (speedCardBackTipPop != null && speedCardBackTipPop.isShow()) {
                speedCardBackTipPop.dismiss();
                speedCardBackTipPop = null;
            }
            if (saveAndLoadPop != null && saveAndLoadPop.isShow()) {
                saveAndLoadPop.dismiss();
                saveAndLoadPop = null;
            }
            autoCardView = null;
            if (showinAnimation != null) {
                showinAnimation.cancel();
                showinAnimation = null;
            }
            if (showoutAnimation != null) {
                showoutAnimation.cancel();
                showoutAnimation = null;
            }
            if (inAnimation != null) {
                inAnimation.cancel();
                inAnimation = null;
            }
            if (outAnimation != null) {
                outAnimation.cancel();
                outAnimation = null;
            }
            if (focuseinAnimation != null) {
                focuseinAnimation.cancel();
                focuseinAnimation = null;
            }
            if (focuseoutAnimation != null) {
                focuseoutAnimation.cancel();
                focuseoutAnimation = null;
            }
            if (toastView != null) {
                toastView.ondestory();
                toastView = null;
            }
            dramaId = null;
            commentId = null;
            homepic = null;
            windowwidth = 0;
            windowheight = 0;
            default_imgbg = null;
            vibrator = null;
            speedCard = null;
            totalInt = 0;
            share_title = null;
            share_nickname = null;
            share_avatar = null;
            share_works_id = null;
            share_pic = null;
            videoModelDataEntity = null;
            playurl = null;
            works_id = null;
            scenePropId = null;
            playVideoOrImgType = null;
            playImgbg = null;
            additionList = null;
            mineral = 0;
            propsEntityList = null;
            picurl = null;
            reduceMondey = null;
            toastBeanList = null;
            toastIndex = 0;
            reducePropName = null;
            reducePropUrl = null;
            reducePropNum = null;
            propsName = null;
            propsimgurl = null;
            sharepop2 = null;
            number = 0;
            optTimer = 0;
            bgiv = null;
            ratiowidth = 0f;
            ratiohigh = 0f;
            screenwidth = 0;
            screenheight = 0;
            bgwidth = 0;
            bgheight = 0;
            qqShareListener = null;
            wbShareCallBackListener = null;
            if (videoendlav != null) {
                videoendlav.clearAnimation();
                videoendlav = null;
            }
            videoEndModel = null;
            if (chapterEndAdapter != null) {
                chapterEndAdapter.distory();
                chapterEndAdapter = null;
            }
            if (contentView != null) {
                contentView.removeAllViews();
                contentView = null;
            }
            if (animation_view_shiguanjidonghua != null) {
                animation_view_shiguanjidonghua.clearAnimation();
                animation_view_shiguanjidonghua = null;
            }
            isTrailer = null;
            materialId = null;
            videoOptionsli = null;
            toOtherAct = 0;
            videoFragmentLink = null;
            playEnty = 0;
            channel = null;
            flowProgeressDataList = null;
            if (progressView != null) {
                progressView.destory();
                progressView.removeAllViews();
                progressView = null;
            }
            OkGo.getInstance().cancelTag(this);
            achievementGrade = null;
            achievementCount = 0;

            endReViewClickTime = 0;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // 按屏幕宽高比设置播放区域高度，不超过窗口高度
    private void initVideoBgView() {
        ViewGroup.LayoutParams lp = rl_video.getLayoutParams();
        // Example: a 1080 by 2400 window has ratio 2.22, above 2, so the height is 1080 × 35 / 18
        // = 2100, under 2400, and centered. A 1080 by 1920 window gives 1080 × 1.88889 ≈ 2040,
        // capped to 1920.
        if ((double) windowheight / (double) windowwidth > 2) {
            lp.height = (int) (windowwidth * (35f / 18f));
            if (lp.height > windowheight) {
                lp.height = windowheight;
            }
            rl_video.setLayoutParams(lp);
            mainrl_video.setGravity(Gravity.CENTER);
        } else {
            lp.height = (int) (windowwidth * 1.88889f);
            if (lp.height > windowheight) {
                lp.height = windowheight;
            }
            rl_video.setLayoutParams(lp);
            // A shown navigation bar taller than 5 px puts the video at the bottom; otherwise it
            // is centered.
            if (PhoneUtils.isNavigationBarShowing(SeriesDetailActivity.this) && PhoneUtils.getNavigationBarHeight(SeriesDetailActivity.this) > 5) {
                mainrl_video.setGravity(Gravity.BOTTOM);
            }else {
                mainrl_video.setGravity(Gravity.CENTER);
            }
        }
        toSetRadius();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, qqShareListener);
            }
        }
    }

    private void TD_SHAREPOP(String sceneType, String result) {
        // Reports a share to analytics, as page "end" while the end panel is up and "player"
        // otherwise.
        try {
            String page = "player";
            if (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE) {
                page = "end";
            }
            tdUtils.TD_SHAREPOP(sceneType, result, page, dramaId, SceneId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toSetRadius() {
        // Rounds the video card's corners when its top is 5 px or more below the screen top, e.g.
        // y 120 gives radius 24 and y 0 gives square corners.
        if (ondestroy || autoCardView == null) {
            return;
        }
        AppSharedPreferences.editorPutString("ISFRISTENTERVIDEO", "1");
        int location[] = new int[2];
        autoCardView.getLocationOnScreen(location);
        int y = location[1];//y就是该控件顶部的坐标值
        Log.e("toSetRadius", y + "");
        if (y >= 5) {
            autoCardView.setRadius(24);
        } else {
            autoCardView.setRadius(0);
        }
    }

    private void getSelfHeadImg() {
        // Reads the signed-in user's avatar from the stored user data; a parse failure leaves the
        // previous value.
        try {
            Gson gson = new Gson();
            String userinfoStr = UserState.getUserInfo();
            UserLoginResModel.DataBean userModel = gson.fromJson(userinfoStr, UserLoginResModel.DataBean.class);
            if (userModel != null && userModel.getUserInfo() != null) {
                selfHeadImg = userModel.getUserInfo().getAvatar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scalAnimation2(final View img) {
        // Grows the view, then shrinks it 150 ms later.
        if (ondestroy) {
            return;
        }
        android.view.animation.Animation operatingAnim = AnimationUtils.loadAnimation(this, com.selrelor.lite.R.anim.chapterend_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.view.animation.Animation operatingAnim = AnimationUtils.loadAnimation(SeriesDetailActivity.this, com.selrelor.lite.R.anim.chapterend_scale_small);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                if (operatingAnim != null) {
                    img.startAnimation(operatingAnim);
                }
            }
        }, 150);
    }

    /**
     * 摇头动画
     *
     * @param iv         需要动画的图标
     * @param repeatCont 动画重复次数
     */
    private void swayAnimation(View iv, int repeatCont) {
        // Rocks the view for 500 ms, repeated the given number of times.
        if (ondestroy) {
            return;
        }
        CustomRotateAnim rotateAnim = CustomRotateAnim.getCustomRotateAnim();
        rotateAnim.setDuration(500);// 执行时间
        rotateAnim.setRepeatCount(repeatCont);
        rotateAnim.setInterpolator(new LinearInterpolator());
        iv.startAnimation(rotateAnim);
    }

    private void toLiHuaJson() {
        // Plays the celebration animation once on the end view.
        if (videoendlav != null) {
            videoendlav.setAnimation("json_celebration_top.json");
            videoendlav.loop(false);
            videoendlav.playAnimation();
        }
    }

    private void videoFragmentResult(String json) {
        // Clearing videoFragmentModel first means a failed reply leaves none, and the next choice
        // then asks the server for the next scene.
        videoFragmentModel = null;
        if (ondestroy) {
            return;
        }
        try {
            JSONObject js = new JSONObject(json);
            int code = js.getInt("code");
            if (code == 0) {
                videoFragmentModel = GameVideoFragmentModel.turn(json, GameVideoFragmentModel.class);
                try {
                    if (videoFragmentModel.getData() != null &&
                            videoFragmentModel.getData().getScene() != null) {
                        // Speed cards, extras and combo count come from the scene; a positive
                        // unlock count updates the "unlocked/total" text.
                        speedCard = videoFragmentModel.getData().getScene().getSpeedCard() + "";
                        additionList = new AdditionModel();
                        additionList = videoFragmentModel.getData().getScene().getAddition();
                        Log.e("viddddddddddd", String.valueOf(additionList));
                        if (additionList != null) {
                            comboNum = additionList.getComboNum();
                            int unlockCount = additionList.getUnlockCount();
                            if (videoModel.getData().getInitInfo() != null && unlockCount > 0) {
                                endimgtext.setText(unlockCount + "/" + videoModel.getData().getInitInfo().getEndTotal());
                            }
                            Log.e("comboNum", "comboNum=" + comboNum);
                        }

                        // Toasts still queued from the last scene are dropped, and the new ones
                        // are built 800 ms later; with an empty queue they are built at once.
                        if (toastBeanList != null && toastBeanList.size() > 0 &&
                                toastIndex < toastBeanList.size()) {
                            toastBeanList = new ArrayList<>();
                            toastIndex = 0;
                            toastBeanList.clear();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toFixTipToastData(additionList);
                                }
                            }, 800);
                        } else {
                            toFixTipToastData(additionList);
                        }
                        Log.e("toSetSpeedliAphaAndTag", "7");
                        // Scene extras arrived, so skip is enabled again and the event progress
                        // view may show.
                        toSetSpeedliAphaAndTag(1);
                        toShowVideoProgress();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void videoFragmentEndResult(String json) {
        // Applies the next-scene reply. Missing data, "{}" or a null model open the ending; a
        // scene with material fills the scene fields and plays it, and one without material shows
        // an error message.
        if (ondestroy) {
            return;
        }
        try {
            JSONObject js = new JSONObject(json);
            int code = js.getInt("code");
            if (code == 0) {
                String datastr = js.optString("data", null);
                if (datastr == null || datastr.equals("{}")) {
                    setVideoPlayEndVisible();
                    stopOptionImgAnimation();
                    return;
                }
                videoFragmentendModel = GameVideoEndFragmentModel.turn(json, GameVideoEndFragmentModel.class);
                try {
                    if (videoFragmentendModel.getData() == null) {
                        Log.e("end", "7");
                        setVideoPlayEndVisible();
                        stopOptionImgAnimation();
                    } else if (videoFragmentendModel.getData() != null && videoFragmentendModel.getData().getMaterial() != null) {
                        playurl = videoFragmentendModel.getData().getMaterial().getUrl().getHls();
                        if (TextUtils.isEmpty(playurl)) {
                            playurl = videoFragmentendModel.getData().getMaterial().getUrl().getOriginal();
                        }
                        SceneId = videoFragmentendModel.getData().getId() + "";
                        picurl = videoFragmentendModel.getData().getMaterial().getPoster();
                        playVideoOrImgType = videoFragmentendModel.getData().getMaterial().getType();
                        if (playVideoOrImgType.equals("image")) {
                            playImgbg = videoFragmentendModel.getData().getMaterial().getUrl().getOriginal();

                        } else {
                            downLoadVideoUrl = videoFragmentendModel.getData().getMaterial().getUrl().getDownload();
                        }
                        works_id = videoFragmentendModel.getData().getChapterId() + "";
                        videoFragmentLink = videoFragmentendModel.getData().getLink() + "";
                        propsEntityList = videoFragmentendModel.getData().getProps();
                        mineral = videoFragmentendModel.getData().getMineral();
                        additionList = videoFragmentendModel.getData().getAddition();
                        optTimer = videoFragmentendModel.getData().getOptTimer();
                        tdUtils.TD_PLAYERHISTORY(dramaId, SceneId + "");
                        // Type 2 takes its start and length from the scene's time slot for the
                        // seek in toPlayVideo.
                        if (videoType == 2) {
                            if (videoFragmentendModel.getData().getTimeSlot() != null) {
                                videostart = videoFragmentendModel.getData().getTimeSlot().getStart();
                                videoduration = videoFragmentendModel.getData().getTimeSlot().getDuration();
                            }
                        }
                        options = videoFragmentendModel.getData().getOptions();
                        toPlayVideo();
                    } else {
                        MToast.makeShortText("数据异常");
                        stopOptionImgAnimation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void toSetVideoFragmentData_FromStart(int link, List<GameVideoFragmentModel.DataEntity.NextEntity> nextEntityList) {
        // If the first next entry has no chapter the ending opens instead; otherwise the entry
        // whose link matches is played. Errors hide the transition and loading overlays.
        try {
            if (ondestroy) {
                return;
            }
            loadDataState = false;
            canCloseVideo = false;//不可以自动关闭
            for (int i = 0; i < nextEntityList.size(); i++) {
                if (nextEntityList.get(0).getChapter() == null) {
                    Log.e("end", "8");
                    setVideoPlayEndVisible();
                    stopOptionImgAnimation();
                    return;
                }
                if (link == nextEntityList.get(i).getLink()) {
                    toDealStartData(nextEntityList.get(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            historyrl.setVisibility(View.GONE);
            chuansongimgrl.setVisibility(View.GONE);
            stopOptionImgAnimation();
            e.printStackTrace();
            stopOptionImgAnimation();
        }
    }

    private void toDealStartData(GameVideoFragmentModel.DataEntity.NextEntity nextEntity) {
        // SceneId is set before the material check, so an entry without material changes the scene
        // id but plays nothing.
        if (ondestroy) {
            return;
        }
        SceneId = nextEntity.getId() + "";
        if (nextEntity.getMaterial() == null) {
            return;
        }
        picurl = nextEntity.getMaterial().getPoster();
        playVideoOrImgType = nextEntity.getMaterial().getType();
        if (playVideoOrImgType.equals("image")) {
            playImgbg = nextEntity.getMaterial().getUrl().getOriginal();

        } else {
            downLoadVideoUrl = nextEntity.getMaterial().getUrl().getDownload();
        }
        playurl = nextEntity.getMaterial().getUrl().getHls();
        if (TextUtils.isEmpty(playurl)) {
            playurl = nextEntity.getMaterial().getUrl().getOriginal();
        }
        works_id = nextEntity.getChapterId() + "";
        videoFragmentLink = nextEntity.getLink() + "";
        propsEntityList = nextEntity.getProps();
        mineral = nextEntity.getMineral();
        additionList = nextEntity.getAddition();
        optTimer = nextEntity.getOptTimer();
        tdUtils.TD_PLAYERHISTORY(dramaId, SceneId + "");
        if (videoType == 2) {
            if (nextEntity.getTimeSlot() != null) {
                videostart = nextEntity.getTimeSlot().getStart();
                videoduration = nextEntity.getTimeSlot().getDuration();
            }
        }
        options = nextEntity.getOptions();
        Log.e("PLAY_EVT_PLAY_END", "toDealStartData");
        toPlayVideo();

    }

    private void optionInOrOutAnimation(final View targetView, final View otherView, int type, final int showType, int duration) {
        // Slides and fades the panel: type 1 moves from 0 to -180 px and type 2 from 0 to 180 px.
        // A show makes otherView visible at the start and targetView at the end; a hide leaves
        // targetView invisible and otherView gone.
        if (ondestroy) {
            return;
        }
        float translationYStart = 0;
        float translationYend = -180;
        if (type == 2) {//1 向上移动 2 向下移动
            translationYStart = 0;
            translationYend = 180;
        }
        float alphastart = 0;
        float alphaend = 1;
        if (showType == 1) {//1 显示 其他 隐藏
            alphastart = 0;
            alphaend = 1;
        } else {
            alphastart = 1;
            alphaend = 0;
        }
        AnimatorSet showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(duration);
        showAnimatorSet.play(ObjectAnimator.ofFloat(targetView, "translationY", translationYStart, translationYend)).
                with(ObjectAnimator.ofFloat(targetView, View.ALPHA, alphastart, alphaend));
        showAnimatorSet.setInterpolator(new DecelerateInterpolator());
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (showType == 1) {
                    otherView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (showType == 1) {
                    targetView.setVisibility(View.VISIBLE);
                } else {
                    targetView.setVisibility(View.INVISIBLE);
                    otherView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

        });
        showAnimatorSet.start();
    }

    private void toShowVideoProgress() {
        // Shows the story progress view for the scene's event, only when the event is found in the
        // event list and that list has at least three entries.
        if (ondestroy || videoFragmentModel == null ||
                videoFragmentModel.getData() == null ||
                videoFragmentModel.getData().getScene() == null ||
                videoFragmentModel.getData().getScene().getEvent() == null ||
                videoFragmentModel.getData().getScene().getEvent().getName() == null ||
                flowProgeressDataList == null) {
            return;
        }//没有固定数据
        toUpdataProgressData();
        if (progressNum != -9 && flowProgeressDataList != null && flowProgeressDataList.size() > 0) {
            if (ondestroy || videoFragmentModel == null
                    || videoFragmentModel.getData() == null
                    || videoFragmentModel.getData().getScene() == null
                    || videoFragmentModel.getData().getScene().getEvent() == null
                    || flowProgeressDataList == null || flowProgeressDataList.size() < 3
                    || videoFragmentModel.getData().getScene().getEvent() == null
            ) {
                return;
            }
            progressView = new ProgressView(this, flowProgeressDataList,
                    progressNum, videoFragmentModel.getData().getScene().getEvent().getName());
            contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            progressView.fatherLayout = contentView;
            contentView.addView(progressView);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (soundUtils != null) {
                        soundUtils.playGRessSound();
                    }
                }
            }, 300);
        }
    }

    private void toUpdataProgressData() {
        // progressNum is the 1-based position of the scene's event id: with events [11, 12, 13]
        // and id 12 it is 2, and an id not in the list leaves -9.
        if (ondestroy) {
            return;
        }
        progressNum = -9;
        //第几步进度
        for (int i = 0; i < flowProgeressDataList.size(); i++) {
            if (videoFragmentModel.getData().getScene().getEvent().getId() ==
                    flowProgeressDataList.get(i).getId()) {
                progressNum = i + 1;
                return;
            }
        }
    }

    private void toFixProgressData() {
        // Builds the event list from the play data's event ids; no events leave it empty.
        if (ondestroy) {
            return;
        }
        flowProgeressDataList = new ArrayList<>();
        if (videoModel != null && videoModel.getData() != null && videoModel.getData().getEventList() != null && videoModel.getData().getEventList().size() > 0) {
            for (int i = 0; i < videoModel.getData().getEventList().size(); i++) {
                FlowProgeressData progeressData = new FlowProgeressData();
                progeressData.setId(videoModel.getData().getEventList().get(i));
                flowProgeressDataList.add(progeressData);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, "视频播放页");
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, "视频播放页");
    }

    private void toShowSpeedTipByClose() {
        // Marks the tip as seen, so later closes skip it. The first button dismisses it, reports
        // the choice and toggles the controls; the second calls toCloseAct again, which then
        // closes.
        AppSharedPreferences.editorPutString("FRISTSPEEDCARD", "1");

        PopShowVideo();
        if (speedCardBackTipPop != null && speedCardBackTipPop.isShow()) {
            speedCardBackTipPop.dismiss();
        }
        speedCardBackTipPop = new SpeedCardBackTipPop(this);
        speedCardBackTipPop.initPopupWindow(mTXCloudVideoView);
        speedCardBackTipPop.setOnButtonClickListener(new SpeedCardBackTipPop.OnButtonClickListener() {
            @Override
            public void onPopClick1() {
                speedCardBackTipPop.dismiss();
                PopDisMissVideo();
                tdUtils.TD_SPEEDCARDTIPS(dramaId, 1);
                toClickActShowOrNotShowOtherWegit();
            }

            @Override
            public void onPopClick2() {
                toCloseAct();
            }
        });
        speedCardBackTipPop.setOnDismissListener(new SpeedCardBackTipPop.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopDisMissVideo();
            }
        });

    }

    private void toShowSpeedTipByClick() {
        // Not shown for trailers or the opening video. Confirming runs the skip with its sound and
        // reports the choice.
        if ((TextUtils.isEmpty(isTrailer) || !isTrailer.equals("on"))
                && videoType != 3) {
            AppSharedPreferences.editorPutString("FRISTSPEEDCARD", "1");
            PopShowVideo();
            if (speedCardClickTipPop != null && speedCardClickTipPop.isShow()) {
                speedCardClickTipPop.dismiss();
            }
            speedCardClickTipPop = new SpeedCardClickTipPop(this);
            speedCardClickTipPop.initPopupWindow(mTXCloudVideoView);
            speedCardClickTipPop.setOnButtonClickListener(new SpeedCardClickTipPop.OnButtonClickListener() {
                @Override
                public void onPopClick1() {
                    speedCardClickTipPop.dismiss();
                    PopDisMissVideo();
                    toSkip();
                    if (soundUtils != null) {
                        soundUtils.playUserSpeedCardSound();
                    }
                    tdUtils.TD_SPEEDCARDTIPS(dramaId, 2);
                }

                @Override
                public void onPopClose() {
                    speedCardClickTipPop.dismiss();
                    PopDisMissVideo();
                }
            });
        }
    }

    private void toShowSaveAndRead() {
        // Only one save/load popup at a time; playback and timers pause until it closes.
        if (saveAndLoadPop != null && saveAndLoadPop.isShow()) {
            return;
        }
        PopShowVideo();
        Integer speedCardFormatValue = 0;
        if (speedCard != null && !TextUtils.isEmpty(speedCard)) {
            speedCardFormatValue = Integer.parseInt(speedCard);
        }
        saveAndLoadPop = new SaveAndLoadPop(this, false, dramaId, works_id, SceneId);
        saveAndLoadPop.initPopupWindow(
                mTXCloudVideoView
        );
        saveAndLoadPop.setOnDismissListener(new SaveAndLoadPop.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopDisMissVideo();
            }
        });
    }

    private void PopShowVideo() {
        // Pauses the option countdown (when its bar is visible), the 5 s hide timer and the video
        // while a popup is up; PopDisMissVideo undoes it.
        if (pb_1.getVisibility() == View.VISIBLE) {
            if (mTimer != null) {
                mTimer.pause();
            }
        }
        if (videotimer != null) {
            videotimer.pause();
        }
        videoOnPause();
    }

    private void PopDisMissVideo() {
        // Resumes the hide timer. The video and countdown resume only outside image scenes, and
        // toResume may still keep the video paused.
        if (videotimer != null) {
            videotimer.resume();
        }

        if (video_pic_fl != null && video_pic_fl.getVisibility() != View.VISIBLE) {
            toResume();
            if (pb_1.getVisibility() == View.VISIBLE) {
                if (mTimer != null) {
                    mTimer.resume();
                }

            }
        }

    }

    public void toPlaySpeedCardAnimation(final View view) {
        // Pops the card in over 300 ms by scale and then shrinks and fades it out from 800 ms.
        view.setVisibility(View.VISIBLE);
        toShowSpeedCardAnimation(view,true,300,0.0f,1.0f,1.0f,1.0f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toShowSpeedCardAnimation(view,false,300,1.0f,0.0f,1.0f,0.0f);
            }
        },800);



    }

    private void toShowSpeedCardAnimation(final View view, final boolean showboolean, int videoduration, float scaleStart, float scaleEnd,
                                          float alphaStart, float alphaEnd) {
        AnimatorSet showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(videoduration);
        showAnimatorSet.play(ObjectAnimator.ofFloat(view, View.SCALE_X, scaleStart, scaleEnd))
                .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleStart, scaleEnd))
                .with(ObjectAnimator.ofFloat(view, View.ALPHA, alphaStart, alphaEnd));
        showAnimatorSet.setInterpolator(new DecelerateInterpolator());
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (showboolean) {
                    view.setVisibility(View.VISIBLE);

                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        // The pivot sits on the bottom edge, so the card grows from and shrinks toward the bottom.
        view.setPivotY(view.getHeight());
        showAnimatorSet.start();
    }

    private void toShowSpeedUserAnimation() {
        // Shows the skip cost: it rises from 60 px below while fading in over 300 ms, then at 400
        // ms rises to 60 px above while fading out.
        speedreduceli.setVisibility(View.VISIBLE);
        speedreduceli.setTranslationY(60f);
        speedreduceli.setAlpha(0f);
        toStartSpeedUserAnimation(speedreduceli, true, 60,
                0, 0,
                1.0f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toStartSpeedUserAnimation(speedreduceli,false,0f,-60f,1.0f,0.0f);
            }
        }, 400);

    }

    private void toStartSpeedUserAnimation(final View view, final boolean visbleboolean, float translationy_start ,
                                           float translationy_end,float alphastart,float alphaend) {
        AnimatorSet showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(300);
        showAnimatorSet.play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translationy_start, translationy_end))
                .with(ObjectAnimator.ofFloat(view, View.ALPHA, alphastart, alphaend));
        showAnimatorSet.setInterpolator(new DecelerateInterpolator());
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (visbleboolean) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        showAnimatorSet.start();

    }

    private void GestureDetectorMethod() {

        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {



            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles play/pause once the tap flag is armed; with the options or
                // end panel or the comment list up it does nothing.
                if (videoOptionsRL != null && videoOptionsRL.getVisibility() == View.VISIBLE
                        || videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE
                        || mCommentListView != null && mCommentListView.isShown()) {
                } else {
                    if (isShowing) {
                        toClickViewTOPlay();
                    } else {
                        isShowing = true;
                    }
                }

                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap goes to onToggleControllerView, under the same screen
                // checks.
                if (!ondestroy) {
                    if (videoOptionsRL != null && videoOptionsRL.getVisibility() == View.VISIBLE
                            || videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE
                            || mCommentListView != null && mCommentListView.isShown()
                    ) {
                    } else {
                        onToggleControllerView();
                    }
                }

                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        mGestureDetector.setIsLongpressEnabled(false);
    }

    private void toSpeedCardRewardMenthod() {
        // Claims the reward for the speed card earned at the end.
        requestSpeedCardReward();
    }

    private void toShowVideoEndToGetSpeedCardView(int coinnum) {

        if (!isDraft) {
            videoendtogetspeedcardview = new VideoEndToGetSpeedCardView(this, coinnum);
            contentView = (FrameLayout) this.getWindow().getDecorView().findViewById(android.R.id.content);
            videoendtogetspeedcardview.fatherLayout = contentView;
            contentView.addView(videoendtogetspeedcardview);
            soundUtils.playGetSpeedCardSound();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reViewVideo();
                    if (videoendtogetspeedcardview != null) {
                        videoendtogetspeedcardview.destory();
                        videoendtogetspeedcardview = null;

                    }

                }
            }, 1000);
        } else {
            reViewVideo();
        }

    }

    private void videoendSpeedCardBtnanimaition(View view) {
        // Bobs the view from -12 px down to 0 and back over 800 ms, repeating.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", -12, 0f, -12));
        anim.setDuration(800);
        anim.start();
        anim.setRepeatCount(ValueAnimator.INFINITE);
    }

    private void toResumeVideoOtherShow() {
        // After resume, brings back the bottom bar, the skip button and the top-right area and
        // restarts the 5 s hide timer, when no panel or image scene is up and the bar is hidden.
        if (videoOptionsRL != null && videoOptionsRL.getVisibility() != View.VISIBLE
                && video_pic_fl.getVisibility() != View.VISIBLE && videoEndRL.getVisibility() != View.VISIBLE
                && layoutbottomli.getVisibility() != View.VISIBLE) {
            setOptionOtherVisble(true);
            Log.e("toSetSpeedliAphaAndTag", "8");

            toSetSpeedliAphaAndTag(1);
            if (toprightli.getVisibility()!= View.VISIBLE){
                toprightli.setVisibility(View.VISIBLE);
            }
            if (videotimer != null) {
                videotimer.reset();
                videotimer.start();
            }

        }

    }

    private void toShowOrNotShowOtherWegit() {
        // Shows the bars when they are hidden and no options panel is up, restarting the 5 s
        // timer; otherwise hides them while the play tag is 2. Outside image scenes the skip
        // button is then enabled.
        if (!ondestroy) {
            if (video_pic_fl == null || video_pic_fl.getVisibility() != View.VISIBLE) {
                if (layoutbottomli != null && layoutbottomli.getVisibility() != View.VISIBLE
                        && videoOptionsRL.getVisibility() != View.VISIBLE) {
                    otherWegitShow(true);

                    if (videotimer != null) {
                        videotimer.reset();
                        videotimer.start();
                    }
                } else {
                    if (mVodPlayer != null) {
                        if (playorpause.getTag().equals(2)) {
                            otherWegitDismiss(true);
                        }
                    }

                }
                Log.e("toSetSpeedliAphaAndTag", "9");

                toSetSpeedliAphaAndTag(1);
            }
        }


    }

    private void otherWegitShow(boolean animationboolean) {
        // Slides in the top-right area and the bottom bar (kept hidden for drafts) where they are
        // hidden, with the top-left area.
        if (toprightli.getVisibility() != View.VISIBLE) {
            toprightli.setVisibility(View.VISIBLE);
            LinearInterpolator lin = new LinearInterpolator();
            Animation slide_out_rightAnim = AnimationUtils.loadAnimation(this,
                    R.anim.slide_in_right);
            slide_out_rightAnim.setInterpolator(lin);
            if (slide_out_rightAnim != null) {
                toprightli.startAnimation(slide_out_rightAnim);
            }
        }
        if (layoutbottomli.getVisibility() != View.VISIBLE) {
            if (isDraft) {
                layoutbottomli.setVisibility(View.GONE);
                bottomline.setVisibility(View.GONE);
            } else {
                layoutbottomli.setVisibility(View.VISIBLE);
                bottomline.setVisibility(View.VISIBLE);
            }

            if (topleftli.getVisibility() != View.VISIBLE) {
                topleftli.setVisibility(View.VISIBLE);
            }

            if (animationboolean) {
                LinearInterpolator lin = new LinearInterpolator();
                Animation slide_in_rightAnim = AnimationUtils.loadAnimation(this,
                        R.anim.slide_in_left);
                slide_in_rightAnim.setInterpolator(lin);
                if (slide_in_rightAnim != null) {
                    layoutbottomli.startAnimation(slide_in_rightAnim);
                }
            }
        }
    }

    private void otherWegitDismiss(boolean animationboolean) {
        // Slides out the top-right area, except in image scenes, and the bottom bar with its line.
        if (video_pic_fl.getVisibility() != View.VISIBLE) {
            if (toprightli.getVisibility() == View.VISIBLE) {
                toprightli.setVisibility(View.GONE);
                LinearInterpolator lin = new LinearInterpolator();
                Animation slide_out_rightAnim = AnimationUtils.loadAnimation(this,
                        R.anim.slide_out_right);
                slide_out_rightAnim.setInterpolator(lin);
                if (slide_out_rightAnim != null) {
                    toprightli.startAnimation(slide_out_rightAnim);
                }
            }

        }
        if (layoutbottomli.getVisibility() == View.VISIBLE) {

            layoutbottomli.setVisibility(View.GONE);
            bottomline.setVisibility(View.GONE);


            if (animationboolean) {
                LinearInterpolator lin = new LinearInterpolator();
                Animation slide_out_rightAnim = AnimationUtils.loadAnimation(this,
                        R.anim.slide_out_left);
                slide_out_rightAnim.setInterpolator(lin);
                if (slide_out_rightAnim != null) {
                    layoutbottomli.startAnimation(slide_out_rightAnim);
                }
            }

        }



    }

    private void toShowActorPop() {
        // Only one actor popup at a time; playback pauses until it closes.
        if (actorPop == null || !actorPop.isShow()) {
            PopShowVideo();

            actorPop = new ActorPop(SeriesDetailActivity.this, false, dramaId);
            actorPop.initPopupWindow(mTXCloudVideoView);
            actorPop.setOnDismissListener(new ActorPop.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PopDisMissVideo();

                }
            });
        }

    }

    private void restartOption() {

        PopShowVideo();
        reStartpop = new NoImgPop(this);
        reStartpop.initPopupWindow(mainrl_video, 2, null, "\u91cd\u65b0\u5f00\u59cb\u5f53\u524d\u4f5c\u54c1", "\u5426", "\u662f");
        reStartpop.setOnButtonClickListener(new NoImgPop.OnButtonClickListener() {
            @Override
            public void onPopClick2() {
                reViewVideo();
                reStartpop.dismiss();
            }
        });
        reStartpop.setOnDismissListener(new NoImgPop.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopDisMissVideo();
            }
        });

    }

    private void tipPop(int option, int type, int resmap, String title, String contentmsg, String btnmsg) {
        // One such popup at a time. Its button opens the shop with option as "indextable": 0 from
        // the stamina prompts, 1 from the coin prompts.
        if (imgOneBtnPop == null || !imgOneBtnPop.isShow()) {
            PopShowVideo();
            imgOneBtnPop = new ImgOneBtnPop(SeriesDetailActivity.this);
            imgOneBtnPop.initPopupWindow(mainrl_video, type, resmap, title, contentmsg, btnmsg);
            imgOneBtnPop.setOnDismissListener(new ImgOneBtnPop.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PopDisMissVideo();
                }
            });
            imgOneBtnPop.setOnButtonClickListener(new ImgOneBtnPop.OnButtonClickListener() {
                @Override
                public void onPopClick2() {
                    imgOneBtnPop.dismiss();
                    Intent intent = new Intent(SeriesDetailActivity.this, ShopActivity.class);
                    intent.putExtra("indextable", option);
                    startActivity(intent);
                }
            });
        }

    }

    private void toSetEndData() {
        // Builds the ending view unless the screen is closing.
        if (!ondestroy) {
            toshowVideoEndView(videoEndModel);
        }
    }

    private void toshowVideoEndView(VideoEndModel videoEndModel) {
        // Adds the ending view to the content frame and plays the achievement sound 200 ms later.
        videoEndView = new VideoEndView(this, videoEndModel, videotitle, crewbean, isDraft);
        if (contentView != null) {
            contentView.addView(videoEndView);
        } else {
            contentView = (FrameLayout) this.getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.addView(videoEndView);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (soundUtils != null) {
                    soundUtils.getachievementSound();

                }


            }
        }, 200);

    }

    private void toPlayPicAnimation() {
        // Counts coin taps: a coin request goes out when coins remain, and picknum grows for taps
        // within PicLongTime of the last, e.g. taps at 0, 1000 and 3000 ms give 1, 2 and then 1.
        toPickNum = toPickNum + 1;

        int coinnum = AppSharedPreferences.getInt("COINNUM", 0);
        if (coinnum > 0) {
            toPitchCoin(toPickNum);


            if (System.currentTimeMillis() - pickClickTime < PicLongTime) {
                Log.e("toPlayPicAnimation", "11111111");
                picknum = picknum + 1;
                pickClickTime = System.currentTimeMillis();
            } else {
                pickClickTime = System.currentTimeMillis();
                picknum = 1;
            }


            insert_coin_animation.setVisibility(View.VISIBLE);
            insert_coin_animation.setImageResource(R.drawable.anim_insert_coin);
            AnimationDrawable animationDrawable = (AnimationDrawable) insert_coin_animation.getDrawable();
            animationDrawable.start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    insert_coin_animation.setVisibility(View.INVISIBLE);
                }
            }, 500);
        } else {
            tipPop(1, 1, R.mipmap.sj_icon_coin_empty, "\u91d1\u5e01\u4e0d\u8db3\u5566", "\u8865\u5145\u4e0b\u91d1\u5e01\uff0c\u518d\u6765\u652f\u6301\u4f5c\u54c1", "\u53bb\u8865\u5145\u91d1\u5e01");
        }

        timeToScal();



        if (coinnum - 1 <= 0) {
        }
    }

    private void timeToScal() {
        // A 1500 ms countdown restarted on each call; near its end it sends toPickNum as the coin
        // count.
        if (videotimerpickcoin != null) {
            videotimerpickcoin.reset();
            videotimerpickcoin.start();
        } else {
            videotimerpickcoin = new CountDownTimerSupport(1500, 10);
            videotimerpickcoin.setOnCountDownTimerListener(new OnCountDownTimerListener() {

                @Override
                public void onTick(long millisUntilFinished) {
                    if ((int) millisUntilFinished / 10 <= 2) {
                        videotimerpickcoin.stop();
                        toPitchCoin(toPickNum);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
            videotimerpickcoin.start();
        }

    }

    private void toSetSpeedliAphaAndTag(int tag) {
        // Tag 1 enables the skip button (alpha 1) outside image scenes and with no options panel
        // up; trailers and the opening video get it dimmed. Tag 2 dims it, and the click handler
        // needs tag 1.
        if (!ondestroy) {
            if (tag == 1) {
                if (video_pic_fl == null || video_pic_fl.getVisibility() != View.VISIBLE) {

                    if (!TextUtils.isEmpty(isTrailer) && isTrailer.equals("on") || videoType == 3) {
                        bottomspeedli.setAlpha(0.5f);
                        bottomspeedli.setTag(2);
                    } else {
                        if (videoOptionsRL == null || videoOptionsRL.getVisibility() != View.VISIBLE) {
                            if (bottomspeedli != null) {
                                bottomspeedli.setAlpha(1.0f);
                                bottomspeedli.setTag(1);
                            }
                            Log.e("toSetSpeedliAphaAndTag", "\u751f\u6548");
                        }

                    }


                }
            } else {
                if (bottomspeedli != null) {
                    bottomspeedli.setAlpha(0.5f);
                    bottomspeedli.setTag(2);
                }

            }

        }

    }

    private void toShowOrNotProgress(int videoplayeventoduration,int onPlayEventprogress) {
        // The bar hides while loading shows; a duration under 20 hides it too.
        if (animation_view_loading != null && animation_view_loading.getVisibility() == View.VISIBLE) {
            progressBar1.setVisibility(View.INVISIBLE);
        } else {
            if (videoplayeventoduration >= 20) {
                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setMax(onPlayEventprogress);
                progressBar1.setProgress(onPlayEventprogress);
            } else {
                progressBar1.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Static, and holds the activity only through a weak reference, so a running download does not
     * keep a closed screen in memory.
     */
    private static class getImageCacheAsyncTask extends AsyncTask<String, Void, File> {
        private WeakReference<Context> weakReference;

        public getImageCacheAsyncTask(Context context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread, which alone may change the views: the old cover is
            // cleared before the download starts.
            SeriesDetailActivity activity = (SeriesDetailActivity) weakReference.get();
            if (activity != null) {
                activity.default_img.setImageBitmap(null);
            }
        }

        @Override
        protected File doInBackground(String... params) {
            SeriesDetailActivity activity = (SeriesDetailActivity) weakReference.get();
            File file = null;
            if (activity != null) {
                String imgUrl = params[0];
                try {
                    file = Glide.with(activity).load(imgUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                } catch (Exception e) {

                }
            }
            return file;
        }

        @Override
        protected void onPostExecute(File result) {
            SeriesDetailActivity activity = (SeriesDetailActivity) weakReference.get();
            if (activity != null && result != null && !isCancelled()) {
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_VIDEO));
                String path = result.getPath();
                Bitmap homebitmap = BitmapFactory.decodeFile(path);
                activity.default_img.setImageBitmap(homebitmap);
                activity.default_img.setVisibility(View.VISIBLE);
            }

        }
    }
}
