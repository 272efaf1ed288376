/*
 * Loads network images into ImageViews with Glide in three styles: a circular avatar, a
 * center-cropped cover, and a plain image without the fade-in. Every method first asks canLoad and
 * returns without loading when the context is null or is a destroyed Activity.
 */
package com.selrelor.tv.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide 网络图片加载
 */
public class GlideUtils {

    /**
     * 圆形图片（头像）
     */
    public static void setNetCircleImage(final Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // asBitmap makes Glide hand the target a Bitmap, so setResource can wrap it in a drawable
        // cut to a circle instead of showing it square.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circle.setCircular(true);
                // view is the ImageView that was given to the BitmapImageViewTarget.
                view.setImageDrawable(circle);
            }
        });
    }

    /**
     * 首页封面：无圆角，铺满裁剪
     */
    public static void setNetHomeNoRoundImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * 普通图片，不做渐显动画（直接显示，供转场截图用）
     */
    public static void setNetImage2(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * Glide 不能为已销毁的 Activity 开始加载（会抛异常），这种情况直接跳过
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        // Contexts that are not an Activity, such as the application context, always pass this
        // check.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
