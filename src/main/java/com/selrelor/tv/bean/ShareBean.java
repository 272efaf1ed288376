/*
 * Serializable bag of share details that can travel in an Intent or Bundle, with snake_case field
 * names that ShareUtils reads to build the link.
 */
package com.selrelor.tv.bean;

import java.io.Serializable;

/**
 * 分享内容：分享人、作品、显示的图片和标题（由 ShareUtils 拼成分享链接）
 */
public class ShareBean implements Serializable {

    /** 0 = 作品分享 */
    private int share_type;
    /** 分享人头像 */
    private String share_avatar;
    /** 分享人昵称，已 URL 编码 */
    private String share_nickname;
    /** 分享显示的图片 */
    private String share_pic;
    /** 分享显示的标题 */
    private String share_title;
    /** 作品（剧）id */
    private String share_works_id;
    /** 观看数 */
    private int viewnum;
    /** "on" = 预告 */
    private String isTrailer;
    /** 角色名 */
    private String rolename;

    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public String getShare_avatar() {
        return share_avatar;
    }

    public void setShare_avatar(String share_avatar) {
        this.share_avatar = share_avatar;
    }

    public String getShare_nickname() {
        return share_nickname;
    }

    public void setShare_nickname(String share_nickname) {
        this.share_nickname = share_nickname;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_works_id() {
        return share_works_id;
    }

    public void setShare_works_id(String share_works_id) {
        this.share_works_id = share_works_id;
    }

    public int getViewnum() {
        return viewnum;
    }

    public void setViewnum(int viewnum) {
        this.viewnum = viewnum;
    }

    public String getIsTrailer() {
        return isTrailer;
    }

    public void setIsTrailer(String isTrailer) {
        this.isTrailer = isTrailer;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }
}
