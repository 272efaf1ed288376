package com.selrelor.tv.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.google.gson.Gson;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.FlowProgeressData;
import com.selrelor.tv.bean.ToastBean;
import com.selrelor.tv.bean.netmodel.AdditionModel;
import com.selrelor.tv.bean.netmodel.GameVideoEndFragmentModel;
import com.selrelor.tv.bean.netmodel.GameVideoFragmentModel;
import com.selrelor.tv.bean.netmodel.GameVideoPlayModel;
import com.selrelor.tv.bean.netmodel.OptionModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.bean.netmodel.propsModel;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.popup.SaveAndLoadPop;
import com.selrelor.tv.popup.SpeedCardBackTipPop;
import com.selrelor.tv.popup.SpeedCardClickTipPop;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.utils.VideoPlaySoundUtils;
import com.selrelor.tv.utils.qq.ShareIUiCallBackListener;
import com.selrelor.tv.view.AutoCardView;
import com.selrelor.tv.view.CustomRotateAnim;
import com.selrelor.tv.view.PictureProgressBar;
import com.selrelor.tv.view.ProgressView;
import com.selrelor.tv.view.SpecialTextView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TCAgent;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesDetailActivity extends BaseActivity implements ITXVodPlayListener {

    CountDownTimerSupport videotimer;
    CountDownTimerSupport mTimer;
    private ShareIUiCallBackListener qqShareListener;
    private TXCloudVideoView mTXCloudVideoView;

    AutoCardView autoCardView;

    private int optTimer = 0;
    private boolean canCloseVideo = false;
    private boolean loadDataState = false;
    private String downLoadVideoUrl = "";
    private boolean ondestroy = false;
    private String videoFragmentLink = "";
    private String speedCard = "0";
    private String dramaId;
    private String SceneId;
    String playurl = "";
    private String picurl;
    private String works_id = "";
    String playVideoOrImgType = "";
    String playImgbg = "";
    private String isTrailer;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        // Request code 10100 is checked together with result codes 10103, 10104 and 11103; only
        // that combination is also passed to Tencent.handleResultData, after the general
        // onActivityResultData call has already run for every result.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, qqShareListener);
            }
        }
    }

    private TDUtils tdUtils;

    /**
     * Tags the share-popup analytics event with the page it came from: "end" while the
     * end-of-video layout is visible, otherwise "player". Any exception, including a null tdUtils,
     * is swallowed so that reporting never interrupts the share flow.
     */
    private void TD_SHAREPOP(String sceneType, String result) {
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

    VideoPlaySoundUtils soundUtils;

    private int videoType = 1;
    private float videostart = 0;//起始时间
    private float videoduration = 0;//时长

    /**
     * Rounds the card corners only when the card's top sits at least 5 px below the top of the
     * screen; at y < 5 the card is treated as full-screen and gets radius 0. For example, a top of
     * y = 0 gives radius 0 and y = 48 gives radius 24. The call also records "ISFRISTENTERVIDEO" =
     * "1" before measuring.
     */
    private void toSetRadius() {
        if (ondestroy || autoCardView == null) {
            return;
        }
        AppSharedPreferences.editorPutString("ISFRISTENTERVIDEO", "1");
        int location[] = new int[2];
        // getLocationOnScreen reports 0 until the view has been laid out, so calling this too
        // early always yields radius 0.
        autoCardView.getLocationOnScreen(location);
        int y = location[1];//y就是该控件顶部的坐标值
        Log.e("toSetRadius", y + "");
        if (y >= 5) {
            autoCardView.setRadius(24);
        } else {
            autoCardView.setRadius(0);
        }
    }


    String selfHeadImg = "";

    private void getSelfHeadImg() {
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

    /**
     * Plays the scale-up animation, then after 150 ms replaces it with the scale-down animation on
     * the same view, giving a short pulse. The delayed runnable does not check ondestroy, so it
     * can still fire after the activity is destroyed.
     */
    public void scalAnimation2(final View img) {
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
        if (videoendlav != null) {
            videoendlav.setAnimation("json_celebration_top.json");
            videoendlav.loop(false);
            videoendlav.playAnimation();
        }
    }

    GameVideoFragmentModel videoFragmentModel;

    /**
     * Clears the previous model before anything else, so a failed parse or a non-zero code leaves
     * videoFragmentModel null and toShowVideoProgress returns early.
     */
    private void videoFragmentResult(String json) {
        videoFragmentModel = null;
        if (ondestroy) {
            return;
        }
        try {
            JSONObject js = new JSONObject(json);
            int code = js.getInt("code");
            if (code == 0) {
                videoFragmentModel = (GameVideoFragmentModel) GameVideoFragmentModel.turn(json, GameVideoFragmentModel.class);
                try {
                    if (videoFragmentModel.getData() != null &&
                            videoFragmentModel.getData().getScene() != null) {
                        speedCard = videoFragmentModel.getData().getScene().getSpeedCard() + "";
                        additionList = new AdditionModel();
                        additionList = videoFragmentModel.getData().getScene().getAddition();
                        Log.e("viddddddddddd", String.valueOf(additionList));
                        if (additionList != null) {
                            comboNum = additionList.getComboNum();
                            int unlockCount = additionList.getUnlockCount();
                            // The unlock counter is written as "unlocked/total" (for example
                            // 3/10), and only when at least one ending has been unlocked.
                            // Otherwise the text view keeps its previous value.
                            if (videoModel.getData().getInitInfo() != null && unlockCount > 0) {
                                endimgtext.setText(unlockCount + "/" + videoModel.getData().getInitInfo().getEndTotal());
                            }
                            Log.e("comboNum", "comboNum=" + comboNum);
                        }

                        // If a toast sequence is still part-way through (toastIndex < size), the
                        // list and index are reset and the new tips are built after 800 ms, so
                        // they do not interleave with the ones still showing. If there is no such
                        // sequence, the tips are built immediately.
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
                        // The speed-card state and the progress overlay are refreshed only when
                        // the response contains a scene.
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

    AdditionModel additionList;
    int mineral = 0;//矿币数量
    int toastIndex = 0;

    /**
     * A code of 0 with data "{}" or no data means there is no next fragment, so the end screen is
     * shown instead of playing. Any other non-zero code is ignored silently.
     */
    private void videoFragmentEndResult(String json) {
        if (ondestroy) {
            return;
        }
        try {
            JSONObject js = new JSONObject(json);
            int code = js.getInt("code");
            if (code == 0) {
                String datastr = js.getString("data");
                if (datastr == null || datastr.equals("{}")) {
                    setVideoPlayEndVisible();
                    stopOptionImgAnimation();
                    return;
                }
                videoFragmentendModel = (GameVideoEndFragmentModel) GameVideoEndFragmentModel.turn(json, GameVideoEndFragmentModel.class);
                try {
                    if (videoFragmentendModel.getData() == null) {
                        Log.e("end", "7");
                        setVideoPlayEndVisible();
                        stopOptionImgAnimation();
                    } else if (videoFragmentendModel.getData() != null && videoFragmentendModel.getData().getMaterial() != null) {
                        // HLS is the preferred stream; the original URL is used only when the HLS
                        // address is empty. toDealStartData follows the same rule.
                        playurl = videoFragmentendModel.getData().getMaterial().getUrl().getHls();
                        if (TextUtils.isEmpty(playurl)) {
                            playurl = videoFragmentendModel.getData().getMaterial().getUrl().getOriginal();
                        }
                        SceneId = videoFragmentendModel.getData().getId() + "";
                        picurl = videoFragmentendModel.getData().getMaterial().getPoster();
                        playVideoOrImgType = videoFragmentendModel.getData().getMaterial().getType();
                        // Image material keeps its original URL as the background. Any other type
                        // stores the download URL instead, leaving the other field unchanged from
                        // the previous fragment.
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
                        // The start and duration of the time slot are read only in videoType 2,
                        // and only when a slot is present. In other cases the values from the
                        // previous fragment remain.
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

    /**
     * Plays the first entry whose link matches. The loop does not stop there, so a later duplicate
     * link restarts playback with that entry. A null chapter on the first entry means the story is
     * over, and this is checked on every pass. Any exception hides the history and teleport layers
     * and stops the option animation.
     */
    private void toSetVideoFragmentData_FromStart(int link, List<GameVideoFragmentModel.DataEntity.NextEntity> nextEntityList) {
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
        if (ondestroy) {
            return;
        }
        // SceneId is updated even when the material is missing, in which case the method returns
        // without playing anything.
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

    GameVideoEndFragmentModel videoFragmentendModel;

    /**
     * type 2 moves the view 180 px down; any other type moves it 180 px up. showType 1 fades in
     * and makes otherView visible at the start; any other value fades out, then makes the target
     * invisible and hides otherView (GONE) at the end. A cancelled animation leaves visibility
     * unchanged.
     */
    private void optionInOrOutAnimation(final View targetView, final View otherView, int type, final int showType, int duration) {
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

    ProgressView progressView;
    FrameLayout contentView;
    List<FlowProgeressData> flowProgeressDataList;
    int progressNum = -9;


    /**
     * The overlay is built only when the current event name exists, it matches an entry in the
     * flow list, and the list has at least 3 steps. progressNum is -9 when no entry matches. The
     * overlay is added to the window content, and its sound plays 300 ms later.
     */
    private void toShowVideoProgress() {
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
        if (ondestroy) {
            return;
        }
        progressNum = -9;
        //第几步进度
        for (int i = 0; i < flowProgeressDataList.size(); i++) {
            if (videoFragmentModel.getData().getScene().getEvent().getId() ==
                    flowProgeressDataList.get(i).getId()) {
                // The step number is 1-based. For example, a match at index 2 gives step 3.
                progressNum = i + 1;
                return;
            }
        }
    }



    /**
     * Rebuilds the step list from the event ids in videoModel. When there are no events the list
     * is left empty rather than null, so toShowVideoProgress passes its null check but then stops
     * at the size check.
     */
    private void toFixProgressData() {
        if (ondestroy) {
            return;
        }
        flowProgeressDataList = new ArrayList<>();
        if (videoModel != null && videoModel.getData() != null && videoModel.getData().getEventList() != null && videoModel.getData().getEventList().size() > 0) {
            for (int i = 0; i < videoModel.getData().getEventList().size(); i++) {
                FlowProgeressData progeressData = new FlowProgeressData();
                progeressData.setId((Integer) videoModel.getData().getEventList().get(i));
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

    SpeedCardBackTipPop speedCardBackTipPop;

    /**
     * Sets the first-speed-card flag and pauses playback before showing the popup. The first
     * button resumes playback, and the second closes the activity. Dismissing the popup also
     * resumes playback, so PopDisMissVideo can run twice when the first button is used.
     */
    private void toShowSpeedTipByClose() {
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

    SpeedCardClickTipPop speedCardClickTipPop;

    private void toShowSpeedTipByClick() {
        // The speed-card tip is shown only outside trailer mode (isTrailer not "on") and when
        // videoType is not 3. Confirming skips ahead and plays the speed-card sound.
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

    SaveAndLoadPop saveAndLoadPop;

    /**
     * Does nothing if the save/load popup is already open, so taps made while it is open do not
     * pause playback again.
     */
    private void toShowSaveAndRead() {
        if (saveAndLoadPop != null && saveAndLoadPop.isShow()) {
            return;
        }
        PopShowVideo();
        Integer speedCardFormatValue = 0;
        if (speedCard != null && !TextUtils.isEmpty(speedCard)) {
            // parseInt throws on any non-numeric speedCard value. The parsed number is not used
            // after this point.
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

    /**
     * The option countdown is paused only while its progress bar is visible. The video timer and
     * the player are always paused.
     */
    private void PopShowVideo() {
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

    LottieAnimationView videoendlav;
    RelativeLayout chuansongimgrl;
    PictureProgressBar pb_1;
    RelativeLayout historyrl;
    /**
     * The options for the current fragment, replaced each time a fragment is loaded.
     */
    List<OptionModel> options;
    SpecialTextView endimgtext;

    int comboNum = 0;
    List<ToastBean> toastBeanList;
    List<propsModel> propsEntityList;
    FrameLayout videoEndRL;
    GameVideoPlayModel videoModel;

}
