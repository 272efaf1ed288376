/*
 * Shares a ShareBean from one Activity to a WeChat chat or timeline, QQ, QQ Zone or the clipboard;
 * the Weibo method only shows a toast. The WeChat, QQ, QQ Zone and clipboard methods all build the
 * same link through getShareUrl. The Tencent and Weibo handler objects are created on first use
 * and reused by this instance. QQ results go to the listener given to the constructor, or to a
 * default one created there.
 */
package com.selrelor.tv.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.selrelor.tv.bean.ShareBean;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.qq.ShareIUiCallBackListener;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 分享：微信、朋友圈、QQ、QQ空间、微博、复制链接
 */
public class ShareUtils {

    /** QQ 互联的 AppID（ConstantValue 里没有，先放在这里） */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Serves both as the context for SDK calls and as the host activity for the QQ share calls.
     */
    private final Activity activity;
    private final ShareIUiCallBackListener qqListener;
    private Tencent tencent;
    private WbShareHandler wbShareHandler;

    public ShareUtils(Activity activity) {
        this(activity, null);
    }

    /**
     * @param qqListener QQ 分享结果；为 null 时（单参构造）用一个新的，结果照样发出
     */
    public ShareUtils(Activity activity, ShareIUiCallBackListener qqListener) {
        this.activity = activity;
        // The QQ callback is fixed at construction and shared by shareToQQ and shareToQZone.
        this.qqListener = qqListener != null ? qqListener : new ShareIUiCallBackListener();
    }

    /**
     * 微信分享网页
     *
     * @param scene 0 好友，1 朋友圈
     */
    public void toWeiXin(int scene, ShareBean bean) {
        IWXAPI api = WXUtils.getWXApi(activity);
        // If WeChat is not installed, only a toast is shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
            MToast.makeShortText("您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getShareUrl(bean);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = bean.getShare_title();
        msg.description = ConstantValue.SHARETIP;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string identifies this request; the timestamp makes it unique per call.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1, including 0, goes to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public void shareToQQ(ShareBean bean) {
        Bundle params = new Bundle();
        params.putString("title", bean.getShare_title());
        params.putString("summary", ConstantValue.SHARETIP);
        params.putString("targetUrl", getShareUrl(bean));
        params.putString("imageUrl", bean.getShare_pic());
        getTencent().shareToQQ(activity, params, qqListener);
    }

    public void shareToQZone(ShareBean bean) {
        Bundle params = new Bundle();
        params.putString("title", bean.getShare_title());
        params.putString("summary", ConstantValue.SHARETIP);
        params.putString("targetUrl", getShareUrl(bean));
        // QQ空间的图片是一个列表
        ArrayList<String> images = new ArrayList<>();
        // A null picture gives an empty image list rather than a list holding null.
        if (bean.getShare_pic() != null) {
            images.add(bean.getShare_pic());
        }
        params.putStringArrayList("imageUrl", images);
        getTencent().shareToQzone(activity, params, qqListener);
    }

    /**
     * 微博 SDK 不可用，无法发送
     */
    public void shareToWeibo(ShareBean bean) {
        MToast.makeShortText("您还未安装微博客户端");
    }

    /**
     * 复制分享链接
     */
    public void toFuZhi(ShareBean bean) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The title becomes the clip label and the link is the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText(bean.getShare_title(), getShareUrl(bean)));
        MToast.makeShortText("复制成功");
    }

    /**
     * 微博分享结果的处理器（onNewIntent 里交给它）
     */
    public WbShareHandler getWbShare() {
        // Created once per instance and reused, so later results reach the same handler.
        if (wbShareHandler == null) {
            wbShareHandler = new WbShareHandler(activity);
        }
        return wbShareHandler;
    }

    private Tencent getTencent() {
        if (tencent == null) {
            // Created on the first QQ or QQ Zone share and reused by both.
            tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        }
        return tencent;
    }

    /**
     * 分享链接：SHAREURL 以 "nickname=" 结尾，后接（已编码的）昵称，再接其余字段
     */
    private static String getShareUrl(ShareBean bean) {
        // Example: nickname "Ann", avatar "a b", works_id "7", share_type 2, viewnum 10, isTrailer
        // "0", rolename null gives SHAREURL +
        // "Ann&avatar=a%20b&works_id=7&share_type=2&viewnum=10&isTrailer=0&rolename=". The
        // nickname is appended as given, without encode; the other string fields go through
        // encode.
        return ConstantValue.SHAREURL + (bean.getShare_nickname() == null ? "" : bean.getShare_nickname())
                + "&avatar=" + encode(bean.getShare_avatar())
                + "&works_id=" + encode(bean.getShare_works_id())
                + "&share_type=" + bean.getShare_type()
                + "&viewnum=" + bean.getViewnum()
                + "&isTrailer=" + encode(bean.getIsTrailer())
                + "&rolename=" + encode(bean.getRolename());
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder turns spaces into "+", so replacing them gives "a b" → "a%20b". A literal
            // "+" in the input is already encoded as %2B and is not touched.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            // Falls back to the unencoded value if encoding throws.
            return value;
        }
    }
}
