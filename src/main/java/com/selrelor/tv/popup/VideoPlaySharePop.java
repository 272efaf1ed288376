/*
 * Bottom share panel that is itself the PopupWindow. The constructor inflates the layout, wires
 * every channel and the cancel button to onClick, and installs a dismiss hook. A channel tap sets
 * itemClicked, hands the view to the caller's listener and closes the panel. Any other close posts
 * an EventBus event chosen by dismissfrom. itemClicked is never reset, so once a channel has been
 * tapped, later closes of the same instance post nothing.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selrelor.lite.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享面板：微信、朋友圈、QQ、QQ空间、微博、举报、复制链接、下载（只在完整的面板上），和 取消。
 * 八个渠道的点击交给调用方的 itemsOnClick（按 v.getId() 区分），之后面板关闭；取消、点外面、返回键只关闭面板。
 * 由调用方 showAtLocation(..., Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0) 弹出。
 */
public class VideoPlaySharePop extends PopupWindow implements View.OnClickListener {

    /**
     * Every id here must exist in the layout: findViewById returns null for a missing id, and
     * setOnClickListener in the loop would then throw.
     */
    private static final int[] ITEM_IDS = {R.id.weixin, R.id.pengyouquan, R.id.qq, R.id.kongjian,
            R.id.xinlang, R.id.jubao, R.id.fuzhi, R.id.downvideo};

    private View.OnClickListener itemsOnClick;
    /** 点了渠道：调用方的 itemsOnClick 已自己收起背景、恢复播放 */
    private boolean itemClicked = false;

    /**
     * @param type        播放页传 1（完整的分享面板）；其它值不显示 下载
     * @param dismissfrom 打开面板的场景：播放页 2 = 随机播放，6 = 精彩查阅，7 = 逐条选择；
     *                    其它值关闭时不发事件
     */
    public VideoPlaySharePop(Activity context, View.OnClickListener itemsOnClick, int type, final int dismissfrom) {
        super(LayoutInflater.from(context).inflate(R.layout.focus_pop_share, null, false),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.itemsOnClick = itemsOnClick;
        // getContentView returns the view passed to super, which is why the inflation happens
        // inside the super call.
        View view = getContentView();
        for (int id : ITEM_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.focus_tv_share_cancel).setOnClickListener(this);
        // downvideo keeps its click listener; it is only hidden.
        if (type != 1) {
            view.findViewById(R.id.downvideo).setVisibility(View.GONE);
        }
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // Runs on every dismissal, including the one onClick makes after a channel tap, which is
        // why itemClicked is checked first.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 取消、点外面、返回键关闭时，播放页要收起分享背景：随机播放时还要恢复播放
                // （CODE_SHAREPOP_VIDEOPLAY_DISMISS），另外两种场景只收起（CODE_SHAREPOP_buxiangqing_DISMISS）
                if (itemClicked) {
                    return;
                }
                if (dismissfrom == 2) {
                    EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHAREPOP_VIDEOPLAY_DISMISS));
                } else if (dismissfrom == 6 || dismissfrom == 7) {
                    EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHAREPOP_buxiangqing_DISMISS));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // itemClicked is set before the caller's listener runs, so no event is posted even if the
        // listener closes the panel itself. dismiss() below then closes the panel for channels and
        // cancel alike.
        if (v.getId() != R.id.focus_tv_share_cancel) {
            itemClicked = true;
            if (itemsOnClick != null) {
                itemsOnClick.onClick(v);
            }
        }
        dismiss();
    }
}
