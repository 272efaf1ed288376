/*
 * Carries one drama's counts and last cover from the player back to the home page, with every
 * field set one by one through setters.
 */
package com.selrelor.tv.bean;

/**
 * 播放页关闭时带回首页的剧集计数（CODE_UPDATA_HOME 的数据）
 */
public class HomeDataBean {

    /**
     * dramaId is a String here while FindLikVideoModel stores the drama id as an int, so matching
     * the two needs a conversion.
     */
    private String dramaId;
    private int likeNum;
    private int pitchCoin;
    private int commentNum;
    /** 最后一幕的封面 */
    private String picurl;
    private int unlockCount;

    public String getDramaId() {
        return dramaId;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getPitchCoin() {
        return pitchCoin;
    }

    public void setPitchCoin(int pitchCoin) {
        this.pitchCoin = pitchCoin;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setUnlockCount(int unlockCount) {
        this.unlockCount = unlockCount;
    }
}
