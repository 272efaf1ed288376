/*
 * Holds shared constants: a limit of 20, anti-repeat-click and video-scroll intervals, and query
 * suffixes appended to image URLs to fetch each image at a fixed size, quality and format.
 */
package com.selrelor.tv.commen;

public class Constant {
    public static final int LIMIT = 20;
    public static final int FAST_CLICK_DELAY_TIME = 1000;//防重复点击间隔
    public static final int FAST_CLICK_DELAY_TIME_OPTION = 1300;//防重复点击间隔
    public static final int FAST_CLICK_DELAY_TIME_OPTION_IMG = 2000;//图片防重复点击间隔
    public static final int FAST_PLAYVIDEO_DELAY_TIME = 100;//防快速滑动播放视频时崩溃 间隔
    /**
     * Each suffix encodes width, height, quality and output format, so this requests 196 by 296 at
     * quality 70 as JPEG.
     */
    public static final String IMAGE_SIZE = "?imageView2/1/w/196/h/296/q/70/format/jpg";
    public static final String IMAGE_SIZE_PNG = "?imageView2/1/w/196/h/296/q/70/format/png";
    public static final String IMAGE_SIZE7 = "?imageView2/1/w/164/h/164/q/70/format/png";


    /**
     * Avatars use quality 60, lower than the 70 used elsewhere.
     */
    public static final String AVATAR_IMAGE_SIZE = "?imageView2/1/w/144/h/144/q/60/format/jpg";
    public static final String COVER_SIZE = "?imageView2/1/w/1000/h/1000/q/70/format/jpg";
    public static final String COVER_SMALL_SIZE = "?imageView2/1/w/400/h/400/q/70/format/jpg";

    public static final String SMALLTOAST_IMAGE_SIZE = "?imageView2/1/w/96/h/96/q/70/format/jpg";//礼物图片
    public static final String SMALLTOAST_IMAGE_SIZE_PNG = "?imageView2/1/w/96/h/96/q/70/format/png";//礼物图片
    public static final String TOAST_IMAGE_SIZE = "?imageView2/1/w/104/h/104/q/70/format/jpg";//礼物图片
    public static final String SMALLTOAST_IMAGE_SIZE_1 = "?imageView2/1/w/144/h/144/q/70/format/jpg";//礼物图片

}
