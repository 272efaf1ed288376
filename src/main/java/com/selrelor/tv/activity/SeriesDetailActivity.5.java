package com.selrelor.tv.activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selrelor.lite.R;
import com.selrelor.tv.adapter.VideoPlayTextSelectAdapter;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.ToastBean;
import com.selrelor.tv.bean.netmodel.AdditionModel;
import com.selrelor.tv.bean.netmodel.GameVideoPlayModel;
import com.selrelor.tv.bean.netmodel.OptionModel;
import com.selrelor.tv.bean.netmodel.propsModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.view.CustomTextView;
import com.selrelor.tv.view.PictureProgressBar;
import com.selrelor.tv.view.SpecialTextView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail screen for a scene: plays one fragment with the Tencent VOD player, receives its play
 * events, and switches between playback, the option overlay and the ending panel.
 */
public class SeriesDetailActivity extends BaseActivity implements ITXVodPlayListener {
    private ImageView default_img,default_imgbg;
    private LinearLayout layoutbottomli;
    private RelativeLayout layoutbottomli2;
    ImageView bottomline;

    TextView bottomcointext;
    CustomTextView speedreducecustomtextview;
    LinearLayout bottomspeedli;
    LinearLayout topleftli;
    RelativeLayout historyrl;
    RelativeLayout chuansongimgrl;
    LinearLayout toprightli;
    SpecialTextView pinlunNumTxt;
    private String commentId;
    SpecialTextView likeNumTxt;
    SpecialTextView sharenumone;

    SpecialTextView endimgtext;

    RelativeLayout videoplaybottomrl;
    RelativeLayout topRl;
    FrameLayout videoEndRL;
    PictureProgressBar pb_1;
    private RelativeLayout videoOptionsRL;
    private LinearLayout videoOptionsli;
    private RecyclerView videoOptionsRecyclerView;
    FrameLayout video_pic_fl;
    private VideoPlayTextSelectAdapter videoPlayTextSelectAdapter;
    private TDUtils tdUtils;
    private long loaddingTime = 0;
    private TXVodPlayer mVodPlayer;
    private String picurl;
    private String dramaId;
    private String coverimg = "";
    private String works_id = "";

    private String videotitle;
    private boolean canCloseVideo = false;
    private String enterSceneId;
    private String enterCreateTime;
    private String SceneId;
    private int optTimer = 0;
    private String isTrailer;
    String videoFragmentArchive = "";
    int totalInt = 0;
    GameVideoPlayModel videoModel;
    private GameVideoPlayModel.DataEntity videoModelDataEntity;

    private String downLoadVideoUrl = "";
    private boolean ondestroy = false;
    private boolean isDraft;
    private String beforVideoPlayId = "";
    List<ToastBean> toastBeanList;
    List<propsModel> propsEntityList;
    private String videoFragmentLink = "";
    int isArchive;
    List<GameVideoPlayModel.DataEntity.CrewEntity> crewbean;

    private boolean playEnd;

    private boolean toPlayEnd = false;

    float x1 = 0;
    float x2 = 0;
    protected GestureDetector mGestureDetector;

    String playurl = "";
    String playVideoOrImgType = "";
    AdditionModel additionList;
    String playImgbg = "";
    private int videoType = 1;
    int mineral = 0;
    List<OptionModel> options;
    int videoFragmentSequence;
    int pitchCoin;
    private String homepic;
    getImageCacheAsyncTask asyncTask;

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        switch (event) {
            // The first decoded frame is the point where the poster and still images are hidden
            // and the pending cover-bitmap task is cancelled, so a late bitmap cannot cover the
            // playing video.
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
                // beforVideoPlayId "1" asks for the surrounding widgets to be shown again once
                // playback restarts. optionVisble sets it to "-1" when it loads the next fragment.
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
                // Remaining time is duration minus progress. With a 30 s clip at 27 s it is 3, so
                // the top-left controls show. With 2 s or less left they stay as they are, since
                // options are about to appear.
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
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                Log.e("onPlayEvent", "PLAY_EVT_PLAY_BEGIN");
                // The pause request for the home video is posted before the null check, so it goes
                // out even when the player has already been released.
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
                // pb_1 is read without a null check. It is reached only when bottomspeedli is
                // null, because of the short-circuit.
                if (shenyuprogress1 <= 1 && (bottomspeedli != null || pb_1.getVisibility() == View.VISIBLE)) {
                    Log.e("toSetSpeedliAphaAndTag", "PLAY_EVT_PLAY_PROGRESS1:shenyuprogress=" + shenyuprogress1);
                        // In the last second or less the speed strip is dimmed. Mode 2 is also
                        // used when the first frame arrives and in optionVisble.
                        toSetSpeedliAphaAndTag(2);
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                Log.e("PLAY_EVT_PLAY_END", "\u7ed3\u5c40");
                if (mVodPlayer == null)
                    break;
                Log.e("toSetSpeedliAphaAndTag", "2");
                playEnd = true;
                // videoType 3 loops: on end it seeks to 0 and resumes, so playEnd stays true but
                // no snapshot, end flag or option overlay follows.
                if (videoType == 3) {
                    mVodPlayer.seek(0);
                    mVodPlayer.resume();
                    break;
                }
                // The snapshot is taken before the end state is set, so the last frame stays on
                // screen behind the option overlay.
                setDefaultImg();
                toPlayEnd = true;
                // This unbraced if governs only the next if statement. Options are shown at the
                // end only when the type is not 2 and the material is a video. Image material
                // never reaches optionVisble from here.
                if(videoType != 2)
                if (playVideoOrImgType.equals("video")) {
                    Log.e("optionVisble", "1");
                    optionVisble();
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                if (mVodPlayer == null)
                    break;
                // Loading events are throttled: the loading animation restarts at most once per
                // 500 ms. It never runs for videoType 3, the looping intro clip.
                if (videoType != 3 && (System.currentTimeMillis() - loaddingTime) >= 500) {
                    loaddingTime = System.currentTimeMillis();
                    startOptionImgAnimation();
                }
                break;
            // Event codes 1 and 2 and VOD_LOADING_END are matched here only so they do not reach
            // the default branch, which may pause playback.
            case 1:
            case 2:
            case TXLiveConstants.PLAY_EVT_VOD_LOADING_END:
                break;
            // Any event not listed above, including error events, pauses playback unless
            // toPlayOrNot() says playback may go on. Unlike the other branches this returns rather
            // than breaking when the player is null.
            default:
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
            // The swipe distance is measured from ACTION_DOWN to ACTION_UP with a 250 px threshold
            // in each direction. The condition has an empty body, so it has no effect.
            if (videoEndRL != null && videoEndRL.getVisibility() != View.VISIBLE && !(x1 - x2 > 250) && (x2 - x1 > 250)) {
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setProgressBar2() {
        // This does nothing after onDestroy, because pb_1 may already be released.
        if (!ondestroy) {
            pb_1.setAnimMode(0);
            if (optTimer > 0) {
                // The timer is in seconds and the bar counts 10 ms steps. An optTimer of 5 gives
                // 5000 ms and a max of 500. A timer of 0 or less hides the bar.
                long optTimerlong = optTimer * 1000;
                pb_1.setMax((int) (optTimerlong / 10));
                pb_1.setVisibility(View.VISIBLE);
                initProgressBar(optTimerlong);
            } else
                pb_1.setVisibility(View.INVISIBLE);

        }
    }

    private void optionVisble() {
        Log.e("optionVisble", "optionVisble");
        if (ondestroy)
            return;
        // With options present, only text options (those with an empty image on the first option)
        // are shown, and only if the overlay is not already visible, so repeated end events do not
        // restart the animation.
        if (options != null && options.size() > 0) {
            String optionimg = options.get(0).getImg();
            Log.e("optionVisble", "optionimg=" + optionimg);
            if (optionimg == null || TextUtils.isEmpty(optionimg)) {
                if (videoOptionsRL.getVisibility() == View.INVISIBLE
                        || videoOptionsRL.getVisibility() == View.GONE) {
                    videoOptionsRecyclerView.setAdapter(videoPlayTextSelectAdapter);
                    videoPlayTextSelectAdapter.replaceData(options);
                    videoOptionsli.setVisibility(View.VISIBLE);
                    optionInOrOutAnimation(videoOptionsli, videoOptionsRL, 1, 1, 300);
                    pb_1.setAnimMode(0);
                    setProgressBar2();
                    toShowOrNotShowOtherWegit();
                    if (!playEnd) {
                        Log.e("toSetSpeedliAphaAndTag", "4");
                        toSetSpeedliAphaAndTag(2);
                    }
                }
            }
        } else {
            setDefaultImg();
            // This unbraced if governs only startOptionImgAnimation(). The state resets below it
            // always run.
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
        if (layoutbottomli.getVisibility() != View.VISIBLE) {
            // Drafts keep the bottom bar hidden even though the branch was entered because it was
            // not visible.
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
                // loadAnimation either returns an animation or throws, so this null check never
                // fails. The interpolator is set before it anyway.
                if (slide_in_rightAnim != null) {
                    layoutbottomli.startAnimation(slide_in_rightAnim);
                }
            }
        }
    }

    private void setOptionOtherInVisble(boolean animationboolean) {
    }

    private void setVideoPlayEndVisible() {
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

        // The ending panel hides an open option overlay at once. optionInVisble would wait 200 ms
        // and could animate over the ending panel.
        if (videoOptionsRL.getVisibility() == View.VISIBLE)
            optionInVisbleNoDelay();
    }

    /**
     * This hides the overlay after 200 ms, leaving time for the chosen option to show, then clears
     * the selection so the next fragment starts with nothing selected.
     */
    private void optionInVisble() {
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
        if (videoOptionsRL.getVisibility() == View.VISIBLE) {
            optionInOrOutAnimation(videoOptionsli, videoOptionsRL, 2, 2, 300);
            videoPlayTextSelectAdapter.setChoiceItem("");
            videoPlayTextSelectAdapter.notifyDataSetChanged();
        }
    }


    private void setVideoPlayEndInVisible(boolean bottomboolean) {
        videoEndRL.setVisibility(View.GONE);
        topRl.setVisibility(View.VISIBLE);
        layoutbottomli2.setVisibility(View.VISIBLE);
        toprightli.setVisibility(View.VISIBLE);
        layoutbottomli.setVisibility(View.VISIBLE);
    }

    private void setDefaultImg() {
        // Type 2 never freezes a frame. For other types, API 23 and above snapshot the player's
        // current frame into default_img; older devices fall back to the static background view.
        if(videoType == 2){
            return;
        }
        try {
                if (Build.VERSION.SDK_INT >= 23) {
                        if (default_img != null) {
                            default_img.setImageBitmap(null);
                            // This callback is asynchronous. The view is made visible at once with
                            // a null bitmap and filled in when the snapshot arrives. A null bitmap
                            // leaves it empty.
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

    /**
     * This loads the home cover picture through getImageCacheAsyncTask. The task is kept in
     * asyncTask so the first video frame can cancel it.
     */
    private void setDefaultImgAsBtimap() {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_VIDEO));
        try {
            if (Build.VERSION.SDK_INT >= 23) {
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

    /**
     * This applies the loaded detail model to the screen. Scene material sets videoType 1. When
     * the scene material or its URL is missing, a present op clip is played as videoType 3
     * instead. A chapter-bearing scene then starts the fragment.
     */
    private void toShowJingXuan() {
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
                    picurl = videoModelDataEntity.getScene().getMaterial().getPoster();
                    playVideoOrImgType = videoModel.getData().getScene().getMaterial().getType();
                    // Image material keeps its original URL as the background. For video it keeps
                    // the download URL. playurl is set in either case.
                    if (playVideoOrImgType.equals("image")) {
                        playImgbg = videoModel.getData().getScene().getMaterial().getUrl().getOriginal();
                    } else
                        downLoadVideoUrl = videoModel.getData().getScene().getMaterial().getUrl().getDownload();
                    // HLS is preferred. The original URL is the fallback when the HLS URL is
                    // empty. The op branch below uses the same order.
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
                    // The entry scene id and time are recorded each time a scene loads, so they
                    // follow the current scene, not the first one.
                    enterSceneId = SceneId;
                    enterCreateTime = DateFormatterTool.getCurrentData();
                    videoFragmentLink = videoModel.getData().getScene().getLink() + "";
                    propsEntityList = videoModel.getData().getScene().getProps();
                    mineral = videoModel.getData().getScene().getMineral();
                    // The fresh AdditionModel is replaced on the next line, so additionList can be
                    // null when the scene has no addition.
                    additionList = new AdditionModel();
                    additionList = videoModel.getData().getScene().getAddition();
                    setVideoPlayEndInVisible(true);
                    // options is updated only when the scene has options. Otherwise it keeps the
                    // previous scene's list, which optionVisble would show again.
                    if (videoModelDataEntity.getScene().getOptions() != null) {
                        options = videoModelDataEntity.getScene().getOptions();
                        videoPlayTextSelectAdapter.replaceData(options);
                    }
                    optTimer = videoModelDataEntity.getScene().getOptTimer();
                    toPlayVideo();
                }
            }
        // Progress data and share info are refreshed even when the model or its data is null.
        toFixProgressData();
        toGetShareMsg();
    }

}
