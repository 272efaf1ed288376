/*
 * Builds the text used in the playback page's share copy.
 */
package com.selrelor.tv.utils;

import android.text.TextUtils;

import com.selrelor.tv.bean.netmodel.GameVideoPlayModel;

import java.util.List;

/**
 * 播放页用到的文字拼接
 */
public class VideoPlayStringUtils {

    /** 分享文案里的主演：主创昵称用 "、" 连接；都没有昵称时为 "TA" */
    public static String getShareRoleName(List<GameVideoPlayModel.DataEntity.CrewEntity> crew) {
        StringBuilder names = new StringBuilder();
        if (crew != null) {
            for (GameVideoPlayModel.DataEntity.CrewEntity c : crew) {
                // Null entries and blank nicknames are skipped, so crew [A, null, "", B] yields
                // "A、B". The separator is added only before the second and later names.
                if (c != null && !TextUtils.isEmpty(c.getNickname())) {
                    if (names.length() > 0) {
                        names.append("、");
                    }
                    names.append(c.getNickname());
                }
            }
        }
        return names.length() > 0 ? names.toString() : "TA";
    }
}
