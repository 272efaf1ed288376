package com.selrelor.tv.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.dyhdyh.support.countdowntimer.OnCountDownTimerListener;
import com.selrelor.lite.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.GameVideoPlayModel;
import com.selrelor.tv.bean.netmodel.VideoEndModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.ActorPop;
import com.selrelor.tv.popup.ImgOneBtnPop;
import com.selrelor.tv.popup.NoImgPop;
import com.selrelor.tv.utils.VideoPlaySoundUtils;
import com.selrelor.tv.view.ImageTextView;
import com.selrelor.tv.view.PictureProgressBar;
import com.selrelor.tv.view.VideoEndToGetSpeedCardView;
import com.selrelor.tv.view.VideoEndView;
import com.selrelor.tv.view.comment.CommentListView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeriesDetailActivity extends BaseActivity implements ITXVodPlayListener {
    private boolean isDraft;
    private boolean ondestroy = false;

    private int videoType = 1;

    private String videotitle;


    private String dramaId, isTrailer;

    LinearLayout bottomspeedli;
    LinearLayout speedreduceli;

    LinearLayout topleftli;
    LinearLayout toprightli;
    private LinearLayout layoutbottomli;
    ImageView bottomline;

    ImageTextView playorpause;

    RelativeLayout mainrl_video;
    private RelativeLayout videoOptionsRL;

    private TXCloudVideoView mTXCloudVideoView;
    private TXVodPlayer mVodPlayer;

    CountDownTimerSupport mTimer;
    CountDownTimerSupport videotimer;

    VideoEndToGetSpeedCardView videoendtogetspeedcardview;


    ImageView insert_coin_animation;


    LottieAnimationView animation_view_loading;


    List<GameVideoPlayModel.DataEntity.CrewEntity> crewbean;


    private ImageView default_img;

    FrameLayout video_pic_fl;

    int picknum = 0;
    private long pickClickTime = 0;
    int PicLongTime = 1550;


    FrameLayout videoEndRL;

    PictureProgressBar pb_1;


    VideoPlaySoundUtils soundUtils;

    ProgressBar progressBar1;

    FrameLayout contentView;


    NoImgPop reStartpop;
    ImgOneBtnPop imgOneBtnPop;

    VideoEndView videoEndView;

    VideoEndModel videoEndModel;

    ActorPop actorPop;

    protected GestureDetector mGestureDetector;


    private boolean isShowing;

    private CommentListView mCommentListView;


    /**
     * Undoes PopShowVideo when a popup closes: the control timer always resumes, but playback and
     * the picture countdown resume only when the picture layer is hidden.
     */
    private void PopDisMissVideo() {
        if (videotimer != null) {
            videotimer.resume();
        }

        // While the picture layer shows, playback stays paused after the popup closes.
        if (video_pic_fl.getVisibility() != View.VISIBLE) {
            toResume();
            if (pb_1.getVisibility() == View.VISIBLE) {
                if (mTimer != null) {
                    mTimer.resume();
                }

            }
        }

    }

    /**
     * Pops the view in for 300 ms, holds it, then at 800 ms starts a 300 ms fade and shrink, so
     * the view is gone after about 1.1 s.
     */
    public void toPlaySpeedCardAnimation(final View view) {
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
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                if (showboolean) {
                    view.setVisibility(View.VISIBLE);

                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        // The pivot is set to the bottom edge so the card grows upward; getHeight() is 0 until the
        // view has been laid out.
        view.setPivotY(view.getHeight());
        showAnimatorSet.start();
    }

    /**
     * Rises 60 px to its place while fading in, then after 400 ms moves 60 px higher while fading
     * out, ending INVISIBLE.
     */
    private void toShowSpeedUserAnimation() {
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
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                if (visbleboolean) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        showAnimatorSet.start();

    }


    private void GestureDetectorMethod() {

        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {



            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap is ignored while the options panel, end screen or comment list is
                // showing. The first double tap only sets isShowing; later ones toggle play.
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
                // Returning true from onDown is needed for the detector to deliver later taps.
                return true;
            }
        });
        // Long press is off, so a held finger does not hold back the tap callbacks.
        mGestureDetector.setIsLongpressEnabled(false);
    }


    private void toSpeedCardRewardMenthod() {
        requestSpeedCardReward();
    }

    /**
     * In a draft, no card is shown and the video restarts at once. Otherwise the card shows for 1
     * s, then the video restarts and the card is removed.
     */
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


    /**
     * Bobs the view between -12 px and 0 every 800 ms. The repeat count is set after start() and
     * still applies to this run; the animation never stops by itself.
     */
    private void videoendSpeedCardBtnanimaition(View view) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", -12, 0f, -12));
        anim.setDuration(800);
        anim.start();
        anim.setRepeatCount(ValueAnimator.INFINITE);
    }




    /**
     * Brings the controls back only when no panel, picture layer, end screen or bottom bar is
     * showing, and restarts the auto-hide timer.
     */
    private void toResumeVideoOtherShow() {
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

    /**
     * A tap shows the controls when they are hidden. When they are showing, it hides them only
     * while the play button tag is 2.
     */
    private void toShowOrNotShowOtherWegit() {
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
                        // equals(2) boxes the int to Integer, so it matches only an Integer tag of
                        // 2; a null tag would throw here.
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
            // Draft mode keeps the bottom bar hidden even when the controls are shown.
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
        // The top-right bar is left as is while the picture layer shows, but the bottom bar is
        // still hidden.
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
        // Only one actor popup at a time; a tap while one is open does nothing.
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
        // Only one tip popup at a time. The option value becomes the "indextable" extra, used as
        // the ShopActivity tab.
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
        if (!ondestroy) {
            toshowVideoEndView(videoEndModel);
        }
    }

    /**
     * Falls back to the window content frame when no container is cached yet, then plays the
     * achievement sound after 200 ms.
     */
    private void toshowVideoEndView(VideoEndModel videoEndModel) {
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



    int toPickNum = 0;

    private void toPlayPicAnimation() {
        // Counts every call, even when the user has no coins, and the count is never reset here.
        toPickNum = toPickNum + 1;

        int coinnum = AppSharedPreferences.getInt("COINNUM", 0);
        // With no coins stored (the default is 0), no coin is spent and the shop prompt with tab 1
        // is shown instead.
        if (coinnum > 0) {
            toPitchCoin(toPickNum);


            // Clicks less than PicLongTime (1550 ms) apart count as one streak; a slower click
            // starts a new streak at 1. For example, clicks at 0, 1000 and 2000 ms give 1, 2, 3,
            // but a click at 4000 ms resets to 1.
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
            // The insert-coin frame animation is hidden after 500 ms, whatever its frame count.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    insert_coin_animation.setVisibility(View.INVISIBLE);
                }
            }, 500);
        } else {
            tipPop(1, 1, R.mipmap.sj_icon_coin_empty, "\u91d1\u5e01\u4e0d\u8db3\u5566", "\u8865\u5145\u4e0b\u91d1\u5e01\uff0c\u518d\u6765\u652f\u6301\u4f5c\u54c1", "\u53bb\u8865\u5145\u91d1\u5e01");
        }

        // Runs whether or not a coin was spent.
        timeToScal();



        if (coinnum - 1 <= 0) {
        }
    }

    CountDownTimerSupport videotimerpickcoin;

    /**
     * The first call creates the 1500 ms timer and later calls restart it, so rapid clicks keep
     * pushing the report back until 1.5 s pass without a click.
     */
    private void timeToScal() {
        if (videotimerpickcoin != null) {
            videotimerpickcoin.reset();
            videotimerpickcoin.start();
        } else {
            videotimerpickcoin = new CountDownTimerSupport(1500, 10);
            videotimerpickcoin.setOnCountDownTimerListener(new OnCountDownTimerListener() {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The timer counts 1500 ms in 10 ms ticks, so this fires once 20 ms or less
                    // remain; for example 20 / 10 = 2 passes, 30 / 10 = 3 does not. It then stops
                    // early and reports the current click count once.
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


    /**
     * Tag 1 asks for the speed control to be enabled (alpha 1.0, tag 1), but only while the
     * picture layer and options panel are hidden; any other tag always dims it (alpha 0.5, tag 2).
     * The tag is read later to tell whether speed can be used.
     */
    private void toSetSpeedliAphaAndTag(int tag) {
        if (!ondestroy) {
            if (tag == 1) {
                if (video_pic_fl == null || video_pic_fl.getVisibility() != View.VISIBLE) {

                    // Trailers ("on") and video type 3 always keep the speed control dimmed with
                    // tag 2, even when tag 1 is asked for.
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
        // While the loading animation shows, the progress bar stays hidden.
        if (animation_view_loading != null && animation_view_loading.getVisibility() == View.VISIBLE) {
            progressBar1.setVisibility(View.INVISIBLE);
        } else {
            // The bar shows only when the first argument is 20 or more, and is filled to full,
            // since max and progress get the same value.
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
     * Static with a weak reference so the background download holds no strong link to the
     * activity; the first parameter must be the image URL.
     */
    private static class getImageCacheAsyncTask extends AsyncTask<String, Void, File> {
        private WeakReference<Context> weakReference;

        public getImageCacheAsyncTask(Context context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        protected File doInBackground(String... params) {
            // Runs on a worker thread; the activity is fetched through the weak reference so a
            // finished activity is not kept alive, and a null result means nothing is loaded.
            SeriesDetailActivity activity = (SeriesDetailActivity) weakReference.get();
            File file = null;
            if (activity != null) {
                activity.default_img.setImageBitmap(null);
                String imgUrl = params[0];
                try {
                    // Integer.MIN_VALUE for both sizes asks Glide for the original image size;
                    // get() blocks this worker thread until the download finishes, and any failure
                    // leaves file null.
                    file = Glide.with(activity).load(imgUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                } catch (Exception e) {

                }
            }
            return file;
        }

        @Override
        protected void onPostExecute(File result) {
            SeriesDetailActivity activity = (SeriesDetailActivity) weakReference.get();
            // Skips the update when the download failed, the task was cancelled, or the activity
            // has already been collected.
            if (activity != null && result != null && !isCancelled()) {
                // The home video is paused before the cover image is shown here.
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_VIDEO));
                String path = result.getPath();
                Bitmap homebitmap = BitmapFactory.decodeFile(path);
                activity.default_img.setImageBitmap(homebitmap);
                activity.default_img.setVisibility(View.VISIBLE);
            }

        }
    }

}
