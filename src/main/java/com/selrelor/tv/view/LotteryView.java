/*
 * Builds the whole lottery overlay in code. A centered vertical panel holds the title, the board,
 * the result line and the close button. The board places up to 12 prize cells and the start button
 * by margins worked out in cellParams. slotCoins, slotViews and CELLS share one index.
 * setChouJiangAnimation runs a single ValueAnimator whose value, taken modulo the cell count,
 * picks the lit cell through highlight. The animator field also serves as the busy flag and is
 * cleared when a run ends or the view is detached.
 */
package com.selrelor.tv.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrelor.lite.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.ScoutFragmentActorModel;
import com.selrelor.tv.business.adv.AdvActivity;
import com.selrelor.tv.commen.BusEventCode;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 看广告抽金币：盖在内容区上的半透明层，中间一块 4×4 的盘，外圈 12 格是奖池里的金币数，
 * 盘心是“看广告抽奖”按钮（打开 AdvActivity，comefrom = 0）。看完广告后页面请求奖励，
 * 再调用 setChouJiangAnimation(奖到的金币)：高亮转两圈后停在那个数的格子上，并显示“获得 N 金币”。
 * “关闭”把自己从父布局移除。
 */
public class LotteryView extends FrameLayout {

    /** 外圈 12 格在 4×4 盘上的位置 {行, 列}，从左上角顺时针 */
    private static final int[][] CELLS = {{0, 0}, {0, 1}, {0, 2}, {0, 3}, {1, 3}, {2, 3},
            {3, 3}, {3, 2}, {3, 1}, {3, 0}, {2, 0}, {1, 0}};
    /**
     * The time for one full spin, from the first step to the stopping cell.
     */
    private static final long DURATION = 2000;

    private final int[] slotCoins;
    private final TextView[] slotViews;
    private final TextView startBtn;
    private final TextView resultText;
    private final int cell;
    private final int gap;
    /**
     * Non-null only while a spin is running, and setChouJiangAnimation refuses to start a second
     * spin while it is set.
     */
    private ValueAnimator animator;

    public LotteryView(final Context context, ScoutFragmentActorModel model) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.uc_overlay));
        // 挡住下面页面的点击
        setClickable(true);

        List<ScoutFragmentActorModel.DataBean> data = model != null ? model.getData() : null;
        // Prizes beyond the 12 ring positions are dropped, and a null model or null list gives an
        // empty board. Example: 15 prizes fill all 12 cells, while 5 prizes fill the first five
        // cells clockwise from the top-left.
        int count = data == null ? 0 : Math.min(data.size(), CELLS.length);
        slotCoins = new int[count];
        slotViews = new TextView[count];

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView title = text(context, getResources().getString(R.string.uc_lottery_title), 18, R.color.white);
        panel.addView(title);

        cell = dp(64);
        gap = dp(4);
        FrameLayout board = new FrameLayout(context);
        board.setBackgroundColor(getResources().getColor(R.color.uc_lottery_board));
        // Four cells plus five gaps, one on each side and one between each pair of cells. With 64
        // dp cells and 4 dp gaps the board is 276 dp square.
        LinearLayout.LayoutParams boardLp = new LinearLayout.LayoutParams(4 * cell + 5 * gap, 4 * cell + 5 * gap);
        boardLp.topMargin = dp(12);
        panel.addView(board, boardLp);
        for (int i = 0; i < count; i++) {
            slotCoins[i] = data.get(i).getCoin();
            slotViews[i] = text(context, getResources().getString(R.string.uc_lottery_slot, slotCoins[i]), 14, R.color.uc_pop_text);
            board.addView(slotViews[i], cellParams(CELLS[i][0], CELLS[i][1], cell, cell));
        }
        highlight(-1);

        startBtn = text(context, getResources().getString(R.string.uc_lottery_start), 16, R.color.white);
        startBtn.setBackgroundColor(getResources().getColor(R.color.uc_lottery_btn));
        startBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdvActivity.class);
                intent.putExtra("comefrom", 0);
                context.startActivity(intent);
            }
        });
        // Starts at row 1, column 1 and spans two cells plus the gap between them. It fills the
        // 2×2 center and leaves the same gap to the ring as there is between ring cells.
        board.addView(startBtn, cellParams(1, 1, 2 * cell + gap, 2 * cell + gap));

        resultText = text(context, "", 16, R.color.uc_text_gold);
        // INVISIBLE rather than GONE keeps the line's space, so the panel does not change height
        // when a result appears.
        resultText.setVisibility(INVISIBLE);
        LinearLayout.LayoutParams resultLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        resultLp.topMargin = dp(12);
        panel.addView(resultText, resultLp);

        TextView closeBtn = text(context, getResources().getString(R.string.uc_lottery_close), 15, R.color.white);
        closeBtn.setPadding(dp(24), dp(8), dp(24), dp(8));
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the view triggers onDetachedFromWindow, which stops any running spin. A
                // later setChouJiangAnimation then returns early because the view has no parent.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(LotteryView.this);
                }
            }
        });
        LinearLayout.LayoutParams closeLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeLp.topMargin = dp(8);
        panel.addView(closeBtn, closeLp);
    }

    /**
     * 抽奖动画：高亮先转两圈，再停在第一个金币数等于 adCoin 的格子；没有这样的格子就不停在任何格上。
     * 结束后显示“获得 adCoin 金币”，顶部栏显示存下的新余额（CODE_REFRESHTOP），按钮恢复，可以再看一次广告。已关闭或正在转时忽略。
     */
    public void setChouJiangAnimation(final int adCoin) {
        if (getParent() == null || animator != null) {
            return;
        }
        final int count = slotViews.length;
        int target = -1;
        // Takes the first cell whose amount equals adCoin; if several cells hold the same amount,
        // the later ones are not chosen.
        for (int i = 0; i < count; i++) {
            if (slotCoins[i] == adCoin) {
                target = i;
                break;
            }
        }
        final int stop = target;
        startBtn.setEnabled(false);
        resultText.setVisibility(INVISIBLE);
        // The value counts cell steps: two full rounds, then enough extra steps to reach the
        // target. Example: 12 cells and target 5 give values 0..29, and 29 % 12 = 5, so the last
        // step lands on the target. With no match the run ends at 24, which lights cell 0, and the
        // end listener then clears it.
        animator = ValueAnimator.ofInt(0, 2 * count + Math.max(stop, 0));
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Keeps the modulo from dividing by zero on an empty board, where the value stays
                // 0 and no cell is lit.
                if (count > 0) {
                    highlight((int) animation.getAnimatedValue() % count);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared first, so that once the button is re-enabled below, a new reward can
                // start another spin.
                animator = null;
                // Sets the final cell explicitly, which also clears the board when no cell
                // matched.
                highlight(stop);
                resultText.setText(getResources().getString(R.string.uc_lottery_result, adCoin));
                resultText.setVisibility(VISIBLE);
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOP));
                startBtn.setEnabled(true);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Listeners are removed before cancel because cancel would still call onAnimationEnd.
            // That call would post the refresh event and update the views of an overlay that is no
            // longer shown.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /** 只点亮第 index 格；-1 全部不亮 */
    private void highlight(int index) {
        for (int i = 0; i < slotViews.length; i++) {
            // Every cell is reset on each call, so one cell is lit, or none when the index is -1
            // or out of range.
            slotViews[i].setBackgroundColor(getResources().getColor(i == index ? R.color.uc_lottery_slot_on : R.color.uc_lottery_slot));
            slotViews[i].setSelected(i == index);
        }
    }

    private TextView text(Context context, String s, int sp, int colorRes) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(getResources().getColor(colorRes));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /** 盘上第 row 行 col 列起的一块 */
    private LayoutParams cellParams(int row, int col, int width, int height) {
        LayoutParams lp = new LayoutParams(width, height);
        // Each row or column step is one cell plus one gap, after a leading gap. Example: column 3
        // starts at 4 + 3 × 68 = 208 dp.
        lp.leftMargin = gap + col * (cell + gap);
        lp.topMargin = gap + row * (cell + gap);
        return lp;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
