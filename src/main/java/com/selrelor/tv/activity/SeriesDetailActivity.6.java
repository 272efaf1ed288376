package com.selrelor.tv.activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.google.gson.Gson;
import com.selrelor.lite.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.ShareBean;
import com.selrelor.tv.bean.ToastBean;
import com.selrelor.tv.bean.netmodel.AdditionModel;
import com.selrelor.tv.bean.netmodel.GameVideoPlayModel;
import com.selrelor.tv.bean.netmodel.OptionModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.VideoPlaySharePop;
import com.selrelor.tv.utils.VideoPlaySoundUtils;
import com.selrelor.tv.utils.VideoPlayStringUtils;
import com.selrelor.tv.utils.glide.GlideUtils;
import com.selrelor.tv.view.ImageTextView;
import com.selrelor.tv.view.ToastView;
import com.selrelor.tv.view.comment.CommentListView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeriesDetailActivity extends BaseActivity implements ITXVodPlayListener {

    FrameLayout video_pic_fl;//签名图片布局
    private ImageView default_img;//默认背景
    LottieAnimationView animation_view_loading;//加载动画
    ImageView iv_item_menu_actor_list_follow;
    ImageView animation_view_like;
    LottieAnimationView animation_view_shiguanjidonghua;
    TextView shiguangjitext; //视光界动画文本
    ImageTextView playorpause;
    FrameLayout videoEndRL;
    FrameLayout crewfl;
    ImageView crewimg; //主角头像
    private VideoPlaySharePop sharepop2;
    private String dramaId;//用于分享
    private String commentId;
    private boolean isDraft;//是否是草稿预览
    private String isTrailer;
    private GameVideoPlayModel.DataEntity videoModelDataEntity;
    private String share_title, share_pic, share_avatar, share_nickname, share_works_id;
    private RelativeLayout popsharebg;
    private boolean isShowing;
    List<OptionModel> options;
    private String SceneId; //剧集ID
    private String beforVideoPlayId = ""; //上一个播放视频的ID
    private boolean checkCanPlay = true;//true 可以播放下一段
    private boolean lockState = false; //锁屏状态
    private boolean clickOption = false; //true时 video全屏

    FrameLayout contentView;
    private TXVodPlayer mVodPlayer;
    CountDownTimerSupport videotimer;
    private RelativeLayout videoOptionsRL;
    String videoFragmentArchive = "";//当前视频段落视频ID
    int videoFragmentSequence; //当前选项剧集序号
    private boolean ondestroy = false;

    private int playEnty = 1;//播放方式(1随机，2剧集）
    private boolean toPlayEnd = false;
    String playurl = "";//视频播放地址
    String playVideoOrImgType = "";    //	是否存在播放素材(no 不存在 video 视频 img 图片)

    private int videoType = 1;//剧集类型（1普通剧，2神光相必剧，3奖励剧）
    private float videostart = 0;//神光剧的起始播放位置

    ToastView toastView;
    int toastIndex = 0;
    int comboNum = 0;
    List<ToastBean> toastBeanList; //toast信息集合
    private int achievementCount;

    private void toFixTipToastData(AdditionModel additionModel) {
        /**
         * 按照顺序一次生成toastBean 添加到list中
         */
        toastBeanList = new ArrayList<>();
        toastBeanList.clear();
        toastIndex = 0;
        // Toasts are queued in a fixed order: props, feelings, attributes, then achievements. A
        // null model still calls toShowAllTipToast, which only resets the list.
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
                    // A zero feeling change counts as a decrease (type 2); the shown text keeps
                    // the sign, e.g. -3 shows "-3", while the stored count is made positive, 3.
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
                    // For attributes a zero change also goes to type 4, but unlike feelings the
                    // stored count keeps its sign, so a drop of 2 stores -2.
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

    /**
     * Type codes: 1 increase, 2 decrease, 3 gain of sun energy, 4 loss of sun energy, 5 prop
     * obtained, 6 achievement obtained. mipmapid is passed as 0 by every caller here.
     */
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
        // Entry point of the toast chain; when the list is exhausted or empty it is replaced with
        // a fresh empty list.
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
        if (toastBeanList != null && toastBeanList.size() > 0 && toastIndex < toastBeanList.size()) {
            // The index is advanced before the view is built, so it is at least 1 here and the
            // check against 0 below never picks the zero combo branch.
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
            // Each toast stays 2000 ms, then the next one is shown; this chains through the list
            // until toastIndex reaches its size, and comboNum is reset before each later toast.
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

            // Estimated total wait: 1600 ms per queued toast plus 800 ms, e.g. 3 toasts give
            // 3*1600+800 = 5600 ms; an empty or null list gives 0.
            return toastBeanList.size() * (800 + 800) + 800;
        }

        return 0;
    }

    /**
     * 调用播放器
     */
    private void toPlayVideo() {
        clickOption = false;
        TXVodPlayConfig mConfig = new TXVodPlayConfig();
        // mVodPlayer is used here before the null check below, so a null player fails at this line
        // rather than being skipped.
        mVodPlayer.setConfig(mConfig);
        lockState = false;
        // Any value other than "video", including "no" and "img", takes the image view path and
        // the player is not started.
        if (!playVideoOrImgType.equals("video")) { //如果没有视频按普通流程走
            toShowVideoImgView();
        } else {
            try {
                if (mVodPlayer != null) {
                    Log.e("PLAY_EVT_PLAY_END", "播放视频");
                    // For type 2 series in episode mode the already loaded source is reused: the
                    // player seeks to videostart and resumes instead of loading playurl again.
                    if (videoType == 2 && playEnty == 2) {
                        mVodPlayer.seek(videostart);
                        mVodPlayer.resume();
                    } else {
                        mVodPlayer.startPlay(playurl);
                    }
                    // The listener is set again after every start or resume so that play events
                    // reach this activity.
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
        if (mVodPlayer != null) {
            clickOption = false;
            TXVodPlayConfig mConfig = new TXVodPlayConfig();
            mVodPlayer.setConfig(mConfig);
            lockState = false;
            try {
                mVodPlayer.startPlay(playurl);
                mVodPlayer.setVodListener(this);
                // Playing a new fragment here allows the next segment to be played again.
                checkCanPlay = true;
            } catch (NumberFormatException e) {

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private CommentListView mCommentListView;

    private void toCreatCommentView() {
        try {
            if (!isDraft && video_pic_fl.getVisibility() != View.VISIBLE) {
                // An existing comment view is reused and only made visible again. The same branch
                // is also taken when dramaId is empty, and then mCommentListView may still be
                // null.
                if (mCommentListView != null || (dramaId == null || TextUtils.isEmpty(dramaId))) {
                    mCommentListView.setVisibility(View.VISIBLE);
                } else {
                        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                        Gson gson = new Gson();
                        // The token comes from the stored user info JSON; if that string is
                        // missing, the parse result is null and the call fails into the catch
                        // below.
                        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                        CommentListView commentListView = new CommentListView(this, dramaId, "" + SceneId, commentId, databean.getToken());
                        contentView.addView(commentListView);
                        commentListView.fatherLayout = contentView;
                        mCommentListView = commentListView;
                }
                // All four values are relative to the view itself, so the view slides up from one
                // full height below into place over 250 ms.
                TranslateAnimation showAnimation = new TranslateAnimation(1, 0, 1, 0, 1, 1, 1, 0);
                showAnimation.setDuration(250);
                showAnimation.setInterpolator(new DecelerateInterpolator());
                mCommentListView.setAnimation(showAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the comment view cannot be set up, playback is resumed so the video does not stay
            // paused.
            videoResume();
        }

    }

    //关闭评论组件
    private void toDistroyComment() {
        if (mCommentListView != null) {
            // The reference is cleared so that the next toCreatCommentView builds a new view
            // instead of reusing a destroyed one.
            mCommentListView.destory();
            mCommentListView = null;
        }
    }

    //开始加载动画
    public void startOptionImgAnimation() {
        if (videoType != 2) {
            animation_view_loading.setVisibility(View.VISIBLE);
        }
    }

    //停止加载动画
    public void stopOptionImgAnimation() {
        animation_view_loading.setVisibility(View.GONE);

    }

    private void startAnima(LottieAnimationView view, String jsonstr, boolean loopboolean) {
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
        final Animation operatingAnim = AnimationUtils.loadAnimation(SeriesDetailActivity.this, R.anim.zhuanfa_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
        // The share source code depends on the screen: 7 while the choice panel is showing, 6 for
        // a trailer ("on") or a type 3 series, and 2 otherwise.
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
        final Animation operatingAnim = AnimationUtils.loadAnimation(SeriesDetailActivity.this, R.anim.zhuanfa_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }

    }

    Animation showinAnimation;

    /**
     * 以动画形式弹出分享
     *
     * @param view
     */
    private void showSharePop(View view, int dismissfrom) {
        // Playback is paused only while the end screen is hidden; on the end screen the player is
        // left as it is.
        if (videoEndRL.getVisibility() != View.VISIBLE) {
            videoOnPause();
        }
        // A new pop-up is built for every share; the background fades in with showinAnimation,
        // which must already be set before this is called.
        sharepop2 = new VideoPlaySharePop(SeriesDetailActivity.this, itemsOnClick, 1, dismissfrom);
        popsharebg.startAnimation(showinAnimation);
        popsharebg.setVisibility(View.VISIBLE);
        sharepop2.showAtLocation(SeriesDetailActivity.this.findViewById(R.id.main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void toClickViewTOPlay() {
        // Tap to pause or play is ignored while locked, while the choice panel or option image is
        // showing, or after playback has ended.
        if (!lockState && video_pic_fl.getVisibility() != View.VISIBLE && !toPlayEnd && videoOptionsRL.getVisibility() != View.VISIBLE) {
            if (animation_view_loading.getVisibility() != View.VISIBLE) {
                default_img.setVisibility(View.INVISIBLE);
            }
            if (mVodPlayer != null && mVodPlayer.isPlaying()) {
                mVodPlayer.pause();
                playorpause.setText(getString(R.string.sj_icon_play));
                // The tag records the state: 1 means paused and 2 means playing.
                playorpause.setTag(1);//1为暂停

                toShowOrNotShowOtherWegit();
            } else {
                videoResume();
                playorpause.setTag(2);//2为播放
                playorpause.setText(getString(R.string.sj_icon_pause));
                if (videotimer != null) {
                    // After resuming, the controls timer restarts from the beginning rather than
                    // continuing from where it stopped.
                    videotimer.reset();
                    videotimer.start();
                }
            }
        }
    }


    private void toClickActShowOrNotShowOtherWegit() {
        if (!ondestroy) {
            if (videoOptionsRL == null || videoOptionsRL.getVisibility() != View.VISIBLE) {
                // When the option image is showing and there are no options, a tap loads the next
                // fragment instead of toggling the controls.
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
                            // After 500 ms the fragment state is cleared (sequence 0, empty
                            // archive, previous id "-1") and the fragment is requested again from
                            // the start.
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
        // The first call only sets the flag; from then on each call toggles the controls.
        if (isShowing) {
            toClickActShowOrNotShowOtherWegit();
        } else {
            isShowing = true;
        }
    }

    long lickClickTime = 0;

    /**
     * type 1 双击点赞   2 点击点赞
     *
     * @param type
     */
    private void toOptionLikeBtn(int type) {
        try {
            if (videoModelDataEntity != null) {
                // Likes within 800 ms of the last accepted one are dropped. The time is stored
                // before the action runs, so a failed action still blocks taps for that window.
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
                // The nickname is URL encoded, with "+" turned into "%20" so that spaces are
                // encoded as %20 and not as plus signs.
                share_nickname = URLEncoder.encode(share_nickname, "UTF-8");
                if (share_nickname.contains("+")) {
                    share_nickname = share_nickname.replace("+", "%20");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the encoding fails, the raw nickname is kept; a null name becomes an empty
            // string.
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
            if (videoModelDataEntity != null && videoModelDataEntity.getCrew() != null && videoModelDataEntity.getCrew().size() > 0) {
                sharebean.setRolename(VideoPlayStringUtils.getShareRoleName(videoModelDataEntity.getCrew()));
            } else {
                // With no crew data the role name falls back to "TA".
                sharebean.setRolename("TA");
            }
        }
    }

    ShareBean sharebean;

    VideoPlaySoundUtils soundUtils;


    public void setLikeImg(int isLiked) {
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

    List<GameVideoPlayModel.DataEntity.CrewEntity> crewbean;

    private void toShowRightCrew() {
        if (!isDraft) {
            if (crewbean != null && crewbean.size() > 0) {
                // Only the first crew member is shown in the side avatar.
                GlideUtils.setNetCircleImage(SeriesDetailActivity.this, crewbean.get(0).getAvatar(), crewimg);
                crewfl.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                UserLoginResModel.DataBean.UserInfoBean userInfoBean = gson.fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
                String currenUserId = userInfoBean.getId();
                // The follow button is shown only when that member is not followed and is not the
                // current user.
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
}
