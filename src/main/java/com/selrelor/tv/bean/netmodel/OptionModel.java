/*
 * Describes one choice shown at the end of a scene: its text, the scene it leads to and, for
 * picture choices, the image and its box. The box is in 540×960 units, so scale it to the real
 * view, for example on 1080×1920 every value doubles.
 */
package com.selrelor.tv.bean.netmodel;

/**
 * 一个选项：{text, link, img, x, y, width, height}。img 为空是文字选项；否则是图片热区，
 * x/y/width/height 是它在 540×960 画面上的位置。link 是选后要播的幕
 */
public class OptionModel {

    private String text;
    private int link;
    private String img;
    private int x;
    private int y;
    private int width;
    private int height;

    public String getText() {
        return text;
    }

    public int getLink() {
        return link;
    }

    public String getImg() {
        return img;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
