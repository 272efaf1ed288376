package com.selrelor.tv.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.lite.R;
import com.selrelor.tv.adapter.VideoPlayTextSelectAdapter;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.netmodel.GameVideoPlayModel;
import com.selrelor.tv.bean.netmodel.OptionModel;
import com.selrelor.tv.bean.netmodel.VideoPlayEndFocuseModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.LoadingDialog;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.popup.SaveAndLoadPop;
import com.selrelor.tv.popup.SpeedCardBackTipPop;
import com.selrelor.tv.popup.SpeedCardClickTipPop;
import com.selrelor.tv.popup.VideoPlayToastPop;
import com.selrelor.tv.service.DownLoadVideoService;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.ShareUtils;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.utils.VideoPlaySoundUtils;
import com.selrelor.tv.utils.weibo.WBShareCallBackListener;
import com.selrelor.tv.view.MaskImageView;
import com.selrelor.tv.view.comment.CommentListView;
import com.selrelor.tv.view.headtoast.RomUtils.FloatWindowManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class SeriesDetailActivity extends BaseActivity implements ITXVodPlayListener {
    List<OptionModel> options;
    FrameLayout video_pic_fl;
    FrameLayout mLl_parent;
    ImageView bgiv;
    int screenwidth, screenheight;
    float ratiowidth, ratiohigh;
    int afviewheight, afviewwidth;

    VideoPlayToastPop PropsPop2;
    private String SceneId;
    RelativeLayout chuansongimgrl;
    private String commentId;
    private ImageView default_img;
    private ImageView default_imgbg;
    private String dramaId;
    private String enterCreateTime;
    private String enterSceneId;
    VideoPlayToastPop errorPop;
    RelativeLayout historyrl;
    private String homepic;
    private boolean isDraft;
    private String isTrailer;
    private CommentListView mCommentListView;
    private TXCloudVideoView mTXCloudVideoView;
    private TXVodPlayer mVodPlayer;
    private String materialId;
    VideoPlayToastPop mineralblock1;
    SaveAndLoadPop saveAndLoadPop;
    ShareUtils shareUtils;
    SpeedCardBackTipPop speedCardBackTipPop;
    SpeedCardClickTipPop speedCardClickTipPop;
    private TDUtils tdUtils;
    LinearLayout topleftli;
    LinearLayout toprightli;
    private GameVideoPlayModel.DataEntity videoModelDataEntity;
    private RecyclerView videoOptionsRecyclerView;
    private VideoPlayTextSelectAdapter videoPlayTextSelectAdapter;
    private WBShareCallBackListener wbShareCallBackListener;
    int windowheight;
    private List<VideoPlayEndFocuseModel.DataEntity> videoPlayCrewData = new ArrayList<>();
    private String beforVideoPlayId = "";
    private boolean checkCanPlay = true;
    private boolean clickOption = false;
    String videoFragmentArchive = "";
    private String downLoadVideoUrl = "";
    String playVideoOrImgType = "";
    String playImgbg = "";
    private int videoType = 1;
    int bgwidth = 540;
    int bgheight = 960;

    private LinearLayout layoutbottomli;

    private boolean canplayboolean;

    VideoPlaySoundUtils soundUtils;

    /**
     * Closing with the comment list open only dismisses the list; the activity finishes on the
     * next call. Nothing happens while the player is null. Any exception still finishes the
     * activity so back never leaves the user stuck.
     */
    private void toCloseMethod() {
        try {
            AppSharedPreferences.editorPutInt("videoopen", 0);
            if (mVodPlayer != null) {
                if (mVodPlayer != null) {
                    // Viewing time is reported before the screen is torn down, while the player
                    // still holds its position and duration.
                    tdUtils.TD_VIEW(dramaId, SceneId + "", mVodPlayer.getCurrentPlaybackTime(),
                            mVodPlayer.getDuration(), enterSceneId, enterCreateTime);
                }
                if (mCommentListView != null && mCommentListView.isShown()) {
                    mCommentListView.dismiss();
                } else {
                    toDismissAllPop();
                    // Clearing canplayboolean makes toPlayOrNot refuse to resume playback during
                    // teardown.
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

    int number;
    int videoFragmentSequence;

    private void initVideoImgView() {
        bgiv = (ImageView) findViewById(R.id.bgiv);
        video_pic_fl = (FrameLayout) findViewById(R.id.video_pic_fl);
        mLl_parent = (FrameLayout) findViewById(R.id.mLl_parent);
    }

    private void toShowVideoImgView() {
        Log.e("PLAY_EVT_PLAY_END", "播放图片");
        videoOnPause();
        mLl_parent.removeAllViews();
        getVideoStartFragment();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Width over height of a real display is never negative, so this branch never runs and the
        // screen size is always taken straight from the display metrics.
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
            // Portrait screens narrower than 9:16 fit the canvas to the full height, so the width
            // scales by height; for example a 1080x2340 screen gives 540*2340/960 = 1316 px wide,
            // wider than the screen, so the sides are cropped.
            bgwidth = 540 * screenheight / 960;
            bgheight = screenheight;
        } else {
            // Screens at 9:16 or wider fit the canvas to the full width; a 1080x1920 screen gives
            // exactly 1080x1920, and a 1200x1920 screen gives 1200x2133, cropping top and bottom.
            bgwidth = screenwidth;
            bgheight = 960 * screenwidth / 540;
        }
        ViewGroup.LayoutParams layoutParams = bgiv.getLayoutParams();
        layoutParams.width = bgwidth;
        layoutParams.height = bgheight;
        bgiv.setLayoutParams(layoutParams);
        // The option container shares the background's size so option margins, computed in the
        // same scaled units, line up with the image.
        mLl_parent.setLayoutParams(layoutParams);
        // These ratios map canvas units to pixels for every option view; with bgwidth 1316 one
        // canvas unit is about 2.44 px horizontally. They must be set before the image callback
        // below runs addView.
        ratiowidth = (float) bgwidth / 540f;
        ratiohigh = (float) bgheight / 960f;
        try {
            // Option views are added only after the background bitmap has loaded, so they never
            // show over an empty frame; if loading fails no options appear.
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
        // Runs 200 ms later on the main thread to hide the option animation and the history and
        // portal overlays after the image screen has started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopOptionImgAnimation();
                historyrl.setVisibility(View.GONE);
                chuansongimgrl.setVisibility(View.GONE);
            }
        }, 200);

        // When the first option has no image the options are text choices and go to the list
        // below; image options are drawn on the background, so the method returns early and leaves
        // the top and bottom bars as they are.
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
        toprightli.setVisibility(View.VISIBLE);
        toprightli.setVisibility(View.VISIBLE);
        topleftli.setVisibility(View.INVISIBLE);
        layoutbottomli.setVisibility(View.GONE);

        MaskImageView tv1 = new MaskImageView(this);
        // Sizes are truncated to whole pixels; an option 100 canvas units wide at ratio 2.44
        // becomes 244 px.
        afviewwidth = (int) (ratiowidth * viewwidth);
        afviewheight = (int) (ratiohigh * viewheight);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(afviewwidth, afviewheight);
        tv1.setLayoutParams(params);
        // Margins are carried over into FrameLayout params because the container is a FrameLayout,
        // which places children by their top and left margins.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(tv1.getLayoutParams());
        // A zero coordinate gives a zero margin either way; the branch only skips the multiply.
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
                // clickOption guards against a second tap starting another fragment request; it is
                // cleared here only when stamina is short, so later taps are ignored until
                // something else resets it.
                isShowing = false;
                if (!clickOption) {
                    clickOption = true;
                    if (optionlink != 0) {
                        soundUtils.optionClickSound();
                        // A stored stamina count of zero or less shows the restore prompt instead
                        // of advancing.
                        int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
                        if (hpnum <= 0) {
                            tipPop(0, 1, R.mipmap.sj_icon_hp, "糟糕！是体力不足的感觉！", null, "直接恢复");
                            clickOption = false;
                        } else {
                            toPower();
                            videoFragmentSequence = optionlink;
                            videoFragmentArchive = "";
                            // Setting the previous play id to "-1" makes the next fragment look
                            // unlike whatever played before.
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
        beforVideoPlayId = "-1";
        if (checkCanPlay) {
            clickOption = true;
            if (options != null && options.size() > 0) {
                // nextInt returns 0 to size-1, so the index is always within range and the check
                // after it never changes it.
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
                        // The 800 ms delay lets the highlighted choice and click sound show before
                        // the next fragment is requested; the selected bean is captured so a later
                        // change to options does not alter which link is used.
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
                    // When the default image is hidden it is shown first, so the chosen option
                    // plays over it during the delay.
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

    /**
     * A new error popup is built on each call; the retry button either shows the pending options
     * again or re-requests the current fragment, and does so only while a video, not an image
     * screen, is playing.
     */
    private void toShowError(String error) {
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

    VideoPlayToastPop PropsPop1;

    private boolean isShowing;

    /**
     * Playback may resume only when the activity has not been closed and no comment list or
     * blocking popup is showing; the speed card and save popups do not block it.
     */
    private boolean toPlayOrNot() {
        if (!canplayboolean) return false;
        if (mCommentListView != null && mCommentListView.isShown()) return false;
        if (PropsPop1 != null && PropsPop1.isShow()) return false;
        if (PropsPop2 != null && PropsPop2.isShow()) return false;
        if (mineralblock1 != null && mineralblock1.isShow()) return false;
        if (errorPop != null && errorPop.isShow()) return false;
        return true;
    }

    /**
     * A new launch intent can reuse this activity; the drama fields are replaced and the crew list
     * cleared before showType reloads. The intent is always passed on for Weibo share results,
     * even when it holds no game data.
     */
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
        String netUrl = "https://api.service.example/fresh2/chapter/end";
        // Drafts use their own end endpoint; the game id is DES-encrypted before sending in either
        // case.
        if (isDraft) netUrl = "https://api.service.example/fresh2/draft/chapter/end";
        if (NetworkUtil.isNetwork(this)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("gameId", DES.DesEncrypt(dramaId));
            getData(11030, netUrl, params, HttpRequest.HttpMethod.GET, false);
        } else {
            // With no network the loading dialog is closed here, since no response will arrive to
            // close it.
            LoadingDialog.closeLoading();
            MToast.makeShortText(R.string.network_anomaly);
        }
    }

    private void toStartDownVideoService() {
        // Downloading is offered only while a video, not an image screen, is showing;
        // videoModelDataEntity must already be loaded for its title.
        if (video_pic_fl.getVisibility() != View.VISIBLE) {
            FloatWindowManager.getInstance().applyOrShowFloatWindow(this);
            Intent service = new Intent(this, DownLoadVideoService.class);
            service.putExtra("downloadurl", downLoadVideoUrl);
            service.putExtra("downloadname", videoModelDataEntity.getTitle());
            // Storage permission is requested every time; the service starts only after it is
            // granted.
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
}
