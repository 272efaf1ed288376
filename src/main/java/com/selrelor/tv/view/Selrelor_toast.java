/*
 * A static helper that renders a text label onto a new pill-shaped bitmap, with all sizes scaled
 * by screen density so the badge keeps its look across displays.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * 画徽章图片的工具：等级标（圆角色块里写一段字，如 "Lv3"）
 */
public class Selrelor_toast {

    /** 橙色圆角徽章，白色粗体字，高 18dp，宽随文字 */
    public static Bitmap imageOfLevel_base(Context context, String text) {
        float density = context.getResources().getDisplayMetrics().density;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int height = Math.round(18 * density);
        // Width is the text width plus 6dp on each side; at density 2 a 30 px text gives 30 + 24 =
        // 54 px wide and 36 px high.
        int width = Math.round(textPaint.measureText(text) + 12 * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor("#FFFF9800"));
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(new RectF(0, 0, width, height), height / 2f, height / 2f, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text vertically: ascent is negative, so taking the mean of ascent and
        // descent from the middle puts the glyph midline on the centre line.
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, width / 2f, baseline, textPaint);
        return bitmap;
    }
}
