/*
 * Builds explicit intents for the app's screens and sends each one through start, which adds
 * NEW_TASK when the context is not an Activity. Extras are keyed by the literal names given here.
 */
package com.selrelor.tv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selrelor.tv.activity.SeriesDetailActivity;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.business.profile.ProfileActivity;
import com.selrelor.tv.business.setting.BindPhoneActivity;
import com.selrelor.tv.business.userCenter.H5Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转
 */
public class Intents {

    public static void startActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    /** 个人主页；index：0 作品、1 关注、2 粉丝 */
    public static void profileActivity(Context context, String userId, List<Integer> funcCodeList, String avatar,
                                       String nickname, String userType, int index) {
        // The List overload copies the list into an ArrayList, because putExtra takes a
        // Serializable and a plain List need not be one. A null list stays null. comeType and
        // gameId default to empty strings.
        profileActivity(context, userId, funcCodeList == null ? null : new ArrayList<>(funcCodeList),
                avatar, nickname, userType, index, "", "");
    }

    public static void profileActivity(Context context, String userId, ArrayList<Integer> funcCodeList, String avatar,
                                       String nickname, String userType, int index, String comeType, String gameId) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("funcCodeList", funcCodeList);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickname);
        intent.putExtra("userType", userType);
        intent.putExtra("index", index);
        intent.putExtra("comeType", comeType);
        intent.putExtra("gameId", gameId);
        start(context, intent);
    }

    /** 剧集播放页 */
    public static void seriesDetailActivity(Context context, IntentToGameBean bean) {
        Intent intent = new Intent(context, SeriesDetailActivity.class);
        // The whole bean goes in as a single extra, so IntentToGameBean has to be Parcelable or
        // Serializable for putExtra to accept it.
        intent.putExtra("IntentToGameBean", bean);
        start(context, intent);
    }

    public static void bindPhone(Context context) {
        startActivity(context, BindPhoneActivity.class);
    }

    /** 网页 */
    public static void webActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        start(context, intent);
    }

    /** 不是从 Activity 启动时需要 NEW_TASK */
    private static void start(Context context, Intent intent) {
        // Starting an activity from an Application or Service context without NEW_TASK throws on
        // the platform.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
