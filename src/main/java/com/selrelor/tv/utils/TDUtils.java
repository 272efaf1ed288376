/*
 * Writes one info log line per analytics event and reports nothing anywhere. Each public TD_
 * method hands its event name and alternating field names and values to record, which builds the
 * line. Once toDestory clears the context, record drops every later event, so a page should call
 * it when it is destroyed.
 */
package com.selrelor.tv.utils;

import android.content.Context;
import android.util.Log;

/**
 * 统计：每个事件记一行日志（事件名 + 各字段），不向统计服务器上报
 */
public class TDUtils {

    private static final String TAG = "TDUtils";

    /**
     * Used only as an on/off switch: record checks it for null and reads nothing else from it.
     */
    private Context context;

    public TDUtils(Context context) {
        this.context = context;
    }

    /**
     * 页面销毁：之后的事件不再记录
     */
    public void toDestory() {
        context = null;
    }

    /**
     * 首页视频观看
     *
     * @param action   "0" 滑走，"1" 点击进入
     * @param gameType "0" 正片，"1" 预告
     */
    public void TD_HOMEVIEW(float curPos, float duration, String gameId, String action, String gameType, String opId) {
        record("TD_HOMEVIEW", "curPos", curPos, "duration", duration, "gameId", gameId,
                "action", action, "gameType", gameType, "opId", opId);
    }

    /**
     * 关注用户
     *
     * @param type "1" 播放页，"2" 关注页
     */
    public void TD_USERFOLLOW(String type, String dramaId, String userId) {
        record("TD_USERFOLLOW", "type", type, "dramaId", dramaId, "userId", userId);
    }

    /**
     * 使用技能（"pass" 读档、"skip" 跳过、"power" 体力）
     */
    public void TD_USERSKill(String skill, int num, int cost) {
        record("TD_USERSKill", "skill", skill, "num", num, "cost", cost);
    }

    /**
     * 分享弹窗
     *
     * @param result "" 点击，"1" 成功，"0" 失败
     * @param page   "player" 或 "end"
     */
    public void TD_SHAREPOP(String channel, String result, String page, String dramaId, String sceneId) {
        record("TD_SHAREPOP", "channel", channel, "result", result, "page", page,
                "dramaId", dramaId, "sceneId", sceneId);
    }

    /**
     * 播放到结局
     */
    public void TD_END(String dramaId) {
        record("TD_END", "dramaId", dramaId);
    }

    /**
     * 接口出错
     */
    public void TD_ERROR(String params, String body) {
        record("TD_ERROR", "params", params, "body", body);
    }

    /**
     * 退出播放页时的观看时长
     */
    public void TD_VIEW(String dramaId, String sceneId, float curTime, float duration, String enterSceneId, String enterCreateTime) {
        record("TD_VIEW", "dramaId", dramaId, "sceneId", sceneId, "curTime", curTime, "duration", duration,
                "enterSceneId", enterSceneId, "enterCreateTime", enterCreateTime);
    }

    /**
     * 播放历史（进入一个片段）
     */
    public void TD_PLAYERHISTORY(String dramaId, String sceneId) {
        record("TD_PLAYERHISTORY", "dramaId", dramaId, "sceneId", sceneId);
    }

    /**
     * 加速卡提示弹窗的按钮（1 或 2）
     */
    public void TD_SPEEDCARDTIPS(String dramaId, int button) {
        record("TD_SPEEDCARDTIPS", "dramaId", dramaId, "button", button);
    }

    /**
     * 记一行：事件名 key=value ...
     */
    private void record(String event, Object... keyValues) {
        // Events after toDestory, or from an instance built with a null context, are dropped
        // silently.
        if (context == null) {
            return;
        }
        StringBuilder line = new StringBuilder(event);
        // Walks the varargs two at a time as key then value, and the i + 1 < length test skips a
        // trailing key that has no value. Example: record("TD_END", "dramaId", "42") logs "TD_END
        // dramaId=42".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Floats and ints are appended in their usual string form, and a null value prints as
            // "null".
            line.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        Log.i(TAG, line.toString());
    }
}
