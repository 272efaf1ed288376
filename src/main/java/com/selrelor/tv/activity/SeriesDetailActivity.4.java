package com.selrelor.tv.activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.lite.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.CollectionCountBean;
import com.selrelor.tv.bean.HomeDataBean;
import com.selrelor.tv.bean.LoadDataBean;
import com.selrelor.tv.bean.VideoPlayFocusBean;
import com.selrelor.tv.bean.netmodel.GameVideoPlayModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.popup.VideoPlaySharePop;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.LogUtils;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.VideoPlaySoundUtils;
import com.selrelor.tv.view.ImageTextView;
import com.selrelor.tv.view.SpecialTextView;
import com.selrelor.tv.view.comment.CommentListView;
import com.selrelor.tv.view.levelUpView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.stat.StatService;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video detail screen that plays one clip through a TXVodPlayer and reacts to bus events and taps
 * on its overlays. Most actions are refused while the cover, the end panel, the options panel or
 * the comment list is on screen.
 */
public class SeriesDetailActivity extends BaseActivity implements ITXVodPlayListener {
    private RelativeLayout videoOptionsRL;
    private RelativeLayout popsharebg;
    ImageTextView playorpause;
    VideoPlaySoundUtils soundUtils;

    private TXVodPlayer mVodPlayer;
    private boolean playEnd;
    //时间计时器
    CountDownTimerSupport mTimer;
    LinearLayout bottomspeedli;


    int pitchCoin;

    private boolean isShowing;
    FrameLayout pinlunLL;
    private String commentId;
    SpecialTextView sharenumone;
    ImageView chuansongimg;
    RelativeLayout chuansongimgrl;
    LottieAnimationView animation_view_shareone;

    FrameLayout video_pic_fl;
    FrameLayout videoEndRL;
    FrameLayout contentView;
    private CommentListView mCommentListView;
    private GameVideoPlayModel.DataEntity videoModelDataEntity;
    List<GameVideoPlayModel.DataEntity.CrewEntity> crewbean;
    private String dramaId;
    private String SceneId;
    private String picurl;
    String channel = "wechat";
    private String works_id = "";
    int comeType = 1;

    private long likeonelastClickTime = 0;
    private long pinlunLLlastClickTime = 0;
    private long speedClickTime = 0;
    SpecialTextView likeNumTxt;
    Animation showoutAnimation;
    private boolean isDraft;
    private String beforVideoPlayId = "";
    private boolean canplayboolean;
    private boolean canCloseVideo = false;
    private VideoPlaySharePop sharepop2;
    private boolean ondestroy = false;
    private boolean achievementUpOrNot = false;
    private int achievementCount;
    private String achievementGrade;
    private int unlockCount = -1;

    /**
     * Bus events can arrive after teardown has started, so the ondestroy flag stops any handler
     * from touching released views or the player.
     */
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
                toDesTroyView();

                break;
            case CODE_SHAREPOP_buxiangqing_DISMISS:
                // The fade-out animation is started before the view is set to GONE, so the fade
                // can only run if GONE does not cut it off at once.
                popsharebg.startAnimation(showoutAnimation);

                popsharebg.setVisibility(View.GONE);
                sharepop2.dismiss();

                break;
            case CODE_SHAREPOP_VIDEOPLAY_DISMISS:
                popsharebg.startAnimation(showoutAnimation);

                popsharebg.setVisibility(View.GONE);
                // Playback resumes only when neither the end panel nor the cover is showing.
                // Otherwise the player stays paused under them.
                if (videoEndRL.getVisibility() == View.VISIBLE || video_pic_fl.getVisibility() == View.VISIBLE) {
                } else {
                    toResume();
                }

                sharepop2.dismiss();

                break;
            case CODE_COMMENT_DISMISS:
                // This uses the same rule as closing the share pop: resume only when no end panel
                // or cover is visible. The comment count is refreshed either way.
                if (videoEndRL.getVisibility() == View.VISIBLE || video_pic_fl.getVisibility() == View.VISIBLE) {
                } else {
                    toResume();
                }

                getVideoPinLunNum();
                break;
            case CODE_COMMENT_DISMISS_NODOBLE:
                isShowing = false;

                break;
            case CODE_VIDEORESUME:
                toResume();
                break;
            case CODE_LOAD:
                optionInVisble();
                // The payload must be a ChaptersEntity, or the cast throws. A null payload fails
                // on the next line.
                LoadDataBean.DataEntity.ChaptersEntity loadDataBean = (LoadDataBean.DataEntity.ChaptersEntity) busEvent.getData();
                SceneId = loadDataBean.getSceneId() + "";
                videoFragmentArchive = loadDataBean.getChapterId() + "";
                chuansongimgrl.setVisibility(View.VISIBLE);
                chuansongimg.setImageResource(R.drawable.anim_portal);
                // The cast only holds because anim_portal was set as the image on the line above.
                AnimationDrawable animationDrawable = (AnimationDrawable) chuansongimg.getDrawable();
                animationDrawable.start();
                // The 400 ms delay lets the portal animation show before the next fragment is
                // requested. Setting beforVideoPlayId to "-1" first makes it differ from any
                // earlier play id.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        beforVideoPlayId = "-1";
                        getVideoEndFragment("", videoFragmentArchive);
                    }
                }, 400);

                break;
            case CODE_SAVE_SUCCESS:
                canCloseVideo = true;
                break;
            case CODE_SHARE_OK:
                TD_SHAREPOP(channel, "1");
                // The stored share count stops at 5. Once it reaches 5 further shares leave it
                // unchanged, so it never goes past 5.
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
                // The level-up view is added at most once per pending flag, because the flag is
                // cleared right after the view is attached to the window content.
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
                // A wrong payload type or a null user id would throw here. The catch keeps such an
                // event from crashing the screen.
                try {
                    VideoPlayFocusBean item = (VideoPlayFocusBean) busEvent.getData();
                    // Only the first crew member's follow state is mirrored from the event.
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
                // The payload must be an Integer, or unboxing throws. A null payload gives a
                // NullPointerException.
                int cardnum = (int) busEvent.getData();
                setVideoPlayEndInVisible(false);
                toShowVideoEndToGetSpeedCardView(cardnum);
                toSpeedCardRewardMenthod();
                reViewVideo();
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

                // Skipping is ignored while any overlay is visible, and taps closer than 800 ms
                // apart are dropped.
                if (video_pic_fl.getVisibility() == View.VISIBLE || (videoOptionsRL != null && videoOptionsRL.getVisibility() == View.VISIBLE)
                        || (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE)
                        || (mCommentListView != null && mCommentListView.isShown())) {
                    return;
                }
                if (System.currentTimeMillis() - speedClickTime < 800) {
                    return;
                }

                speedClickTime = System.currentTimeMillis();
                // Tags are compared with equals(1) and equals(2), so they must hold Integer
                // values. A bottomspeedli tag of 1 marks skip as available, and a playorpause tag
                // of 2 means playing.
                if (bottomspeedli.getTag().equals(1)) {
                    if (playorpause.getTag().equals(2)) {
                        scalAnimation(bottomspeedli);
                        String cardFristTip = AppSharedPreferences.getString("FRISTSPEEDCARD", "0");
                        // The first skip shows a tip instead of skipping. Any stored value other
                        // than empty or "0" goes straight to the skip.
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
                // Coin taps are throttled to one per PicLongTime, which is 1550 ms.
                if (System.currentTimeMillis() - pickClickTime >= PicLongTime) {
                    pickClickTime = System.currentTimeMillis();

                    toPitchCoin(1);
                }
                break;
            case R.id.videoendimgrl:
                isShowing = false;
                Intent intent3 = new Intent(this, VideoEndAndAchivementActivity.class);
                intent3.putExtra("dramaId", dramaId);
                intent3.putExtra("isDraft", isDraft);

                startActivity(intent3);
                break;
            case R.id.pinlunLL:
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
                    if (System.currentTimeMillis() - pinlunLLlastClickTime < 1000) {
                        return;
                    }

                    pinlunLLlastClickTime = System.currentTimeMillis();
                    // With no drama id and no works id there is nothing to comment on. The click
                    // timestamp is already updated by then, so the next tap within 1 s is still
                    // dropped.
                    if (TextUtils.isEmpty(dramaId) && TextUtils.isEmpty(works_id)) {
                        return;
                    }
                    // The video is paused only when the end panel is not showing, because at the
                    // end it is already stopped.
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
                isShowing = false;

                if ((videoOptionsRL != null && videoOptionsRL.getVisibility() == View.VISIBLE)
                        || (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE) || (mCommentListView != null && mCommentListView.isShown())) {
                    return;
                }
                if (video_pic_fl.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (System.currentTimeMillis() - likeonelastClickTime < 1000) {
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
                isShowing = false;
                if ((videoOptionsRL != null && videoOptionsRL.getVisibility() == View.VISIBLE)
                        || (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE) || (mCommentListView != null && mCommentListView.isShown())) {
                    return;
                }
                if (video_pic_fl.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Share shares its debounce timestamp with the comment button, so a tap on either
                // blocks both for 1 s.
                if (System.currentTimeMillis() - pinlunLLlastClickTime < 1000) {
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


    String videoFragmentArchive = "";
    int totalInt = 0;





    private void updateBottomWidget() {
        if (ondestroy || videoModelDataEntity == null) {
            return;
        }

        // The like count is formatted by convertCountNumber before it is shown.
        likeNumTxt.setText(CommonUtils.convertCountNumber(videoModelDataEntity.getLikeNum()));
        setLikeImg(videoModelDataEntity.getIsLike());
    }

    private void requestShare(int type) {
        if (videoModelDataEntity != null) {

            Gson gson = new Gson();
            // This assumes the stored user info parses to a DataBean. If the parse gives null,
            // getToken throws before the request is sent.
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
                                    // Type 1 does not change the forward count. Any other type
                                    // adds 1 locally, stores the counters and broadcasts
                                    // CODE_VIDEOINFO_ONE.
                                    if (type != 1) {
                                        videoModelDataEntity.setForwardNum(videoModelDataEntity.getForwardNum() + 1);
                                        sharenumone.setText(CommonUtils.convertCountNumber(videoModelDataEntity.getForwardNum()));
                                        AppSharedPreferences.editorPutInt("favoriteNum", videoModelDataEntity.getLikeNum());
                                        AppSharedPreferences.editorPutInt("forwardNum", videoModelDataEntity.getForwardNum());
                                        AppSharedPreferences.editorPutInt("isFavorite", videoModelDataEntity.getIsLike());
                                        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_VIDEOINFO_ONE));

                                    }
                                } else {
                                    // On failure the message text comes from data.msg. getString
                                    // throws JSONException when a key is missing, and the catch
                                    // below absorbs it.
                                    String datastr = object.getString("data");
                                    if (datastr != null && !TextUtils.isEmpty(datastr)) {
                                        JSONObject obj = object.getJSONObject("data");
                                        String errorMsg = obj.getString("msg");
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


    /**
     * This needs videoModelDataEntity to be set, because unlike updataHome it has no null check.
     */
    private void updateCollectionCount(boolean isCollection) {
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
        if (videoModelDataEntity == null) {
            return;
        }
        BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_UPDATA_HOME);

        HomeDataBean homedatabean = new HomeDataBean();
        homedatabean.setDramaId(dramaId);
        homedatabean.setLikeNum(videoModelDataEntity.getLikeNum());
        // The comment count sent home is totalInt, the last fetched total, not a field of the
        // video model.
        homedatabean.setCommentNum(totalInt);
        homedatabean.setPicurl(picurl);
        homedatabean.setPitchCoin(pitchCoin);
        homedatabean.setUnlockCount(unlockCount);
        event.setData(homedatabean);
        EventBus.getDefault().post(event);
    }

    private long pickClickTime = 0;
    int PicLongTime = 1550;

    @Override
    protected void onDestroy() {
        // The layout is swapped for an empty view before teardown so the old view tree is
        // released.
        setContentView(R.layout.empty_view);

        if (soundUtils != null) {
            soundUtils.clearSound();
            soundUtils = null;
        }

        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESH_MSGCOUNT));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOPData));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOP));
        // Handler callbacks are removed and ondestroy is set before toDesTroyView. This way
        // pending runnables and bus events see the screen as gone.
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
        // The player resumes only when toPlayOrNot allows it and no comment list, cover or end
        // panel is visible. videoEndRL is dereferenced without a null check.
        if (toPlayOrNot() && ((mCommentListView == null || mCommentListView.getVisibility() != View.VISIBLE)) && (video_pic_fl == null || video_pic_fl.getVisibility() != View.VISIBLE)
                && videoEndRL.getVisibility() != View.VISIBLE && (mVodPlayer != null)) {
            // With the options panel open, a finished clip stays paused instead of restarting.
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
                // Outside the options panel, resuming also hides the end panel.
                setVideoPlayEndInVisible(false);

                videoEndRL.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);

        // Only a playing player is paused, and the timer is paused with it. onResume resumes both.
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
        }

        if (mTimer != null) {
            mTimer.pause();

        }


    }
}
