/*
 * Builds a chapter-end overlay from a VideoEndModel, a title and a crew list. The constructor
 * fills the header, then builds three list sections; endings hide only their label when empty,
 * while achievements and crew hide both label and container. Both buttons share one click handler
 * that removes the overlay and then posts a review event carrying the reward count or a home
 * event.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrelor.lite.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.GameVideoPlayModel;
import com.selrelor.tv.bean.netmodel.VideoEndModel;
import com.selrelor.tv.commen.BusEventCode;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 本章结束页（加在 android.R.id.content 上，挡住下面的点击）：作品名、达成的结局、
 * 已解锁结局数、全部结局、获得的成就、主创，按钮“重看”和“回首页”。
 * 重看：发 CODE_review（数据为奖励的加速卡数 Integer，草稿为 0）；回首页：发 CODE_home。两者都先移除自己。
 */
public class VideoEndView extends FrameLayout implements View.OnClickListener {

    /** 重看剧情奖励的加速卡数 */
    private static final int REVIEW_SPEED_CARD = 1;

    /**
     * Drafts earn no speed card when reviewing.
     */
    private final boolean isDraft;

    public VideoEndView(Context context, VideoEndModel videoEndModel, String title,
                        List<GameVideoPlayModel.DataEntity.CrewEntity> crew, boolean isDraft) {
        super(context);
        this.isDraft = isDraft;
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.pv_view_video_end, this, true);
        setClickable(true);
        findViewById(R.id.pv_end_review).setOnClickListener(this);
        findViewById(R.id.pv_end_home).setOnClickListener(this);

        // A null model or data leaves the ending name, poster and unlock count at layout defaults,
        // but the sections are still built and then hide.
        VideoEndModel.DataEntity data = videoEndModel == null ? null : videoEndModel.getData();
        // An explicit title wins; the model's title is used only when it is empty.
        if (TextUtils.isEmpty(title) && data != null) {
            title = data.getTitle();
        }
        ((TextView) findViewById(R.id.pv_end_title)).setText(title);

        TextView name = (TextView) findViewById(R.id.pv_end_name);
        TextView unlock = (TextView) findViewById(R.id.pv_end_unlock);
        if (data != null) {
            // With an empty ending title the name line is left untouched.
            if (!TextUtils.isEmpty(data.getEndTitle())) {
                name.setText("达成结局：" + data.getEndTitle());
            }
            loadImage(data.getEndPoster(), (ImageView) findViewById(R.id.pv_end_poster));
            // e.g. 2 unlocked of 5 endings shows 2/5 after the label.
            unlock.setText("已解锁结局 " + data.getUnlockCount() + "/" + data.getEndTotal());
        }
        showEnds(context, data == null ? null : data.getEnds());
        showAchievements(context, data == null ? null : data.getAchievement());
        showCrew(context, crew);
    }

    private void showEnds(Context context, List<VideoEndModel.DataEntity.EndsEntity> ends) {
        LinearLayout box = (LinearLayout) findViewById(R.id.pv_end_ends);
        // For endings only the label is hidden; the container stays visible but empty.
        if (ends == null || ends.isEmpty()) {
            findViewById(R.id.pv_end_ends_label).setVisibility(View.GONE);
            return;
        }
        for (VideoEndModel.DataEntity.EndsEntity end : ends) {
            View row = LayoutInflater.from(context).inflate(R.layout.pv_item_end_ending, box, false);
            TextView endTitle = (TextView) row.findViewById(R.id.pv_item_end_title);
            TextView state = (TextView) row.findViewById(R.id.pv_item_end_state);
            // isUnlock 1 shows the title, the gold state and the poster; any other value masks the
            // title and skips the poster.
            if (end.getIsUnlock() == 1) {
                endTitle.setText(end.getTitle());
                state.setText("已达成");
                state.setTextColor(getResources().getColor(R.color.pv_gold));
                loadImage(end.getPoster(), (ImageView) row.findViewById(R.id.pv_item_end_poster));
            } else {
                endTitle.setText("？？？");
                state.setText("未解锁");
                state.setTextColor(getResources().getColor(R.color.pv_text_sub));
            }
            box.addView(row);
        }
    }

    private void showAchievements(Context context, List<VideoEndModel.DataEntity.AchievementEntity> list) {
        LinearLayout box = (LinearLayout) findViewById(R.id.pv_end_achievements);
        if (list == null || list.isEmpty()) {
            findViewById(R.id.pv_end_achievement_label).setVisibility(View.GONE);
            box.setVisibility(View.GONE);
            return;
        }
        for (VideoEndModel.DataEntity.AchievementEntity item : list) {
            // Achievements and crew share iconItem, differing only in the fields read and the
            // placeholder.
            box.addView(iconItem(context, box, item.getImg(), item.getTitle(), R.drawable.pv_img_placeholder));
        }
    }

    private void showCrew(Context context, List<GameVideoPlayModel.DataEntity.CrewEntity> crew) {
        LinearLayout box = (LinearLayout) findViewById(R.id.pv_end_crew);
        if (crew == null || crew.isEmpty()) {
            findViewById(R.id.pv_end_crew_label).setVisibility(View.GONE);
            box.setVisibility(View.GONE);
            return;
        }
        for (GameVideoPlayModel.DataEntity.CrewEntity item : crew) {
            box.addView(iconItem(context, box, item.getAvatar(), item.getNickname(), R.drawable.pv_avatar_placeholder));
        }
    }

    private View iconItem(Context context, ViewGroup box, String url, String text, int placeholder) {
        View item = LayoutInflater.from(context).inflate(R.layout.pv_item_end_icon, box, false);
        ImageView img = (ImageView) item.findViewById(R.id.pv_item_icon_img);
        // The placeholder is set directly, so an empty URL, which skips Glide, still shows it.
        img.setImageResource(placeholder);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(img);
        }
        ((TextView) item.findViewById(R.id.pv_item_icon_text)).setText(text);
        return item;
    }

    private void loadImage(String url, ImageView img) {
        // An empty URL leaves the view's current image.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).placeholder(R.drawable.pv_img_placeholder)
                    .error(R.drawable.pv_img_placeholder).into(img);
        }
    }

    @Override
    public void onClick(View v) {
        BaseBusEvent event;
        // Any view other than the review button counts as home; only the two buttons get this
        // listener.
        if (v.getId() == R.id.pv_end_review) {
            event = new BaseBusEvent(BusEventCode.CODE_review);
            // Reward count boxed as an Integer: 0 for drafts, otherwise REVIEW_SPEED_CARD.
            event.setData(Integer.valueOf(isDraft ? 0 : REVIEW_SPEED_CARD));
        } else {
            event = new BaseBusEvent(BusEventCode.CODE_home);
        }
        // Removed before the post, so a subscriber delivered on the posting thread already finds
        // it detached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        EventBus.getDefault().post(event);
    }
}
