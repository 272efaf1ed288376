package com.selrelor.tv.activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.lite.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.netmodel.GameVideoFragmentModel;
import com.selrelor.tv.bean.netmodel.GameVideoPlayModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.LoadingDialog;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.utils.VideoPlaySoundUtils;
import com.selrelor.tv.view.ProgressView;
import com.selrelor.tv.view.SpecialTextView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import java.util.List;
import org.json.JSONObject;

public class SeriesDetailActivity extends BaseActivity implements ITXVodPlayListener {

    private String isTrailer;
    private String dramaId, SceneId;
    /**
     * 作品相关数据模型
     */
    GameVideoPlayModel videoModel;
    /**
     * 片头片尾数据正常类型
     */
    GameVideoFragmentModel videoFragmentModel;
    /**
     * 短剧点支持模型
     */
    private GameVideoPlayModel.DataEntity videoModelDataEntity;
    /**
     * 请求视频接口的时间点
     */
    private long requestWatchClickTime = 0;
    private String videoFragmentLink = "";
    private boolean canplayboolean = false;
    /**
     * 是否允许播放
     */
    private boolean checkCanPlay = true;
    /**
     * 是否加载完数据
     */
    private boolean loadDataState = false;
    /**
     * 视频状态：1片头，2视频(准备播放)，3片尾
     */
    private int playEnty = 1;
    /**
     * 当前作品的播放类型
     * 1=单选题,2=多选(包含排行)
     */
    private int videoType = 1;
    /**
     * 是否是草稿本
     */
    private boolean isDraft = false;
    /**
     * 提币数量
     */
    int pitchCoin;
    private String materialId;
    String optiontype;
    private TXVodPlayer mVodPlayer;
    VideoPlaySoundUtils soundUtils;
    private TDUtils tdUtils;
    /**
     * 唤醒锁
     */
    PowerManager.WakeLock mWakeLock;

    TextView bottomcointext;
    SpecialTextView hptext;
    ProgressView progressView; //选项倒计时视图
    FrameLayout videoEndRL;  //片尾布局
    ImageView insert_coin_animation;

    private RelativeLayout videoOptionsRL;



    /**
     * 获得电影片头文件信息
     */
    private void getVideoStartFragment() {
        // Type 3 never requests an opening fragment, so no fragment data is loaded for it here.
        if (videoType != 3) {
            if (videoFragmentModel != null) {
                videoFragmentModel = new GameVideoFragmentModel();
            }
            if (NetworkUtil.isNetwork(this)) {
                String netUrl = "https://api.dramaplay.example/fresh2/video/scene";
                if (isDraft)
                    netUrl = "https://api.dramaplay.example/fresh2/draft/video/scene";
                Gson gson = new Gson();
                // The stored user info must parse into a bean with a token; the header below calls
                // getToken() on the result without a null check.
                UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                OkGo.<String>get(netUrl)
                        .tag(this)
                        .cacheKey("cachePostKey")
                        .cacheMode(CacheMode.DEFAULT)
                        .headers("client", "android")
                        .headers("authorization", "Bearer " + databean.getToken())
                        .params("sceneId", SceneId)
                        .params("link", videoFragmentLink)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body().toString();
                                Log.e("片头", json);
                                // A reply is handled only when it parses, has code 0 and its
                                // message is exactly "success"; anything else is dropped with no
                                // UI change.
                                if (json != null && !TextUtils.isEmpty(json)) {
                                    try {
                                        JSONObject js = new JSONObject(json);
                                        int code = js.getInt("code");
                                        if (code == 0) {
                                            String message = js.getString("message"); //success
                                            if (message.equals("success")) {
                                                // The raw JSON is handed over whole so the result
                                                // handler does its own parsing.
                                                videoFragmentResult(json);
                                                MToast.showToastVideoTest(SeriesDetailActivity.this, "片头接口请求结束");
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Parse errors are only printed, so a bad reply leaves the
                                        // screen in whatever state it had before the request.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }

        }
    }

    /**
     * 获得片尾文件信息
     */
    private void getVideoEndFragment(String sequence, String archive) {
        if (NetworkUtil.isNetwork(this)) {
            if (NetworkUtil.isNetwork(this)) {
                // The option animation starts before the request, and the success branch here does
                // not stop it; getVideoFragment stops it only when there is no next episode.
                startOptionImgAnimation();
                String netUrl = "https://api.dramaplay.example/fresh2/video/next";
                if (isDraft)
                    netUrl = "https://api.dramaplay.example/fresh2/draft/video/next";
                // optLink may be empty, which is how a request without a chosen option is sent
                // (see getVideoFragment).
                Log.e("片尾", "sceneId=" + SceneId + ";link=" + videoFragmentLink + ";optLink=" + sequence + ";userArchiveId=" + archive);
                Gson gson = new Gson();
                UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                OkGo.<String>get(netUrl)
                        .tag(this)
                        .cacheKey("cachePostKey")
                        .cacheMode(CacheMode.DEFAULT)
                        .headers("client", "android")
                        .headers("authorization", "Bearer " + databean.getToken())
                        .params("sceneId", SceneId)
                        .params("link", videoFragmentLink + "")
                        .params("optLink", sequence)
                        .params("userChapterId", archive)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body().toString();
                                Log.e("片尾", json);
                                if (json != null && !TextUtils.isEmpty(json)) {
                                    try {
                                        JSONObject js = new JSONObject(json);
                                        int code = js.getInt("code");
                                        if (code == 0) {
                                            String message = js.getString("message");
                                            if (message.equals("success")) {
                                                videoFragmentEndResult(json);
                                                MToast.showToastVideoTest(SeriesDetailActivity.this, "片尾接口请求结束");
                                            }
                                        } else {
                                            // Every nonzero code is reported with the scene,
                                            // option and archive so failed transitions can be
                                            // traced.
                                            tdUtils.TD_ERROR("sceneId=" + SceneId + ";sequence=" + sequence + ";userArchiveId=" + archive, "" + json);
                                            String data = js.getString("data");
                                            // "data" may come back as an empty array or object
                                            // instead of an error body; in that case a generic
                                            // failure toast is shown instead of reading "msg".
                                            if (data != null && !TextUtils.isEmpty(data) && !data.equals("[]") && !data.equals("{}")) {
                                                JSONObject dataObject = new JSONObject(data);
                                                String errormsg = dataObject.getString("msg");
                                                MToast.makeShortText(errormsg);
                                            } else {
                                                MToast.makeShortText("请求失败！");
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Unlike the opening request, parse failures here are also
                                        // reported, with the raw reply and the exception text.
                                        tdUtils.TD_ERROR("sceneId=" + SceneId + ";sequence=" + sequence + ";userArchiveId=" + archive, json + " Exception=" + e);
                                    }
                                } else {
                                    // An empty body is reported too, even though the player gets
                                    // nothing to show.
                                    tdUtils.TD_ERROR("sceneId=" + SceneId + ";sequence=" + sequence + ";userArchiveId=" + archive, "" + json);
                                }
                            }
                        });
            }
        }
    }

    /**
     * 结束片尾播放，选项处理情况
     */
    private void getVideoFragment(int sequence, String archive) {
        Log.e("sequence", "sequence=" + sequence);
        Log.e("toSetSpeedliAphaAndTag", "5");
        toSetSpeedliAphaAndTag(2);
        if (progressView != null)
            progressView.destory();
        // The state is set to 2 (video ready) before the branch, so it holds even when the drama
        // ends here.
        playEnty = 2;
        if (videoFragmentModel != null && videoFragmentModel.getData() != null) {
            if (videoFragmentModel.getData().getNext() != null && videoFragmentModel.getData().getNext().size() > 0) {
                // A chosen option leads on only if its id appears among the next links. An unknown
                // id is treated the same as having no next episode.
                if (isHaveLinkId(sequence, videoFragmentModel.getData().getNext())) {
                    toSetVideoFragmentData_FromStart(sequence, videoFragmentModel.getData().getNext());
                } else {
                    Log.e("end", "5");
                    //没有下集 置播放完结后的特殊UI
                    setVideoPlayEndVisible();
                    stopOptionImgAnimation();
                }
            } else {
                //没有下集 置播放完结后的特殊UI
                Log.e("end", "6");
                setVideoPlayEndVisible();
                stopOptionImgAnimation();
            }
        } else if (sequence == 0) {
            // sequence为0时请求片尾接口不带选项
            getVideoEndFragment("", archive);
        } else {
            getVideoEndFragment(sequence + "", archive);
        }
    }


    /**
     * 判断link等于选择的id有不有
     *
     * @param linkid
     * @param nextEntityList
     * @return
     */
    private boolean isHaveLinkId(int linkid, List<GameVideoFragmentModel.DataEntity.NextEntity> nextEntityList) {
        boolean hasOrNot = false;
        for (int i = 0; i < nextEntityList.size(); i++) {
            if (linkid == nextEntityList.get(i).getLink()) {
                hasOrNot = true;
                break;
            }
        }
        return hasOrNot;
    }


    /**
     * 喜欢请求
     */
    private void videoAction() {
        String type = "";
        // The request sends the opposite of the current like state: 1 (liked) sends "0", anything
        // else sends "1".
        if (videoModelDataEntity.getIsLike() == 1) {
            type = "0"; //取消喜欢
        } else {
            type = "1"; //喜欢
        }
        if (NetworkUtil.isNetwork(this)) {
            // The requested state is kept before the reply arrives so the 10007 result can be
            // applied without resending it.
            optiontype = type;
            RequestParams params = new RequestParams();
            params.addBodyParameter("gameId", DES.DesEncrypt(dramaId));
            // sceneId is sent only when one exists, so an empty one is never encrypted.
            if (SceneId != null && !TextUtils.isEmpty(SceneId))
                params.addBodyParameter("sceneId", DES.DesEncrypt("" + SceneId));
            params.addBodyParameter("like", DES.DesEncrypt(type));
            getData(10007, "https://api.dramaplay.example/fresh2/game/like", params, HttpRequest.HttpMethod.POST, false);
        } else {
            // Without a network the loading dialog is closed so it does not stay on screen.
            LoadingDialog.closeLoading();
        }
    }

    /**
     * 获得作品评论数目
     */
    private void getVideoPinLunNum() {
        if (NetworkUtil.isNetwork(this)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("gameId", DES.DesEncrypt(dramaId));
            getData(10028, "https://api.dramaplay.example/fresh2/comment/total", params, HttpRequest.HttpMethod.GET);
        } else {
            LoadingDialog.closeLoading();
        }
    }

    /**
     * 请求播放视频
     */
    private void requestWatch(String isReplay) {
        String netUrl = "https://api.dramaplay.example/fresh2/video/game";
        if (isDraft)
            netUrl = "https://api.dramaplay.example/fresh2/draft/video/game";
        // Calls within 1000 ms of the last accepted one are silently ignored. For example, calls
        // at t=0 and t=600 ms send one request, and the next is accepted at t=1000 ms. The dialog
        // and toast below are skipped for ignored calls.
        if (System.currentTimeMillis() - requestWatchClickTime >= 1000) {
            // The timestamp is taken before the network check, so a failed offline attempt also
            // blocks retries for one second.
            requestWatchClickTime = System.currentTimeMillis();
            if (NetworkUtil.isNetwork(SeriesDetailActivity.this)) {
                // Set when the request is sent, not when data arrives.
                loadDataState = true;
                RequestParams params = new RequestParams();
                params.addQueryStringParameter("gameId", DES.DesEncrypt(dramaId));
                params.addQueryStringParameter("materialId", DES.DesEncrypt(materialId));
                params.addQueryStringParameter("isReplay", DES.DesEncrypt(isReplay));
                getData(10020, netUrl, params, HttpRequest.HttpMethod.GET);
            } else {
                LoadingDialog.closeLoading();
                MToast.makeShortText(R.string.network_anomaly);
            }
        }
    }

    /**
     * 关注
     */
    private void toFocusOption(String performerId, String isFollow) {
        if (NetworkUtil.isNetwork(this)) {
            RequestParams params = new RequestParams();
            // Both values are DES-encrypted like the other xUtils requests; the OkGo requests in
            // this class send plain values instead.
            params.addQueryStringParameter("userId", DES.DesEncrypt(performerId));
            params.addQueryStringParameter("isFollow", DES.DesEncrypt(isFollow));
            getData(11007, "https://api.dramaplay.example/fresh2/zoe/follow", params, HttpRequest.HttpMethod.POST);
        } else {
            LoadingDialog.closeLoading();
        }
    }


    /**
     * 获取演职人员字段
     */
    private void getFeelList() {
        String url;
        if (isDraft)
            url = "https://api.dramaplay.example/fresh2/draft/video/crew";
        else
            url = "https://api.dramaplay.example/fresh2/video/crew";
        if (NetworkUtil.isNetwork(this)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("gameId", DES.DesEncrypt(dramaId));
            // Without a network this request fails silently; the attribute request below shows a
            // toast instead.
            getData(20010, url, params, HttpRequest.HttpMethod.GET, false);
        }
    }


    /**
     * 获取作品属性
     */
    private void getAttributeList() {
        String url;
        if (isDraft)
            url = "https://api.dramaplay.example/fresh2/draft/chapter/menu/attr";
        else
            url = "https://api.dramaplay.example/fresh2/chapter/menu/attr";
        if (NetworkUtil.isNetwork(this)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("gameId", DES.DesEncrypt(dramaId));
            getData(20014, url, params, HttpRequest.HttpMethod.GET, false);
        } else {
            MToast.makeShortText(R.string.network_anomaly);
        }
    }


    /**
     * 请求投币
     */
    private void toPitchCoin(int toPickNum) {
        // Drafts never send a coin request, so the coin total is left unchanged for them.
        if (!isDraft) {
            if (NetworkUtil.isNetwork(this)) {
                if (NetworkUtil.isNetwork(this)) {
                    if (soundUtils != null) {
                        // The sound plays as soon as the request is sent, before the server
                        // confirms the coins.
                        soundUtils.SoundAudioTask1();
                    }
                    String netUrl = "https://api.dramaplay.example/fresh2/video/pitch/coin";
                    if (isDraft)
                        netUrl = "https://api.dramaplay.example/fresh2/draft/video/pitch/coin";
                    Gson gson = new Gson();
                    UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                    OkGo.<String>post(netUrl)
                            .tag(this)
                            .cacheKey("cachePostKey")
                            .cacheMode(CacheMode.DEFAULT)
                            .headers("client", "android")
                            .headers("authorization", "Bearer " + databean.getToken())
                            .params("gameId", dramaId)
                            .params("coin", toPickNum)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body().toString();
                                    Log.e("投币", json);
                                    try {
                                        JSONObject js = new JSONObject(json);
                                        int code = js.getInt("code");
                                        if (code == 0) {
                                            String data = js.getString("data");
                                            if (!TextUtils.isEmpty(data)) {
                                                JSONObject dataobject = js.getJSONObject("data");
                                                int status = dataobject.getInt("status");
                                                // Status 1 means the coins went through. Status 0
                                                // means there were not enough coins and the top-up
                                                // prompt opens. Any other status is ignored.
                                                if (status == 1) {

                                                    insert_coin_animation.setVisibility(View.VISIBLE);
                                                    insert_coin_animation.setImageResource(R.drawable.anim_insert_coin);
                                                    AnimationDrawable animationDrawable = (AnimationDrawable) insert_coin_animation.getDrawable();
                                                    animationDrawable.start();
                                                    Handler hander = new Handler();
                                                    // The coin animation is hidden 500 ms after it
                                                    // starts, whatever its own length.
                                                    hander.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            insert_coin_animation.setVisibility(View.INVISIBLE);
                                                        }
                                                    }, 500);
                                                    // The displayed total comes from the server reply,
                                                    // not from adding toPickNum locally.
                                                    pitchCoin = dataobject.getInt("pitchCoin");
                                                    bottomcointext.setText("" + pitchCoin);
                                                } else if (status == 0) {
                                                    tipPop(1, 1, R.mipmap.sj_icon_coin_empty, "金币不足啦", "补充下金币，再来支持作品", "去补充金币");
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    }


    /**
     * 使用跳过
     */
    private void toSkip() {
        // Drafts reveal the options at once, with no server call and no charge.
        if (isDraft) {
            optionVisble();
        } else {
            if (NetworkUtil.isNetwork(this)) {
                if (NetworkUtil.isNetwork(this)) {
                    String netUrl = "https://api.dramaplay.example/fresh2/video/skip/use";
                    if (isDraft)
                        netUrl = "https://api.dramaplay.example/fresh2/draft/video/skip/use";
                    Gson gson = new Gson();
                    UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                    OkGo.<String>post(netUrl)
                            .tag(this)
                            .cacheKey("cachePostKey")
                            .cacheMode(CacheMode.DEFAULT)
                            .headers("client", "android")
                            .headers("authorization", "Bearer " + databean.getToken())
                            .params("sceneId", SceneId)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body().toString();
                                    Log.e("跳过", json);
                                    try {
                                        JSONObject js = new JSONObject(json);
                                        int code = js.getInt("code");
                                        if (code == 0) {
                                            String data = js.getString("data");
                                            if (!TextUtils.isEmpty(data)) {
                                                JSONObject dataobject = js.getJSONObject("data");
                                                int status = dataobject.getInt("status");
                                                if (status == 1) {
                                                    toShowSpeedUserAnimation();
                                                    Log.e("optionVisble", "2");
                                                    optionVisble();
                                                    // Needs the game data from the watch request to be
                                                    // loaded already; the skip is logged with that
                                                    // game's skip cost.
                                                    int skipCoin = videoModel.getData().getSkipCoin();
                                                    tdUtils.TD_USERSKill("skip", 1, skipCoin);
                                                } else if (status == 0) {
                                                    tipPop(1, 1, R.mipmap.sj_icon_coin_empty, "金币不足啦，无法使用提示技能", null, "去补充金币");
                                                } else {
                                                    MToast.makeShortText("购买失败");
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    }


    /**
     * 使用体力恢复视图
     */
    private void toPower() {
        if (!isDraft) {
            if (NetworkUtil.isNetwork(SeriesDetailActivity.this)) {
                if (NetworkUtil.isNetwork(SeriesDetailActivity.this)) {
                    String netUrl = "https://api.dramaplay.example/fresh2/video/power/use";
                    if (isDraft)
                        netUrl = "https://api.dramaplay.example/fresh2/draft/video/power/use";
                    Gson gson = new Gson();
                    UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                    OkGo.<String>post(netUrl)
                            .tag(this)
                            .cacheKey("cachePostKey")
                            .cacheMode(CacheMode.DEFAULT)
                            .headers("client", "android")
                            .headers("authorization", "Bearer " + databean.getToken())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body().toString();
                                    Log.e("体力值", json);
                                    try {
                                        JSONObject js = new JSONObject(json);
                                        int code = js.getInt("code");
                                        if (code == 0) {
                                            String data = js.getString("data");
                                            if (!TextUtils.isEmpty(data)) {
                                                JSONObject dataobject = js.getJSONObject("data");
                                                int status = dataobject.getInt("status");
                                                if (status == 1) {
                                                    // The local HP count goes down by one and never
                                                    // below zero. For example, 3 becomes 2 and 0 stays
                                                    // 0. The server reply carries no count, so this
                                                    // stored value is what the screen shows.
                                                    int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
                                                    if (--hpnum < 0) {
                                                        hpnum = 0;
                                                    }
                                                    tdUtils.TD_USERSKill("power", 1, 0);
                                                    hptext.setText("剩余 " + hpnum);
                                                    // The value is saved after the text is updated so
                                                    // the next read starts from the new count.
                                                    AppSharedPreferences.editorPutInt("HPNUM", hpnum);
                                                } else if (status == 0) {
                                                    tipPop(0, 1, R.mipmap.sj_icon_hp, "糟糕！是体力不足的感觉！", null, "直接恢复");
                                                } else {
                                                    MToast.makeShortText("购买失败");
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    }


    /**
     * 对视频播放暂停操作
     */
    private void videoOnPause() {
        // The player must already be created; both methods only act when the play state actually
        // changes.
        if (mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
            Log.e("end", "pause");
        }
    }

    /**
     * 恢复视频播放
     */
    private void videoResume() {
        if (!mVodPlayer.isPlaying()) {
            // Both play flags are set again before resuming so the playback callbacks treat the
            // stream as playable, and the end UI is then hidden.
            checkCanPlay = true;
            canplayboolean = true;
            mVodPlayer.resume();
            setVideoPlayEndInVisible(false);
        }
    }


    /**
     * 设置屏幕常亮效果
     */
    private void toKeepChangLiang() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // This only creates the wake lock and does not acquire it here. The window flags keep the
        // screen on and show the activity over the lock screen.
        mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "mytag");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and sent through toCloseAct, so the tip check runs before the
        // activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            toCloseAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听关闭按钮的实现
     */
    private void toCloseAct() {
        try {
            // The close tip is offered only while the flag is still unset or "0"; once the flag
            // holds any other value, closing is immediate.
            String cardFristTip = AppSharedPreferences.getString("FRISTSPEEDCARD", "0");
            if (TextUtils.isEmpty(cardFristTip) || cardFristTip.equals("0")) {

                // Even before the tip has been seen, the tip is skipped while options are shown, a
                // trailer is playing, the type is 3 or the end layout is visible.
                if ((videoOptionsRL != null && videoOptionsRL.getVisibility() == View.VISIBLE)
                        || (!TextUtils.isEmpty(isTrailer) && isTrailer.equals("on"))
                        || videoType == 3
                        || (videoEndRL != null && videoEndRL.getVisibility() == View.VISIBLE)) {
                    toCloseMethod();
                } else {
                    toShowSpeedTipByClose();
                }
            } else
                toCloseMethod();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while deciding still closes the activity, so back never leaves the user
            // stuck.
            finish();
        }
    }

}
