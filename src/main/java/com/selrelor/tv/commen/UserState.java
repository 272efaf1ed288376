/*
 * Reads the saved login from AppSharedPreferences and answers whether a user is logged in and what
 * their profile JSON is. Every public call reads the preference again and, through login, parses
 * it again with Gson into a JsonObject, so a write under KEY_USER_INFO takes effect on the next
 * call with no cache to clear. An empty stored string is treated the same as no stored value.
 */
package com.selrelor.tv.commen;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrelor.tv.db.AppSharedPreferences;

/**
 * 登录状态：保存的登录信息是 UserLoginResModel.DataBean 的 JSON（token + userInfo），
 * 由登录写入 AppSharedPreferences 的 KEY_USER_INFO。
 */
public class UserState {

    public static final String KEY_USER_INFO = "USERINFO";

    /** 有保存的登录且 token 不为空 */
    public static boolean getLoginStatus() {
        JsonObject login = login();
        if (login == null) {
            return false;
        }
        JsonElement token = login.get("token");
        // Logged in means the stored object has a "token" member whose string value is non-empty.
        return token != null && !TextUtils.isEmpty(token.getAsString());
    }

    /** 保存的登录（UserLoginResModel.DataBean 的 JSON），没有时为 null */
    public static String getUserInfo() {
        String info = AppSharedPreferences.getString(KEY_USER_INFO, null);
        // Both an absent key and "" come back as null, which login and callers use as "not logged
        // in".
        return TextUtils.isEmpty(info) ? null : info;
    }

    /** 保存的登录里的用户资料（UserLoginResModel.DataBean.UserInfoBean 的 JSON），没有时为 null */
    public static String getUserCenterInfo() {
        JsonObject login = login();
        if (login == null) {
            return null;
        }
        JsonElement userInfo = login.get("userInfo");
        // Only an object counts; a userInfo that is a string, number or array gives null, while an
        // object is returned re-serialized as JSON text.
        return userInfo != null && userInfo.isJsonObject() ? userInfo.toString() : null;
    }

    /**
     * Gson's fromJson throws on text that is not valid JSON, and nothing here catches it, so the
     * exception reaches the public caller.
     */
    private static JsonObject login() {
        String info = getUserInfo();
        return info == null ? null : new Gson().fromJson(info, JsonObject.class);
    }
}
