/*
 * Serializable so it can travel in an Intent extra; the opener fills each field through a setter
 * and the player reads them back.
 */
package com.selrelor.tv.bean;

import java.io.Serializable;

/**
 * 打开剧集播放页（SeriesDetailActivity）的参数，作为 extra "IntentToGameBean" 传入
 */
public class IntentToGameBean implements Serializable {

    /** 剧集 id */
    private String id;
    /** 是否草稿（草稿走 /draft 接口） */
    private boolean draft;
    /** 评论 id："" 或 "null" */
    private String commentId;
    /** "on" = 预告 */
    private String isTrailer;
    /**
     * materialId is passed through as a String with no format checked here.
     */
    private String materialId;
    /** 封面图片地址 */
    private String bitmap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter uses the JavaBean "is" form because draft is a boolean.
     */
    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getIsTrailer() {
        return isTrailer;
    }

    public void setIsTrailer(String isTrailer) {
        this.isTrailer = isTrailer;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
