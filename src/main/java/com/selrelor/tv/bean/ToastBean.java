/*
 * Data for one popup in the player's toast view, where type picks the kind of change and the other
 * fields carry the background, image, text and numbers to show, all set through setters.
 */
package com.selrelor.tv.bean;

/**
 * 播放页一条提示（ToastView）的数据。
 * type：1 好感上升、2 好感下降、3 属性上升、4 属性下降、5 获得道具、6 获得成就
 */
public class ToastBean {

    private int type;
    /** 背景 drawable 资源 */
    private int bgid;
    /** 道具/成就图片地址，没有为 "" */
    private String imgurl;
    /** 本地图片资源，0 为没有 */
    private int mipmapid;
    private String msg;
    /** 显示的数量文字，如 "+5"、"x1" */
    private String num;
    /** 变化后的值 */
    private int menunum;
    /** 变化量（好感/属性为正负值） */
    private int toastnum;
    /** 好感对象 id */
    private int valueId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBgid() {
        return bgid;
    }

    public void setBgid(int bgid) {
        this.bgid = bgid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getMipmapid() {
        return mipmapid;
    }

    public void setMipmapid(int mipmapid) {
        this.mipmapid = mipmapid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setToastnum(int toastnum) {
        this.toastnum = toastnum;
    }

    public int getMenunum() {
        return menunum;
    }

    public void setMenunum(int menunum) {
        this.menunum = menunum;
    }

    public void setValueId(int valueId) {
        this.valueId = valueId;
    }
}
