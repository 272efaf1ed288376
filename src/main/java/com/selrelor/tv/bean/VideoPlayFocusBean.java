/*
 * Follow state for one creator, filled by Gson and read through getters only.
 */
package com.selrelor.tv.bean;

/**
 * 播放页主创关注状态变化（CODE_VIDEOPLAY_FOCUSE 的数据）
 */
public class VideoPlayFocusBean {

    private String userid;
    /** 1 已关注，0 未关注 */
    private int isFollow;

    public String getUserid() {
        return userid;
    }

    public int getIsFollow() {
        return isFollow;
    }

    @Override
    public String toString() {
        // Prints both fields, which helps when logging events.
        return "VideoPlayFocusBean{userid='" + userid + "', isFollow=" + isFollow + "}";
    }
}
