package com.selrelor.tv.activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.selrelor.lite.R;
import com.selrelor.tv.adapter.AttrAdapter;
import com.selrelor.tv.adapter.VideoPlayFeelingAdapter;
import com.selrelor.tv.adapter.VideoPlayTextSelectAdapter;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.AttributeDataBean;
import com.selrelor.tv.bean.AttributeListBean;
import com.selrelor.tv.bean.netmodel.FeelingDataBean;
import com.selrelor.tv.bean.netmodel.GameVideoPlayModel;
import com.selrelor.tv.bean.netmodel.OptionModel;
import com.selrelor.tv.bean.netmodel.VideoEndModel;
import com.selrelor.tv.bean.netmodel.VideoPlayModel;
import com.selrelor.tv.bean.netmodel.WorksActionModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.utils.VideoPlaySoundUtils;
import com.selrelor.tv.view.SpecialTextView;
import com.selrelor.tv.view.comment.CommentListView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesDetailActivity extends BaseActivity implements ITXVodPlayListener {

    RelativeLayout playorpauserl;
    RelativeLayout restartrl;
    RelativeLayout videocolserl;
    RelativeLayout videoendimgrl;
    private TXCloudVideoView mTXCloudVideoView;
    private ImageView default_img;

    ImageView crewimg;

    ImageView iv_item_menu_actor_list_follow;

    FrameLayout likefl;
    SpecialTextView likeNumTxt;

    FrameLayout pinlunLL;
    SpecialTextView pinlunNumTxt;

    FrameLayout shareRlone;

    private RelativeLayout videoOptionsRL;

    FrameLayout videoEndRL;

    private CommentListView mCommentListView;

    VideoPlaySoundUtils soundUtils;

    private long requestWatchClickTime = 0;

    Vibrator vibrator;

    private VideoPlayTextSelectAdapter videoPlayTextSelectAdapter;

    private long videoTextSelectlastClickTime = 0;

    private String beforVideoPlayId = "";

    AttrAdapter attrAdapter;
    LinearLayout bottomcoinli;
    LinearLayout bottomhintli;
    LinearLayout bottomportalli;
    LinearLayout bottomspeedli;
    List<GameVideoPlayModel.DataEntity.CrewEntity> crewbean;
    private String dramaId;
    VideoPlayFeelingAdapter feelingAdapter;
    FeelingDataBean feelingDataBean;
    SpecialTextView feelsum;
    FrameLayout feelsumfl;
    private boolean isShowing;
    CountDownTimerSupport mTimer;
    private TDUtils tdUtils;
    VideoEndModel videoEndModel;
    int videoFragmentSequence;
    GameVideoPlayModel videoModel;
    private GameVideoPlayModel.DataEntity videoModelDataEntity;
    String videoFragmentArchive = "";
    int totalInt = 0;
    private boolean ondestroy = false;
    private int videoType = 1;

    @Override
    public void setListener() {
        playorpauserl.setOnClickListener(this);
        videocolserl.setOnClickListener(this);
        mTXCloudVideoView.setOnClickListener(this);
        default_img.setOnClickListener(this);
        likefl.setOnClickListener(this);
        pinlunLL.setOnClickListener(this);
        shareRlone.setOnClickListener(this);
        videoEndRL.setOnClickListener(this);
        bottomcoinli.setOnClickListener(this);
        bottomspeedli.setOnClickListener(this);
        bottomportalli.setOnClickListener(this);
        bottomhintli.setOnClickListener(this);

        restartrl.setOnClickListener(this);
        videoendimgrl.setOnClickListener(this);

        videoPlayTextSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Cleared to "-1" on every tap, before any guard, so even a tap that is then
                // ignored still resets the previously played id.
                beforVideoPlayId = "-1";
                // Set to true once a choice is accepted below; while it stays true, every further
                // option tap is dropped.
                if (clickOption) {
                    return;
                }
                // The countdown and vibration are stopped before the visibility and timing checks,
                // so a tap that is later rejected still ends them.
                if (mTimer != null) {
                    mTimer.stop();
                }
                if (vibrator != null) {
                    vibrator.cancel();
                }

                if (videoOptionsRL.getVisibility() != View.VISIBLE) {
                    return;
                }

                // Taps within 1300 ms of the last accepted choice are ignored. The timestamp is
                // only stamped after the stamina check passes, so a tap refused for low stamina
                // does not start this window.
                if (System.currentTimeMillis() - videoTextSelectlastClickTime < 1300) {
                    return;
                }

                // Stamina of zero or below shows the "not enough stamina" prompt and accepts
                // nothing; a missing key reads as 0 and is treated the same way.
                int hpnunm = AppSharedPreferences.getInt("HPNUM", 0);
                if (hpnunm <= 0) {
                    //弹框提示体力不足
                    tipPop(0, 1, R.mipmap.sj_icon_hp, "糟糕！是体力不足的感觉！", null, "直接恢复");
                    return;
                }
                // Stamina is spent before the choice is locked in or the next fragment is
                // requested.
                toPower();
                videoTextSelectlastClickTime = System.currentTimeMillis();
                clickOption = true;

                // When the placeholder image is hidden, it is shown first. The selection work then
                // runs 50 ms later on a new Handler, so the placeholder is up before the player
                // switches.
                if (default_img.getVisibility() != View.VISIBLE) {
                    setDefaultImg();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The item is read from the adapter only when the delayed task runs. A
                            // list change during the 50 ms can yield a different option or null,
                            // and null skips the whole step.
                            OptionModel videoTextSelectBean = (OptionModel) adapter.getItem(position);
                            if (videoTextSelectBean != null) {
                                soundUtils.optionClickSound();
                                videoPlayTextSelectAdapter.setChoiceItem(videoTextSelectBean.getText());
                                videoPlayTextSelectAdapter.notifyDataSetChanged();

                                // The chosen option's link is both stored as the current fragment
                                // sequence and used as the id of the fragment to fetch.
                                videoFragmentSequence = videoTextSelectBean.getLink();

                                // The archive is cleared so the fetch starts the linked fragment
                                // fresh instead of resuming saved progress.
                                videoFragmentArchive = "";
                                Log.e("getVideoFragment",  "1");
                                getVideoFragment(videoTextSelectBean.getLink(), videoFragmentArchive);

                                optionInVisble();

                                // Video type 2 plays no option image animation; every other type
                                // does.
                                if (videoType != 2) {
                                    startOptionImgAnimation();
                                }
                            }
                        }
                    }, 50);

                } else {
                    // Same steps as the delayed branch, run at once because the placeholder is
                    // already showing.
                    OptionModel videoTextSelectBean = (OptionModel) adapter.getItem(position);
                    if (videoTextSelectBean != null) {
                        soundUtils.optionClickSound();
                        videoPlayTextSelectAdapter.setChoiceItem(videoTextSelectBean.getText());
                        videoPlayTextSelectAdapter.notifyDataSetChanged();

                        videoFragmentSequence = videoTextSelectBean.getLink();

                        videoFragmentArchive = "";
                        Log.e("getVideoFragment",  "2");
                        getVideoFragment(videoTextSelectBean.getLink(), videoFragmentArchive);

                        optionInVisble();

                        if (videoType != 2) {
                            startOptionImgAnimation();
                        }

                    }
                }

            }
        });

        crewimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowing = false;
                // This timestamp is shared with the follow button, so a tap on either one within
                // 1000 ms of an accepted tap on the other is ignored too.
                if (System.currentTimeMillis() - requestWatchClickTime < 1000) {
                    return;
                }
                requestWatchClickTime = System.currentTimeMillis();
                // Only the first crew member is used; an empty or null crew list does nothing.
                if (crewbean != null && crewbean.size() > 0) {
                    Intents.profileActivity(SeriesDetailActivity.this, crewbean.get(0).getUserId(),
                            (ArrayList) crewbean.get(0).getFuncCodeList(),
                            crewbean.get(0).getAvatar(),
                            crewbean.get(0).getNickname(),
                            crewbean.get(0).getUserType() + "",
                            0, "1", dramaId + "");
                }

            }
        });
        iv_item_menu_actor_list_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isShowing = false;
                // A hidden follow button ignores taps. It is set INVISIBLE once a follow succeeds,
                // so a second follow cannot be sent from here.
                if (iv_item_menu_actor_list_follow == null || iv_item_menu_actor_list_follow.getVisibility() != View.VISIBLE) {
                    return;
                }

                if (System.currentTimeMillis() - requestWatchClickTime < 1000) {
                    return;
                }
                requestWatchClickTime = System.currentTimeMillis();

                if (crewbean != null && crewbean.size() > 0) {
                    // Only an unfollowed member triggers the request. The follow state flips to 1
                    // only when the server confirms, in case 11007.
                    if (crewbean.get(0).getIsFollow() == 0) {
                        iv_item_menu_actor_list_follow.setImageResource(R.drawable.videoplay_right_follow);
                        // The cast relies on videoplay_right_follow being an animation drawable;
                        // any other drawable type throws here.
                        AnimationDrawable animation = (AnimationDrawable) iv_item_menu_actor_list_follow.getDrawable();
                        animation.start();
                        // The request is sent 500 ms later so the follow animation can play first.
                        // crewbean is read again when the task runs, not at tap time.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toFocusOption(crewbean.get(0).getUserId(), "1");
                            }
                        }, 500);
                    }
                }
            }
        });
        feelingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isShowing = false;
                // Feelings cannot be opened while the end screen or the comment list is showing.
                if (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (mCommentListView != null && mCommentListView.isShown()) {
                    return;
                }
                if (soundUtils != null) {
                    soundUtils.menuSound();
                }
                toShowActorPop();
            }
        });
        feelsumfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowing = false;
                if (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (mCommentListView != null && mCommentListView.isShown()) {
                    return;
                }
                if (soundUtils != null) {
                    soundUtils.menuSound();
                }

                toShowActorPop();
            }
        });


    }

    private boolean loadDataState = false;
    private boolean clickOption = false;

    @Override
    public void handleMsg(Message msg) {
        // Messages that arrive after the activity is marked destroyed are dropped without touching
        // any view.
        if (!ondestroy) {
            Bundle bundle = msg.getData();
            String json = bundle.getString("json");
            Log.e("handleMsgjson", json);
            JSONObject js = null;
            JSONObject dataobject = null;
            int code = -1;
            switch (msg.what) {
                case -100000:
                    Log.e("55555555", "错误:" + json);
                    break;

                case 20010://感受
                    Log.e("FEELING_LIST_RESULT", json);
                    if (json == null || TextUtils.isEmpty(json)) {
                        return;
                    }
                    try {
                        js = new JSONObject(json);
                        code = js.getInt("code");
                        if (code == 0) {
                            feelingDataBean = (FeelingDataBean) FeelingDataBean.turn(json, FeelingDataBean.class);

                            // At most three feelings are shown. With more than three, the full
                            // count appears in the extra badge, for example 5 entries show 3 items
                            // and a badge reading "5"; three or fewer hide the badge.
                            if (feelingDataBean.getData().size() > 3) {
                                List<FeelingDataBean.DataEntity> feeldatas = new ArrayList<>();
                                feeldatas.add(feelingDataBean.getData().get(0));
                                feeldatas.add(feelingDataBean.getData().get(1));
                                feeldatas.add(feelingDataBean.getData().get(2));

                                feelingAdapter.replaceData(feeldatas);
                                feelsum.setText(feelingDataBean.getData().size() + "");
                                feelsumfl.setVisibility(View.VISIBLE);

                            } else {
                                feelingAdapter.replaceData(feelingDataBean.getData());
                                feelsumfl.setVisibility(View.GONE);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 10007://视频  添加或删除点赞
                    try {
                        js = new JSONObject(json);
                        code = js.getInt("code");
                        if (code == 0) {
                            WorksActionModel worksActionModel = (WorksActionModel) WorksActionModel.turn(json, WorksActionModel.class);
                            if (worksActionModel.getCode() == 0) {

                                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_LIKE_ADD));

                                boolean isContinuLikeAdd = false;
                                // The like is toggled from the state held before the request: 1
                                // means it was liked and is now removed. The count never goes
                                // below 0.
                                if (videoModelDataEntity.getIsLike() == 1) { //表示取消收藏
                                    videoModelDataEntity.setLikeNum(videoModelDataEntity.getLikeNum() - 1);
                                    if (videoModelDataEntity.getLikeNum() <= 0) {
                                        videoModelDataEntity.setLikeNum(0);
                                    }
                                    videoModelDataEntity.setIsLike(0);

                                    postCanCelCollectionEvent(dramaId);
                                } else {
                                    videoModelDataEntity.setLikeNum(videoModelDataEntity.getLikeNum() + 1);
                                    videoModelDataEntity.setIsLike(1);

                                    postCollectionEvent(dramaId);
                                    // True only when a like was added, so the collection count
                                    // update can tell an add from a removal.
                                    isContinuLikeAdd = true;
                                }

                                setLikeImg(videoModelDataEntity.getIsLike());
                                likeNumTxt.setText(CommonUtils.convertCountNumber(videoModelDataEntity.getLikeNum()));

                                // The new counts are saved to preferences before
                                // CODE_VIDEOINFO_ONE is posted, so listeners of that event can
                                // read the updated values.
                                AppSharedPreferences.editorPutInt("favoriteNum", videoModelDataEntity.getLikeNum());
                                AppSharedPreferences.editorPutInt("forwardNum", videoModelDataEntity.getForwardNum());
                                AppSharedPreferences.editorPutInt("isFavorite", videoModelDataEntity.getIsLike());
                                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_VIDEOINFO_ONE));
                                updateCollectionCount(isContinuLikeAdd);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 10020://播放数据
                    Log.e("播放", json);
                    // Cleared on every play-data reply, success or not, so another load can be
                    // requested.
                    loadDataState = false;
                    if (!TextUtils.isEmpty(json)) {
                        Log.e("onTick", json);
                        try {
                            js = new JSONObject(json);
                            code = js.getInt("code");
                            if (code == 0) {
                                // Feelings and attributes are requested only after a successful
                                // play-data reply, once videoModel holds the new data.
                                videoModel = (GameVideoPlayModel) VideoPlayModel.turn(json, GameVideoPlayModel.class);
                                toShowJingXuan();
                                getFeelList();
                                getAttributeList();
                            } else {
                                String data = js.getString("data");
                                // A server error message is shown only when "data" is a non-empty
                                // object with a "msg" field. Empty, "[]" or "{}" falls back to the
                                // generic failure toast.
                                if (null != data && !TextUtils.isEmpty(data) && !data.equals("[]") && !data.equals("{}")) {
                                    JSONObject dataObject = new JSONObject(data);
                                    String errormsg = dataObject.getString("msg");
                                    MToast.makeShortText(errormsg);
                                } else {
                                    MToast.makeShortText("获取视频失败，请稍后重试！");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 11030://获取视频播放结束页面数据
                    try {
                        if (json == null || TextUtils.isEmpty(json)) {
                            return;
                        }
                        Log.e("endedn", json);

                        videoEndModel = (VideoEndModel) VideoEndModel.turn(json, VideoEndModel.class);
                        toSetEndData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 10028://获取单个剧下评论总数
                    try {
                        js = new JSONObject(json);
                        code = js.getInt("code");
                        if (code == 0) {
                            String data = js.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                dataobject = js.getJSONObject("data");
                                String totlal = dataobject.getString("total");
                                if (totlal != null && !TextUtils.isEmpty(totlal)) {
                                    totalInt = Integer.parseInt(totlal);
                                    // The count is kept in totalInt and shown through
                                    // convertCountNumber99.
                                    pinlunNumTxt.setText("" + CommonUtils.convertCountNumber99(totalInt));
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 11007://添加关注
                    if (null != json && !TextUtils.isEmpty(json)) {
                        try {
                            js = new JSONObject(json);
                            code = js.getInt("code");
                            if (code == 0) {
                                // Any code-0 reply refreshes follow state elsewhere. Only a
                                // "success" message also marks the member as followed and hides
                                // the follow button.
                                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_FOCUSE));  //刷新关注状态
                                String message = js.getString("message");
                                if (message.equals("success")) {
                                    EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_FOLLOW_ADD));
                                    EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_FOLLOW_FOCUSS));

                                    if (crewbean != null && crewbean.size() > 0) {
                                        crewbean.get(0).setIsFollow(1);
                                        tdUtils.TD_USERFOLLOW("1",
                                                dramaId,
                                                crewbean.get(0).getUserId());
                                        iv_item_menu_actor_list_follow.setVisibility(View.INVISIBLE);
                                        iv_item_menu_actor_list_follow.clearAnimation();
                                    }
                                }
                            } else {
                                String data = js.getString("data");
                                if (null != data && !TextUtils.isEmpty(data) && !data.equals("[]") && !data.equals("{}")) {
                                    JSONObject dataObject = new JSONObject(data);
                                    String errormsg = dataObject.getString("msg");
                                    MToast.makeShortText(errormsg);
                                } else {
                                    MToast.makeShortText("操作失败！");
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 20014://属性
                    AttributeListBean attributeListBean = AttributeListBean.getBean(json);
                    // A reply with an error code or an empty list leaves the current attributes
                    // unchanged. Otherwise at most the first three are shown.
                    if (attributeListBean.code == 0 && attributeListBean.data.size() > 0) {
                        if (attributeListBean.data.size() > 3) {
                            List<AttributeDataBean> attributeDataBeans = new ArrayList<>();
                            attributeDataBeans.add(attributeListBean.data.get(0));
                            attributeDataBeans.add(attributeListBean.data.get(1));
                            attributeDataBeans.add(attributeListBean.data.get(2));
                            attrAdapter.replaceData(attributeDataBeans);
                        } else {
                            attrAdapter.replaceData(attributeListBean.data);
                        }
                    }
                    break;
                default:
                    break;

            }
        }
    }
}
