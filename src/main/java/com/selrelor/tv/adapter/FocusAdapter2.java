/*
 * Binds each row of the follow feed: a work and its creator. It sizes the cover container to
 * videoHeight and fills text and images from the row's game and crew, with blank text when either
 * is missing. Clicks on three child views go through the base adapter's child-click mechanism,
 * while the follow icon calls FollowOption with the row's item, the icon and the layout position.
 * toFollow and toSetFollowImg let the owning page switch the icon before the request and switch it
 * back afterwards. setRecomment changes how rows bound after the call show the recommended label.
 */
package com.selrelor.tv.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrelor.lite.R;
import com.selrelor.tv.bean.netmodel.discoveryFollowModel;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

/**
 * 关注页列表：每行是一个作品（封面、标题、玩过人数）和它的主创（头像、昵称、关注按钮）。
 * 子控件点击 fl_container（进详情）、rl_avatar（个人主页）、rl_item_history_list_more（更多）交给
 * OnItemChildClickListener；关注按钮交给 FollowOption。v_center 在封面正中，关注页用它判断当前行。
 */
public class FocusAdapter2 extends BaseQuickAdapter<discoveryFollowModel.DataEntityX.DataEntity, BaseViewHolder> {

    private Activity activity;
    /** 封面高度（像素） */
    private int videoHeight;
    /** 当前行（屏幕上占主要位置的一行） */
    private int position = 0;
    /** 1 = 列表是为你推荐的作品 */
    private int isRecommend = 0;

    private FollowOption followOption;

    public FocusAdapter2(int layoutResId, List<discoveryFollowModel.DataEntityX.DataEntity> data, Activity activity, int videoHeight) {
        super(layoutResId, data);
        this.activity = activity;
        this.videoHeight = videoHeight;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final discoveryFollowModel.DataEntityX.DataEntity item) {
        FrameLayout fl_container = helper.getView(R.id.fl_container);
        ViewGroup.LayoutParams lp = fl_container.getLayoutParams();
        // Changes the layout params only when the height differs, so recycled rows that already
        // have the right height are not laid out again.
        if (lp.height != videoHeight) {
            lp.height = videoHeight;
            fl_container.setLayoutParams(lp);
        }

        // Read when the row is bound, so rows already on screen keep their label until they are
        // bound again.
        helper.getView(R.id.focus_tv_recommend).setVisibility(isRecommend == 1 ? View.VISIBLE : View.GONE);

        discoveryFollowModel.DataEntityX.DataEntity.GameEntity game = item.getGame();
        if (game != null) {
            helper.setText(R.id.focus_tv_title, game.getTitle() == null ? "" : game.getTitle());
            // The play count is formatted by CommonUtils.convertCountNumber, followed by the
            // "played" suffix.
            helper.setText(R.id.focus_tv_view_num, CommonUtils.convertCountNumber(game.getViewNum()) + "人玩过");
            GlideUtils.setNetHomeNoRoundImage(activity, game.getCover(), helper.getView(R.id.focus_iv_cover));
        } else {
            helper.setText(R.id.focus_tv_title, "");
            helper.setText(R.id.focus_tv_view_num, "");
        }

        final ImageView followIv = helper.getView(R.id.focus_iv_follow);
        discoveryFollowModel.DataEntityX.DataEntity.CrewEntityX crew = item.getCrew();
        if (crew != null) {
            helper.setText(R.id.focus_tv_nickname, crew.getNickname() == null ? "" : crew.getNickname());
            GlideUtils.setNetCircleImage(activity, crew.getAvatar(), helper.getView(R.id.focus_iv_avatar));
            // Any non-zero isFollow counts as followed; a row with no crew shows the not-followed
            // icon.
            toSetFollowImg(followIv, crew.getIsFollow() == 0 ? 0 : 1);
        } else {
            helper.setText(R.id.focus_tv_nickname, "");
            toSetFollowImg(followIv, 0);
        }
        // A new listener is set on every bind so it holds this row's item; getLayoutPosition is
        // read at click time, so it gives the row's current position.
        followIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followOption != null) {
                    followOption.FollowOption(item, followIv, helper.getLayoutPosition());
                }
            }
        });

        helper.addOnClickListener(R.id.fl_container);
        helper.addOnClickListener(R.id.rl_avatar);
        helper.addOnClickListener(R.id.rl_item_history_list_more);
    }

    /**
     * 记下当前行。本列表只显示封面，不在行内播放视频。
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 页面销毁时调用。行内没有播放器，没有要释放的东西。
     */
    public void videoDistory() {
    }

    /**
     * 1 = 为你推荐：每行显示"为你推荐"标签。在 replaceData 之前调用，新行绑定时就按它显示。
     */
    public void setRecomment(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * 点关注：先换成已关注的样子并弹跳一下，请求失败时关注页再用 toSetFollowImg 改回来。
     */
    public void toFollow(ImageView view) {
        // The icon switches before any request is made, so the page must call toSetFollowImg(view,
        // 0) if following fails.
        toSetFollowImg(view, 1);
        CommonUtils.jumpAnim(activity, view);
    }

    /**
     * @param state 0 = 未关注（显示"关注"），1 = 已关注
     */
    public void toSetFollowImg(ImageView view, int state) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        view.setImageResource(state == 1 ? R.drawable.focus_ic_followed : R.drawable.focus_ic_follow);
    }

    public void setFollowOptionListener(FollowOption listener) {
        followOption = listener;
    }

    public interface FollowOption {
        void FollowOption(discoveryFollowModel.DataEntityX.DataEntity item, ImageView view, int position);
    }
}
