/*
 * Shows a full-screen overlay whose bottom panel lists a drama's comments and has a box for
 * posting one. The constructor inflates the layout, sizes the panel, sets up the adapter and
 * fetches the list straight away. The list callback fills the adapter, sets the title from the
 * server's total, and scrolls to the comment whose id equals commentId; the adapter's convert
 * paints that same row with the highlight colour. submit posts the trimmed input and, on success,
 * puts the returned comment at the top and adds one to total. Both requests are tagged with this
 * view so that destory can cancel them before detaching, while dismiss only hides the view, so the
 * same instance can be shown again.
 */
package com.selrelor.tv.view.comment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.lite.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.DateFormatterTool;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放页的评论面板（加在 android.R.id.content 上）：
 * GET /comment/list（gameId, page 1）列出评论；
 * POST /comment/submit（gameId, sceneId, content）发表评论；commentId 对应的评论高亮并滚动到它。
 * “关闭”或点上方空白处 dismiss()：隐藏面板并发 CODE_COMMENT_DISMISS（播放页继续播放并刷新评论数）；
 * 播放页再次打开时只把它设为可见。destory() 取消请求并从父布局移除。
 */
public class CommentListView extends FrameLayout implements View.OnClickListener {

    /** 添加到的父布局，destory() 时从它移除 */
    public FrameLayout fatherLayout;

    /**
     * Sent as gameId to both endpoints, while sceneId is sent only on submit.
     */
    private final String dramaId;
    private final String sceneId;
    /**
     * A null or empty value means no row is highlighted or scrolled to.
     */
    private final String commentId;
    private final String token;

    private TextView titleText;
    private TextView emptyText;
    private EditText input;
    private TextView sendBtn;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<CommentEntity, BaseViewHolder> adapter;

    /**
     * Holds the server count from the last list answer and is raised by one locally after each
     * successful post; setTitle shows it.
     */
    private int total;

    public CommentListView(Context context, String dramaId, String sceneId, String commentId, String token) {
        super(context);
        this.dramaId = dramaId;
        this.sceneId = sceneId;
        this.commentId = commentId;
        this.token = token;
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.pv_view_comment_list, this, true);

        // 面板占屏幕高度的 65%
        View panel = findViewById(R.id.pv_comment_panel);
        // For example, a 1920 px tall display gives a 1248 px panel.
        panel.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels * 0.65f);

        titleText = (TextView) findViewById(R.id.pv_comment_title);
        emptyText = (TextView) findViewById(R.id.pv_comment_empty);
        input = (EditText) findViewById(R.id.pv_comment_input);
        sendBtn = (TextView) findViewById(R.id.pv_comment_send);
        // The dim area and the close button need no branch of their own, because onClick treats
        // every id except the send button as a dismiss.
        findViewById(R.id.pv_comment_dim).setOnClickListener(this);
        findViewById(R.id.pv_comment_close).setOnClickListener(this);
        sendBtn.setOnClickListener(this);

        // The adapter starts empty, and replaceData swaps in the loaded list.
        adapter = new BaseQuickAdapter<CommentEntity, BaseViewHolder>(R.layout.pv_item_comment, new ArrayList<CommentEntity>()) {
            @Override
            protected void convert(BaseViewHolder helper, CommentEntity item) {
                helper.setText(R.id.pv_comment_name, item.nickname);
                helper.setText(R.id.pv_comment_content, item.content);
                // A createdAt of 0, which is also what a missing field leaves, shows no time
                // instead of formatting zero.
                helper.setText(R.id.pv_comment_time, item.createdAt > 0 ? DateFormatterTool.getDateToString2(item.createdAt) : "");
                helper.setText(R.id.pv_comment_like, "♥ " + item.likeNum);
                // Non-target rows are set back to colour 0 (transparent) so that a recycled holder
                // does not keep a highlight from an earlier binding.
                helper.getView(R.id.pv_comment_item).setBackgroundColor(isTarget(item)
                        ? getResources().getColor(R.color.pv_highlight) : 0);
                ImageView avatar = helper.getView(R.id.pv_comment_avatar);
                // The placeholder is set on every bind so that a row whose avatar is empty shows
                // it instead of a previous user's picture; Glide is called only when there is a
                // URL.
                avatar.setImageResource(R.drawable.pv_avatar_placeholder);
                if (!TextUtils.isEmpty(item.avatar)) {
                    Glide.with(mContext).load(item.avatar).placeholder(R.drawable.pv_avatar_placeholder)
                            .error(R.drawable.pv_avatar_placeholder).into(avatar);
                }
            }
        };
        recyclerView = (RecyclerView) findViewById(R.id.pv_comment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Only page 1 is ever requested, and there is no paging.
        requestList();
    }

    private boolean isTarget(CommentEntity item) {
        // The ids are compared as strings, so commentId "42" matches an item with id 42, and an
        // empty commentId matches nothing, not even id 0.
        return !TextUtils.isEmpty(commentId) && commentId.equals(String.valueOf(item.id));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pv_comment_send) {
            submit();
        } else {
            dismiss();
        }
    }

    /** 关闭面板：隐藏并通知播放页 */
    public void dismiss() {
        // Hiding does not cancel requests or clear the input, so an answer that is still pending
        // will update the hidden list.
        hideKeyboard();
        setVisibility(View.GONE);
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_COMMENT_DISMISS));
    }

    /** 取消请求并移除自己 */
    public void destory() {
        hideKeyboard();
        // Cancels calls made by both requests, since each was tagged with this view.
        OkGo.getInstance().cancelTag(this);
        // Falls back to the real parent when fatherLayout was never set; fatherLayout is then
        // cleared so the view keeps no reference to it.
        ViewGroup parent = fatherLayout != null ? fatherLayout : (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        fatherLayout = null;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    private void setTitle() {
        // For example, a total of 12 shows "评论 12".
        titleText.setText("评论 " + total);
    }

    private void requestList() {
        // The loading text goes in the empty label, which every branch of the callback then
        // replaces or hides.
        emptyText.setText("加载中…");
        emptyText.setVisibility(View.VISIBLE);
        OkGo.<String>get(ConstantValue.GET_VIDEO_COMMENT_LIST)
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + token)
                .params("gameId", dramaId)
                .params("page", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        Log.e("CommentListView", "" + json);
                        try {
                            JSONObject js = new JSONObject(json);
                            // On a non-zero code, data.msg is shown if present; otherwise
                            // showListError falls back to "加载失败".
                            if (js.getInt("code") != 0) {
                                JSONObject data = js.optJSONObject("data");
                                showListError(data == null ? "" : data.optString("msg"));
                                return;
                            }
                            JSONObject data = js.getJSONObject("data");
                            // Gson maps each element of comments onto CommentEntity by field name,
                            // and absent fields stay 0 or null.
                            List<CommentEntity> list = new Gson().fromJson(data.getJSONArray("comments").toString(),
                                    new TypeToken<List<CommentEntity>>() {
                                    }.getType());
                            // Taken from data.total, or 0 if absent, rather than from the list
                            // size, so the title can exceed the number of rows shown.
                            total = data.optInt("total");
                            setTitle();
                            adapter.replaceData(list);
                            // The scroll runs after replaceData so that positions refer to the new
                            // list.
                            scrollToTarget();
                            // The check runs after the replace, so an empty comments array swaps
                            // the loading text for the "no comments yet" prompt.
                            if (adapter.getData().isEmpty()) {
                                emptyText.setText("还没有评论，快来抢沙发");
                                emptyText.setVisibility(View.VISIBLE);
                            } else {
                                emptyText.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showListError("");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showListError("");
                    }
                });
    }

    private void showListError(String msg) {
        emptyText.setText(TextUtils.isEmpty(msg) ? "加载失败" : msg);
        emptyText.setVisibility(View.VISIBLE);
    }

    private void scrollToTarget() {
        // A linear scan that stops at the first row with a matching id; no match means no scroll.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (isTarget(adapter.getData().get(i))) {
                recyclerView.scrollToPosition(i);
                return;
            }
        }
    }

    private void submit() {
        // The input is trimmed, so whitespace-only text is rejected with the toast and nothing is
        // sent.
        final String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MToast.makeShortText("评论内容不能为空");
            return;
        }
        // The send button stays disabled until an answer arrives, so repeated taps cannot post
        // twice; both callbacks enable it again, with onSuccess doing so first so that a parse
        // failure cannot leave it disabled.
        sendBtn.setEnabled(false);
        OkGo.<String>post(ConstantValue.GET_VIDEO_COMMENT_SUBMIT)
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + token)
                .params("gameId", dramaId)
                .params("sceneId", sceneId)
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        sendBtn.setEnabled(true);
                        String json = response.body();
                        Log.e("CommentListView", "" + json);
                        try {
                            JSONObject js = new JSONObject(json);
                            JSONObject data = js.optJSONObject("data");
                            // data is required here because it is the new comment itself.
                            if (js.getInt("code") != 0 || data == null) {
                                String msg = data == null ? "" : data.optString("msg");
                                MToast.makeShortText(TextUtils.isEmpty(msg) ? "评论失败" : msg);
                                return;
                            }
                            CommentEntity comment = new Gson().fromJson(data.toString(), CommentEntity.class);
                            // The comment is inserted into the backing list, the adapter is
                            // notified, and the view scrolls to position 0 so the new comment is
                            // visible at the top.
                            adapter.getData().add(0, comment);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            emptyText.setVisibility(View.GONE);
                            // The count is raised locally instead of reloading the list.
                            total++;
                            setTitle();
                            // The input is cleared only on success, so after a failure the text
                            // stays for another try.
                            input.setText("");
                            hideKeyboard();
                            MToast.makeShortText("评论成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                            MToast.makeShortText("评论失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        sendBtn.setEnabled(true);
                        MToast.makeShortText(R.string.net_anomaly_again);
                    }
                });
    }

    /** /comment/list 的 comments[] 一条、/comment/submit 的 data */
    static class CommentEntity {
        /**
         * isTarget compares this value, written as a decimal string, with commentId.
         */
        int id;
        String userId;
        String nickname;
        String avatar;
        String content;
        int likeNum;
        /**
         * A value of 0 or below renders no time.
         */
        long createdAt;
    }
}
