/*
 * Flat holder that puts one drama's details and the user's three balances into a single object for
 * the info layer. Its crew list uses the list model's CrewEntity type, so a drama's crew can be
 * passed in as it is. Every field is filled through setters.
 */
package com.selrelor.tv.bean;

import com.selrelor.tv.bean.netmodel.FindLikVideoModel;

import java.util.List;

/**
 * 推荐页“简介”浮层（HomeInfoView）的数据：剧的信息加上用户的体力、金币、钻石
 */
public class HomeInfoBean {

    private List<FindLikVideoModel.DataEntity.GamesEntity.CrewEntity> crew;
    private String description;
    /**
     * subNum, likeNum and viewNum are counts copied in when the object is filled; nothing here
     * keeps them current afterwards.
     */
    private int subNum;
    private int likeNum;
    private int pitchCoin;
    private String title;
    private int viewNum;
    /**
     * The element type is Object, so the shape of each entry is left to whoever reads it.
     */
    private List<Object> viewUsers;
    /**
     * The id is an int, as in GamesEntity, while IntentToGameBean carries the drama id as a
     * String.
     */
    private int id;
    /** "on" = 预告 */
    private String isTrailer;
    /**
     * hpnum, coinnum and diamondnum are plain counts belonging to the user, not the drama;
     * changing them here does not change the user's real balance.
     */
    private int hpnum;
    private int coinnum;
    private int diamondnum;

    public List<FindLikVideoModel.DataEntity.GamesEntity.CrewEntity> getCrew() {
        return crew;
    }

    public void setCrew(List<FindLikVideoModel.DataEntity.GamesEntity.CrewEntity> crew) {
        this.crew = crew;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSubNum() {
        return subNum;
    }

    public void setSubNum(int subNum) {
        this.subNum = subNum;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public void setViewUsers(List<Object> viewUsers) {
        this.viewUsers = viewUsers;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsTrailer() {
        return isTrailer;
    }

    public void setIsTrailer(String isTrailer) {
        this.isTrailer = isTrailer;
    }

    public int getHpnum() {
        return hpnum;
    }

    public void setHpnum(int hpnum) {
        this.hpnum = hpnum;
    }

    public int getCoinnum() {
        return coinnum;
    }

    public void setCoinnum(int coinnum) {
        this.coinnum = coinnum;
    }

    public int getDiamondnum() {
        return diamondnum;
    }

    public void setDiamondnum(int diamondnum) {
        this.diamondnum = diamondnum;
    }
}
