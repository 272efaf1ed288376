/*
 * Shows, in a bottom sheet, how much each character of a work likes the player. initPopupWindow
 * builds and shows the window, then calls requestFeelings, which picks the draft or published
 * endpoint, reads the token from the saved login and sends a GET tagged with this object. The
 * reply goes to showFeelings, which first checks the code with org.json and only then parses the
 * rows with FeelingDataBean.turn, filling listLayout or leaving a message in stateText. Dismissing
 * the window cancels every request carrying this tag, then notifies the caller's
 * OnDismissListener.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.lite.R;
import com.selrelor.tv.bean.netmodel.FeelingDataBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.glide.GlideUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放页的角色好感面板：从底部弹出，打开时请求作品的角色好感（/video/crew），
 * 每个角色一行：头像、名字、好感进度（当前值/上限）。点“关闭”或面板外关闭
 */
public class ActorPop {
    private Activity mContext;
    /** 草稿作品走 /draft/video/crew */
    private boolean isDraft;
    /**
     * Sent as the gameId query parameter.
     */
    private String dramaId;
    /**
     * Null until initPopupWindow runs; isShow relies on that null check.
     */
    private PopupWindow mPopupWindow;
    private LinearLayout listLayout;
    /**
     * Holds the loading, error or empty message and is hidden once at least one row is shown.
     */
    private TextView stateText;

    private OnDismissListener onDismissListener;

    public ActorPop(Activity context, boolean isDraft, String dramaId) {
        this.mContext = context;
        this.isDraft = isDraft;
        this.dramaId = dramaId;
    }

    /**
     * 在 parent 所在窗口的底部弹出，并开始请求
     */
    public void initPopupWindow(View parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pa_pop_actor, null, false);
        // The last argument makes the window focusable, so it takes key events, including back,
        // while open.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background is what lets the outside-touch setting close the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.anim_pop_bottom);
        listLayout = view.findViewById(R.id.pa_actor_list);
        stateText = view.findViewById(R.id.pa_actor_state);
        view.findViewById(R.id.pa_actor_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 关闭后不再处理还没回来的应答
                OkGo.getInstance().cancelTag(ActorPop.this);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        // Shown before the request starts, so the state text is what the user sees until the reply
        // arrives.
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        requestFeelings();
    }

    public boolean isShow() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private void requestFeelings() {
        String url;
        if (isDraft) {
            url = "https://api.dramaplay.example/fresh2/draft/video/crew";
        } else {
            url = "https://api.dramaplay.example/fresh2/video/crew";
        }
        // With no saved login getUserInfo gives null, and Gson's fromJson returns null for null
        // input, which the check below catches.
        UserLoginResModel.DataBean dataBean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (dataBean == null || dataBean.getToken() == null) {
            stateText.setText(R.string.net_anomaly_again);
            return;
        }
        // tag(this) is the key that cancelTag in the dismiss listener uses, so this request stops
        // once the window closes.
        OkGo.<String>get(url)
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + dataBean.getToken())
                .params("gameId", dramaId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        Log.e("ActorPop", "" + json);
                        showFeelings(json);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any transport or HTTP failure shows the same retry message as a missing
                        // token.
                        stateText.setText(R.string.net_anomaly_again);
                    }
                });
    }

    /**
     * code 0：每个角色一行，没有角色时显示“暂无角色”；其它 code 显示 data.msg
     */
    private void showFeelings(String json) {
        try {
            JSONObject js = new JSONObject(json);
            if (js.getInt("code") != 0) {
                JSONObject data = js.optJSONObject("data");
                String msg = data != null ? data.optString("msg") : "";
                stateText.setText(TextUtils.isEmpty(msg) ? mContext.getString(R.string.net_anomaly_again) : msg);
                return;
            }
        } catch (JSONException | NullPointerException e) {
            stateText.setText(R.string.net_anomaly_again);
            return;
        }
        // Reached only when code is 0; a null result or an empty list shows the "no characters"
        // text instead of rows.
        FeelingDataBean bean = FeelingDataBean.turn(json, FeelingDataBean.class);
        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
            stateText.setText(R.string.pa_actor_empty);
            return;
        }
        stateText.setVisibility(View.GONE);
        // Clears earlier rows so a repeated call redraws the list instead of adding to it.
        listLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (FeelingDataBean.DataEntity item : bean.getData()) {
            View row = inflater.inflate(R.layout.pa_item_actor, listLayout, false);
            ((TextView) row.findViewById(R.id.pa_actor_name)).setText(item.getName());
            ((TextView) row.findViewById(R.id.pa_actor_num)).setText(item.getNumber() + "/" + item.getTotal());
            ProgressBar progress = row.findViewById(R.id.pa_actor_progress);
            // The maximum must be set first because setProgress clamps to the current maximum:
            // with the default 100, number 150 of total 200 would be cut to 100 if the order were
            // swapped.
            progress.setMax(item.getTotal());
            progress.setProgress(item.getNumber());
            GlideUtils.setNetCircleImage(mContext, item.getAvatar(), (ImageView) row.findViewById(R.id.pa_actor_head));
            listLayout.addView(row);
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
