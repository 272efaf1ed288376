/*
 * Binds each game entry of a vertical feed to a full-height card and plays video for one card at a
 * time through a single shared TXVodPlayer. convert fills every card's texts, images,
 * action-button state and click handlers. When the card's layout position equals playposition, it
 * starts that entry's HLS stream in the card's video view and attaches a listener that hides the
 * cover and loading animation and drives the progress bar. The host moves playback by calling
 * setPositon and rebinding, and controls the shared player through videoPause, videoResume,
 * toCheckVideoPlayOrPasue and videoDistory. Taps are handed back through the listener interfaces,
 * which must be set before the user taps, since they are called without null checks.
 */
package com.selrelor.tv.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrelor.lite.R;
import com.selrelor.tv.bean.netmodel.FindLikVideoModel;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.PhoneState;
import com.selrelor.tv.utils.PhoneUtils;
import com.selrelor.tv.utils.glide.GlideUtils;
import com.selrelor.tv.view.HomeTextView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter owns one player for the whole list rather than one per card, so at most one card's
 * video view is attached to playback at any moment.
 */
public class TwoMinutesAdapter extends BaseQuickAdapter<FindLikVideoModel.DataEntity.GamesEntity, BaseViewHolder> {

    /**
     * The context passed in creates the player and loads the jump animation, while image loading
     * and dp conversion use the base adapter's mContext.
     */
    private Context context;
    /**
     * Overwritten on every bind, so after a scroll it holds the root of whichever card was bound
     * last, not necessarily the playing one.
     */
    FrameLayout card_view;
    /**
     * Starts at 1, so until setPositon is called the card at layout position 1 is the one that
     * plays, not the one at 0.
     */
    private int playposition = 1;

    /**
     * Rebound to a new video view by toPlayVideo each time the playing card is bound.
     */
    private TXVodPlayer mVodPlayer;
    /**
     * Reassigned in every convert, including for cards that don't play, so videoDistory destroys
     * the most recently bound card's view.
     */
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Set only by toCheckVideoPlayOrPasue and cleared by setPositon; while true, videoResume keeps
     * the player paused instead of resuming it.
     */
    private boolean videoPauseBoolean = false;//是否暂停

    /**
     * When false, any player event not matched by a case in the listener pauses playback; changed
     * only through toCanPlayOrNot.
     */
    private boolean isOrNotPlay = true;
    /**
     * When true, convert adds bottom margins to the button, progress bar, loading animation and
     * comment area so they clear a bottom bar.
     */
    boolean haveNaBottom;
    /**
     * A card height in pixels applied to card_view; zero or less keeps the layout's own height.
     */
    int height;

    /**
     * Assigns context before initVideo because the player is constructed with it; height is
     * assigned afterwards but is only read later, in convert.
     */
    public TwoMinutesAdapter(int layoutResId, List data,Context context,int height,boolean haveNaBottom) {
        super(layoutResId, data);
        this.haveNaBottom = haveNaBottom;
        this.context = context;
        initVideo();
        this.height = height;
    }

    /**
     * Only stores the new position and clears the user pause; nothing replays until the host
     * rebinds, and convert then starts the stream for the card at this position.
     */
    public void setPositon(int playposition) {
        this.playposition = playposition;
        videoPauseBoolean = false;
    }

    /**
     * Called with the card's pause icon when the video area is tapped; the host decides whether to
     * toggle playback.
     */
    private VideoPauseOption videoPauseOption;

    public void setVideoPauseOptionListener(VideoPauseOption listener){
        videoPauseOption = listener;
    }


    private toSeriesDetail toseriesdetail;
    public void settoSeriesDetailListener(toSeriesDetail listener){
        toseriesdetail = listener;
    }
    private toShowInfo toShowInfo;
    public void settoShowInfoListener(toShowInfo listener){
        toShowInfo = listener;
    }

    private commentOption commentOption;
    public void settoCommentListener(commentOption listener){
        commentOption = listener;
    }
    public  interface commentOption{
        void commentOption(FindLikVideoModel.DataEntity.GamesEntity item);
    }

    /**
     * The entry whose stream was last started; it keeps the previous entry when the card at
     * playposition has no HLS URL.
     */
    private FindLikVideoModel.DataEntity.GamesEntity item;

    public FindLikVideoModel.DataEntity.GamesEntity getGamesEntity(){
        return item;
    }

    /**
     * Runs for every bound card; only the card whose layout position equals playposition touches
     * the shared player, and the rest get static content only.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final FindLikVideoModel.DataEntity.GamesEntity item) {
        String  type = item.getType();
        mTXCloudVideoView = helper.getView(R.id.cloud_video_view);
        ImageView iv_vip = helper.getView(R.id.iv_vip);
        HomeTextView gtv = helper.getView(R.id.gtv);
        LinearLayout titleli = helper.getView(R.id.titleli);
        ProgressBar progressBar1 = helper.getView(R.id.progressBar1);
        LottieAnimationView animation_view_loading = helper.getView(R.id.animation_view_loading);
        FrameLayout findcommentrl = (FrameLayout) helper.getView(R.id.findcommentrl);
        TextView playpeoplenum = helper.getView(R.id.playpeoplenum);
        TextView nickname = helper.getView(R.id.nickname);
        LinearLayout headli = helper.getView(R.id.headli);

        String isTrailer = item.getIsTrailer();
        // Trailer entries show the comment area and a subscribe button, and their stats line
        // counts subscribers instead of plays.
        if (!TextUtils.isEmpty(isTrailer) && isTrailer.equals("on")){
            helper.setVisible(R.id.findcommentrl,true);
            int isSub = item.getIsSub();
            // isSub 0 shows the animated subscribe prompt; any other value shows the disabled
            // subscribed state without animation.
            if (isSub == 0){
                gtv.setType(HomeTextView.SUB);
                gtv.setText("点击订阅，上线提醒");
                gtv.PlayAnimation();
            }else {
                gtv.setType(HomeTextView.SUBDISABLE);
                gtv.setText("已订阅");
            }
            playpeoplenum.setText(item.getSubNum()+" 人订阅 · "+ item.getLikeNum()+" 赞 · "+item.getPitchCoin()+" 投币 ");
        }else {
            helper.setVisible(R.id.findcommentrl,false);
            // Non-trailer entries of type "adv" get a details button; the others show
            // ending-unlock progress.
            if (type != null && !TextUtils.isEmpty(type) && type.equals("adv")) {
                gtv.setType(HomeTextView.SUB);
                gtv.setText("查看详情");
            }else {
                gtv.setType(HomeTextView.NORMAL);
                int unlockCount = item.getUnlockCount();
                // With getEndTotal 5 and unlockCount 2, the text reads "2 …" and the indicator
                // gets (5, 3); at zero or below it gets (5, 5) and the all-unlocked text.
                if (unlockCount > 0) {
                    gtv.setText(unlockCount + " 个结局待解锁");
                    gtv.setIndicator(item.getEndTotal(), item.getEndTotal() - unlockCount);
                } else {
                    gtv.setText("结局已全部解锁");
                    gtv.setIndicator(item.getEndTotal(), item.getEndTotal());
                }
            }
            gtv.PlayAnimation();
            playpeoplenum.setText(item.getViewNum()+" 人玩过 · "+ item.getLikeNum()+" 赞 · "+item.getPitchCoin()+" 投币 ");
        }

        if (haveNaBottom){
            // These two device models get a 55dp bottom margin on the button, and every other
            // model gets 25dp.
            if (PhoneState.getPhoneModel().equals("LGE Nexus 5") || PhoneState.getPhoneModel().equals("V1801A0")){
                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams)gtv.getLayoutParams();
                layout.setMargins(0,0,0, PhoneUtils.dp2px(mContext,55));
                gtv.setLayoutParams(layout);
            }else {
                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams)gtv.getLayoutParams();
                layout.setMargins(0,0,0,PhoneUtils.dp2px(mContext,25));
                gtv.setLayoutParams(layout);
            }
            FrameLayout.LayoutParams layout2 = (FrameLayout.LayoutParams)progressBar1.getLayoutParams();
            layout2.setMargins(0,0,0,PhoneUtils.dp2px(mContext,48));
            progressBar1.setLayoutParams(layout2);

            FrameLayout.LayoutParams layout3 = (FrameLayout.LayoutParams)animation_view_loading.getLayoutParams();
            layout3.setMargins(0,0,0, PhoneUtils.dp2px(mContext,48));
            animation_view_loading.setLayoutParams(layout3);

            FrameLayout.LayoutParams layout4 = (FrameLayout.LayoutParams)findcommentrl.getLayoutParams();
            layout4.setMargins(0,0, PhoneUtils.dp2px(mContext,16), PhoneUtils.dp2px(mContext,66));
            findcommentrl.setLayoutParams(layout4);
        }

        ImageView pauseiv = helper.getView(R.id.pauseiv);
        ImageView videoImgseriesdetail = helper.getView(R.id.videoImgseriesdetail);

        card_view = helper.getView(R.id.card_view);
        // Reset on every bind because recycled views may still show the pause icon from an earlier
        // card.
        pauseiv.setVisibility(View.INVISIBLE);
        if (height>0){
            ViewGroup.LayoutParams lp = card_view.getLayoutParams();
            lp.height = height;
            card_view.setLayoutParams(lp);
        }


        //剧集名称
        helper.setText(R.id.videoTitleTxt, item.getTitle() );

        //点击的时候暂停视频
        helper.getView(R.id.pauserl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPauseOption.videopauseOption(pauseiv);
            }
        });
        // 剧集评论数量
        helper.setText(R.id.pinlunNumTxtvideobottom, "" + CommonUtils.convertCountNumber99(item.getCommentNum()));

        // Prefers the material poster for the main cover and falls back to the entry cover when
        // the material or its poster is null.
        if (item.getMaterial() != null) {
            //剧集封面图片
            if (item.getMaterial().getPoster() != null) {
                GlideUtils.setNetHomeNoRoundImage(mContext, item.getMaterial().getPoster(), helper.getView(R.id.videoImg));
            } else {
                GlideUtils.setNetHomeNoRoundImage(mContext, item.getCover(), helper.getView(R.id.videoImg));
            }
        } else {
            GlideUtils.setNetHomeNoRoundImage(mContext, item.getCover(), helper.getView(R.id.videoImg));
        }

        // The detail image prefers the scene material's poster, with the same fallback to the
        // entry cover.
        if (item.getScene()!=null && item.getScene().getMaterial() != null) {
            //剧集封面图片
            if (item.getScene().getMaterial().getPoster() != null) {
                GlideUtils.setNetImage2(mContext, item.getScene().getMaterial().getPoster(), videoImgseriesdetail);
            } else {
                GlideUtils.setNetImage2(mContext, item.getCover(), videoImgseriesdetail);
            }
        } else {
            GlideUtils.setNetImage2(mContext, item.getCover(), videoImgseriesdetail);
        }

        helper.setVisible(R.id.videoImg,true);
        // Captured once at bind time; the click handler below reports this value even if the
        // card's position changes later without a rebind.
        final int positon = helper.getLayoutPosition();
        if (positon == playposition) {
            // Playback needs a non-empty HLS URL; if there is none, the shared player is stopped
            // so the previous card's stream does not keep running behind this card.
            if (item!=null && item.getMaterial() != null && item.getMaterial().getUrl() != null  && !TextUtils.isEmpty(item.getMaterial().getUrl().getHls())) {
                // 显示loading
                startAnima((LottieAnimationView) helper.getView(R.id.animation_view_loading));
                helper.setVisible(R.id.animation_view_loading,true);
                String url = item.getMaterial().getUrl().getHls();
                Log.e("pauseiv.getTag()",pauseiv.getTag() + "");
                toPlayVideo(url,helper.getView(R.id.videoImg),helper.getView(R.id.cloud_video_view),playposition,positon,item.getCover());
                // Installed after startPlay on the same player, replacing the previous card's
                // listener, so events always update the views of the card just bound.
                VideoListen(helper.getView(R.id.progressBar1),helper.getView(R.id.videoImg),playposition,positon,helper.getView(R.id.animation_view_loading));
                this.item = item;
            }else {
                mVodPlayer.pause();
                mVodPlayer.stopPlay(true);
                helper.setVisible(R.id.videoImg, true);
                helper.setVisible(R.id.animation_view_loading,false);
            }
        } else {
            // Cards that are not playing only keep the pause icon hidden; their cover stays
            // visible from the setVisible call above.
            pauseiv.setVisibility(View.INVISIBLE);
        }

        ImageView headiv1 = helper.getView(R.id.headiv1);//剧集播主的头像
        // Only the first crew member is shown; with no crew the whole header row is hidden.
        if (item != null && item.getCrew() != null && item.getCrew().size()>0){
            headli.setVisibility(View.VISIBLE);
            GlideUtils.setNetCircleImage(mContext,item.getCrew().get(0).getAvatar(),headiv1);
            nickname.setText(""+item.getCrew().get(0).getNickname());
            int usertype = item.getCrew().get(0).getUserType();
            // User type 2 shows the badge icon; any other type hides it but keeps its space
            // (INVISIBLE).
            if (usertype == 2) {
                iv_vip.setVisibility(View.VISIBLE);
            }else{
                iv_vip.setVisibility(View.INVISIBLE);
            }
        }else {
            headli.setVisibility(View.GONE);
        }


        headiv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the first crew member's profile with the entry id; the header is visible
                // only when crew has at least one member.
                Intents.profileActivity(mContext,item.getCrew().get(0).getUserId(),
                        (ArrayList) item.getCrew().get(0).getFuncCodeList(),item.getCrew().get(0).getAvatar(),
                        item.getCrew().get(0).getNickname(),item.getCrew().get(0).getUserType()+"",0,"1",item.getId()+"");
            }
        });

        helper.getView(R.id.gtv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the jump animation unless the entry is subscribed (isSub 1), then always
                // forwards the tap with both images and the bound position.
                if (item.getIsSub() != 1) {
                    jumpAnim(context,v);
                }
                toseriesdetail.toseriesdetail(videoImgseriesdetail,gtv,item,positon);
            }
        });



        helper.getView(R.id.torl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShowInfo.toShowInfo(item,headli,gtv,titleli,playpeoplenum);
            }
        });

        helper.getView(R.id.findcommentrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentOption.commentOption(item);
            }
        });
    }

    public interface toSeriesDetail{
        void toseriesdetail(View videoImg, HomeTextView gtv, FindLikVideoModel.DataEntity.GamesEntity item,int positon);
    }

    public interface toShowInfo{
        void toShowInfo(FindLikVideoModel.DataEntity.GamesEntity item,View crewli ,View gtv ,View titleli ,View playpeoplenum);
    }

    /**
     * stopPlay(true) runs first so the previous card's stream stops before the player is pointed
     * at the new view; with autoplay on, startPlay begins playback once loaded.
     */
    public void toPlayVideo(String urlA,final ImageView dfimg,TXCloudVideoView mTXCloudVideoView,int playposition,int postion,String imgurl) {
        try {
            //视频处理
            mVodPlayer.stopPlay(true);
            mVodPlayer.setPlayerView(mTXCloudVideoView);
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.startPlay(urlA); // 播放地址
        } catch (NumberFormatException e) {

        }
    }

    //监听视频播放情况
    private void VideoListen(final ProgressBar progressBar1, final ImageView dfimg, int playposition, final int postion, final LottieAnimationView animation_view_loading) {
        // The player keeps one listener, so each call replaces the one set for the previously
        // playing card.
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                switch (event) {
                    // Events 1 and 2 are listed only so they don't reach the default branch and
                    // trigger a pause.
                    case 1:
                    case 2:
                        break;
                    case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                        animation_view_loading.setVisibility(View.GONE);
                        // postion and playposition are the values captured at bind time; if they
                        // differ, the cover is restored and the player stopped.
                        if (postion == playposition) {
                            dfimg.setVisibility(View.INVISIBLE);
                        } else {
                            dfimg.setVisibility(View.VISIBLE);
                            mVodPlayer.pause();
                            mVodPlayer.stopPlay(true);
                        }
                        break;
                    case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                        animation_view_loading.setVisibility(View.GONE);
                        break;
                    case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                        // The bundle carries duration and progress in the same unit, so setting
                        // the max on every tick keeps the bar's ratio right even if the duration
                        // arrives late.
                        if (mVodPlayer != null) {
                            int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                            progressBar1.setMax(duration);
                            int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                            progressBar1.setProgress(progress);
                        }
                        break;
                    case TXLiveConstants.PLAY_EVT_PLAY_END:
                        //一个视频播完的时候
                        mVodPlayer.seek(0);
                        mVodPlayer.resume();
                        break;
                    case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                        // Rebuffering shows the loading animation again; it is hidden on the next
                        // first-frame or play-begin event.
                        animation_view_loading.setVisibility(View.VISIBLE);
                        startAnima(animation_view_loading);
                        break;
                    default:
                        //如果暂停不要播放视频
                        if (!isOrNotPlay) {
                            videoPause();
                        }
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
    }


    /**
     * Loads the bundled loading animation and loops it until the view is hidden.
     */
    private void startAnima(LottieAnimationView view) {
        view.setAnimation("json_player_loading.json");
        view.loop(true);
        view.playAnimation();
    }

    /**
     * Pauses only a playing player and leaves videoPauseBoolean unchanged, so a later videoResume
     * will resume it.
     */
    public void videoPause() {
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
        }
    }

    public void toCanPlayOrNot(boolean isOrNotPlayb) {
        isOrNotPlay = isOrNotPlayb;
    }

    /**
     * The player is stopped, paused or playing, and the video view is destroyed.
     */
    public void videoDistory() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
        }
    }


    /**
     * While the user has paused with toCheckVideoPlayOrPasue, this keeps playback paused;
     * otherwise it resumes a player that is not playing.
     */
    public void videoResume() {
        if (videoPauseBoolean) {
            if (mVodPlayer != null) {
                mVodPlayer.pause();
            }
        } else {
            if (mVodPlayer != null && !mVodPlayer.isPlaying()) {
                mVodPlayer.resume();
            }
        }
    }


    /**
     * Returns 0 when there is no player; otherwise it returns the player's reported duration as
     * is.
     */
    public float getVideoAllDuration() {
        float allDurationstr = 0;
        if (mVodPlayer != null) {
            allDurationstr = mVodPlayer.getDuration();
        }
        return allDurationstr;
    }

    /**
     * Returns 0 when there is no player; otherwise it returns the current playback time from the
     * player.
     */
    public float getVideoCurrentDuration() {
        float currentDurationstr = 0;
        if (mVodPlayer != null) {
            currentDurationstr = mVodPlayer.getCurrentPlaybackTime();
        }
        return currentDurationstr;
    }

    //判断播放和暂停状态
    public void toCheckVideoPlayOrPasue(View v) {
        // Toggles playback and records the choice in videoPauseBoolean; the view passed in,
        // usually the pause icon, is visible while paused and hidden while playing.
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
            videoPauseBoolean = true;
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        } else {
            mVodPlayer.resume();
            videoPauseBoolean = false;
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }


    public interface VideoPauseOption {
        void videopauseOption(View pauseiv);
    }

    /**
     * Empty override, so nothing is released when a card scrolls off; the shared player keeps
     * running until the host pauses or destroys it.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
    }
    /**
     * Creates the shared player with a default config and sound on; called once from the
     * constructor.
     */
    public void initVideo() {
        //播放器管理器---点播初始化
        mVodPlayer = new TXVodPlayer(context);
        TXVodPlayConfig mConfig = new TXVodPlayConfig();
        mVodPlayer.setConfig(mConfig);
        mVodPlayer.setMute(false);
    }

    /**
     * Plays the scale animation with a linear interpolator on the tapped view.
     */
    public void jumpAnim(Context context,View img) {
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.zhuanfa_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
    }

}
