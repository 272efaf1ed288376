package com.selrelor.tv.activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.dyhdyh.support.countdowntimer.OnCountDownTimerListener;
import com.lzy.okgo.OkGo;
import com.selrelor.tv.adapter.ChapterEndAdapter;
import com.selrelor.tv.adapter.VideoPlayTextSelectAdapter;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.FlowProgeressData;
import com.selrelor.tv.bean.ShareBean;
import com.selrelor.tv.bean.ToastBean;
import com.selrelor.tv.bean.netmodel.AdditionModel;
import com.selrelor.tv.bean.netmodel.ConsumeModel;
import com.selrelor.tv.bean.netmodel.GameVideoFragmentModel;
import com.selrelor.tv.bean.netmodel.GameVideoPlayModel;
import com.selrelor.tv.bean.netmodel.OptionModel;
import com.selrelor.tv.bean.netmodel.VideoEndModel;
import com.selrelor.tv.bean.netmodel.VideoPlayEndFocuseModel;
import com.selrelor.tv.bean.netmodel.propsModel;
import com.selrelor.tv.popup.SaveAndLoadPop;
import com.selrelor.tv.popup.SpeedCardBackTipPop;
import com.selrelor.tv.popup.SpeedCardClickTipPop;
import com.selrelor.tv.popup.VideoPlaySharePop;
import com.selrelor.tv.popup.VideoPlayToastPop;
import com.selrelor.tv.utils.PhoneUtils;
import com.selrelor.tv.utils.ShareUtils;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.utils.VideoPlaySoundUtils;
import com.selrelor.tv.utils.qq.ShareIUiCallBackListener;
import com.selrelor.tv.utils.weibo.WBShareCallBackListener;
import com.selrelor.tv.view.AutoCardView;
import com.selrelor.tv.view.ImageTextView;
import com.selrelor.tv.view.PictureProgressBar;
import com.selrelor.tv.view.ProgressView;
import com.selrelor.tv.view.SpecialTextView;
import com.selrelor.tv.view.ToastView;
import com.selrelor.tv.view.VideoEndToGetSpeedCardView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeriesDetailActivity extends BaseActivity implements ITXVodPlayListener {

    private long requestWatchClickTime = 0L;
    private long loaddingTime = 0L;

    /**
     * UI
     */
    ProgressBar progressBar1;
    PictureProgressBar pb_1;
    // 进度view
    ProgressView progressView;
    private RecyclerView videoOptionsRecyclerView;
    RelativeLayout videocolserl;
    //选项布局
    private RelativeLayout videoOptionsRL;
    RelativeLayout mainrl_video;
    private LinearLayout layoutbottomli;
    LinearLayout layoutbottomm1;
    FrameLayout video_pic_fl;
    RelativeLayout videoplaybottomrl;
    //播放暂停按钮
    ImageTextView playorpause;
    RelativeLayout playorpauserl;
    FrameLayout videoEndRL;
    //评论
    FrameLayout pinlunLL;
    FrameLayout likefl;
    //评论的数字
    SpecialTextView pinlunNumTxt;
    SpecialTextView likeNumTxt;
    TextView shiguangjitext;
    //分享
    SpecialTextView sharenumone;

    FrameLayout shareRlone;

    //时光机
    RelativeLayout historyrl;
    RelativeLayout chuansongimgrl;
    //评论动画
    LottieAnimationView animation_view_pinlun;
    LottieAnimationView animation_view_shareone;
    ImageView animation_view_like;
    AutoCardView autoCardView;
    RelativeLayout rl_video;
    private ImageView default_img;
    private ImageView default_imgbg;
    ImageView bgiv;
    FrameLayout contentView;

    private RelativeLayout popsharebg;


    FrameLayout mLl_parent;


    private String reduceMondey;

    List<propsModel> propsEntityList;

    VideoPlayToastPop errorPop;
    VideoPlayToastPop mineralblock1;
    VideoPlayToastPop PropsPop1;
    VideoPlayToastPop PropsPop2;

    VideoEndToGetSpeedCardView videoendtogetspeedcardview;
    LottieAnimationView videoendlav;
    VideoEndModel videoEndModel;

    SpeedCardClickTipPop speedCardClickTipPop;
    SpeedCardBackTipPop speedCardBackTipPop;

    SaveAndLoadPop saveAndLoadPop;
    /**
     * 动画
     */
    Animation showinAnimation;
    Animation showoutAnimation;
    Animation inAnimation;
    Animation outAnimation;

    Animation focuseinAnimation;
    Animation focuseoutAnimation;

    ToastView toastView;
    List<ToastBean> toastBeanList;

    //时光机动画
    LottieAnimationView animation_view_shiguanjidonghua;

    private String isTrailer;
    private ChapterEndAdapter chapterEndAdapter;

    VideoPlaySoundUtils soundUtils;
    //剧本id
    private String dramaId;


    private String materialId;

    /**
     * 视频播放view
     */
    private TXVodPlayer mVodPlayer;
    private TXCloudVideoView mTXCloudVideoView;

    private List<OptionModel> modeloption = new ArrayList<>();
    List<OptionModel> options;

    private VideoPlayTextSelectAdapter videoPlayTextSelectAdapter;

    private long videoTextSelectlastClickTime = 0L;
    private long likeonelastClickTime = 0L;
    private long pinlunLLlastClickTime = 0L;
    private long endReViewClickTime = 0L;

    private String commentId;

    private String homepic;
    private String picurl;

    private LinearLayout videoOptionsli;
    LinearLayout speedreduceli;

    /**
     * 视频播放需要数据实体
     */
    GameVideoPlayModel videoModel;
    private GameVideoPlayModel.DataEntity videoModelDataEntity;
    List<GameVideoPlayModel.DataEntity.CrewEntity> crewbean;
    ConsumeModel consumeModel;
    CountDownTimerSupport videotimer;
    CountDownTimerSupport mTimer;

    private List<VideoPlayEndFocuseModel.DataEntity> videoPlayCrewData = new ArrayList<>();

    private String beforVideoPlayId = "";

    private boolean checkCanPlay = true;

    ShareUtils shareUtils;
    ShareBean sharebean;

    /**
     * share param
     */
    private String share_title;
    private String share_nickname;
    private String share_avatar;
    private String share_works_id;
    private String share_pic;


    GameVideoFragmentModel videoFragmentModel;
    private String SceneId;
    private String scenePropId;
    int videoFragmentSequence;
    String videoFragmentArchive = "";
    private String coverimg = "";
    private int toOtherAct = 0;
    private int optTimer = 0;
    private boolean clickOption = false;
    private boolean isDraft;

    int totalInt = 0;


    AdditionModel additionList;
    List<FlowProgeressData> flowProgeressDataList;

    private String reducePropName;
    private String reducePropUrl;
    private String reducePropNum;

    private int achievementCount;

    private String achievementGrade;

    private VideoPlaySharePop sharepop2;
    int number;
    private String downLoadVideoUrl = "";
    private boolean ondestroy = false;

    private String videoFragmentLink = "";
    private int playEnty = 1;

    float ratiowidth;
    float ratiohigh;
    int screenwidth;
    int screenheight;
    int windowwidth;
    int windowheight;

    Vibrator vibrator;
    private boolean vibratorboolean = true;

    private TDUtils tdUtils;
    getImageCacheAsyncTask asyncTask;

    private ShareIUiCallBackListener qqShareListener;
    private WBShareCallBackListener wbShareCallBackListener;

    /**
     * Builds and starts the countdown bar for choosing an option, lasting optTimerlong ms. A tap,
     * signalled by clickOption, ends it early. Running out picks a random option.
     */
    private void initProgressBar(long optTimerlong) {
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
                // Ticks arrive every 10 ms and progress is counted in 10 ms units, so a 5000 ms
                // countdown starts the bar near 500 and runs down to 0. The cast applies before
                // the division.
                pb_1.setProgress((int) millisUntilFinished / 10);
                // 剩余时间在 0.3s 到 2s 之间时变色并振动一次
                if (millisUntilFinished / 10 > 30 && millisUntilFinished / 10 < 200) {
                    pb_1.setColor(true);
                    pb_1.setGradientStartColor(Color.parseColor("#FF005D"));
                    pb_1.setGradientEndColor(Color.parseColor("#FF40AD"));
                    pb_1.setAnimMode(4);

                    // vibratorboolean is set back to true only in initProgressBar, so the device
                    // vibrates at most once per countdown even though many ticks fall inside the
                    // window.
                    if (vibratorboolean) {
                        vibrator.vibrate(2000);
                        vibratorboolean = false;
                    }
                } else {
                    pb_1.setColor(false);
                }
                // The choice check runs on every tick, after the colour step, so a tap ends the
                // countdown within about 10 ms. The bar is reset to its neutral white gradient and
                // hidden, and no random option is picked.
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

                    // Stopping after the random pick keeps a later tick from reaching this branch
                    // and picking a second option.
                    mTimer.stop();
                }
            }

            @Override
            public void onFinish() {
                // This only restores the neutral look and hides the bar. Timeout handling lives in
                // onTick's last-tick branch.
                pb_1.setAnimRun(false);
                pb_1.setAnimMode(0);
                pb_1.setColor(true);
                pb_1.setGradientStartColor(Color.parseColor("#CCFFFFFF"));
                pb_1.setGradientEndColor(Color.parseColor("#CCFFFFFF"));
                pb_1.setVisibility(View.INVISIBLE);
            }
        });
        // reset comes before start so the countdown runs its full length from optTimerlong each
        // time.
        mTimer.reset();
        mTimer.start();
    }

    //视频播放底bar的5s消失
    private void delay5000BottomInVisble() {
        if (!ondestroy) {
            // No new timer is built once ondestroy is set, so teardown cannot leave a fresh
            // countdown behind.
            videotimer = new CountDownTimerSupport(5000, 10);
            videotimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The 20 ms threshold matches the option countdown: the last tick stands in
                    // for onFinish, which is left empty.
                    if ((int) millisUntilFinished / 10 <= 2) {
                        videotimer.stop();
                        // The bottom bar is hidden only while video is actually playing and the
                        // bar is still visible. A paused video keeps its controls, and a bar that
                        // is already hidden is not toggled back on.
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


    /**
     * Restarts the story from the beginning. The time-machine overlay is shown and the player
     * paused before the request goes out.
     */
    private void reViewVideo() {
        // The comment id is cleared first so the next showType does not rebuild the comment view
        // for the old fragment.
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
            // requestWatch("1") fires 500 ms in and the overlay hides at 1000 ms, so the
            // transition animation shows for about one second whatever the request does.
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

    /**
     * Plays the sound matching the toast type: 1 and 2 for goodfeel up and down, 3 and 4 for
     * attribute up and down, 5 for a prop, 6 for an achievement. Any other type is silent, and
     * nothing plays after ondestroy or without soundUtils.
     */
    private void toPlayVideoToastSound(ToastBean toastBean) {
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

    /**
     * Sets up the screen for the current fragment, then calls requestWatch("0"). reViewVideo
     * passes "1" instead when restarting.
     */
    private void showType() {
        try {
            if (!ondestroy) {
                // The comment view is built only when a comment id is present. An empty string
                // counts as absent.
                if (commentId != null && !TextUtils.isEmpty(commentId)) {
                    toCreatCommentView();
                }
                default_imgbg.setVisibility(View.VISIBLE);

                setDefaultImgAsBtimap();
                getVideoPinLunNum();

                initVideoBgView();
                startOptionImgAnimation();

                requestWatch("0");
                // Drafts get INVISIBLE rather than GONE, so the bottom bar still takes its space
                // and the layout does not shift.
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

    /**
     * Releases everything the screen holds. Any exception is caught and printed, so a failure
     * partway leaves the later fields as they were.
     */
    private void toDesTroyView() {
        try {
            // The player is stopped with true before its view is destroyed further down, and the
            // field is nulled so later callbacks see no player.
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
            animation_view_shiguanjidonghua = null;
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
            // Each popup is dismissed and nulled only while it is showing. One that is not showing
            // keeps its reference.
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
            // This cancels OkGo requests tagged with this activity, so their callbacks do not
            // touch the views nulled above.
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
        if ((double) windowheight / (double) windowwidth > 2) {
            lp.height = (int) (windowwidth * (35f / 18f));
            if (lp.height > windowheight) {
                lp.height = (int) windowheight;
            }
            rl_video.setLayoutParams(lp);
            mainrl_video.setGravity(Gravity.CENTER);
        } else {
            lp.height = (int) (windowwidth * 1.88889f);
            if (lp.height > windowheight) {
                lp.height = (int) windowheight;
            }
            rl_video.setLayoutParams(lp);
            // The video is bottom-aligned only when a navigation bar is showing and taller than 5
            // px. Otherwise it is centred.
            if (PhoneUtils.isNavigationBarShowing(SeriesDetailActivity.this) && PhoneUtils.getNavigationBarHeight(SeriesDetailActivity.this) > 5) {
                mainrl_video.setGravity(Gravity.BOTTOM);
            }else {
                mainrl_video.setGravity(Gravity.CENTER);
            }
        }
        toSetRadius();
    }

}
