/*
 * Plays the short sounds for pop-ups and the personal center through the nested Tone class, which
 * VideoPlaySoundUtils reuses. Each sound method plays a fixed tone for a fixed length. clearSound
 * frees the generator, and the next sound simply builds a new one.
 */
package com.selrelor.tv.utils;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 弹窗、个人中心的音效。没有音效文件，用 ToneGenerator 播放短音
 */
public class SoundUtils {

    /**
     * Each SoundUtils has its own Tone, so clearing one page's sounds leaves other pages'
     * generators untouched.
     */
    private final Tone tone = new Tone();

    public SoundUtils(Activity activity) {
        this(activity, 0);
    }

    /**
     * @param type 调用页面（1 = 个人中心）；短音无需按页面预加载，音效相同
     */
    public SoundUtils(Activity activity, int type) {
        // 音量键调节的是音效所在的媒体音量
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /** 点赞（金币飞入） */
    public void loveSound() {
        tone.play(ToneGenerator.TONE_CDMA_PIP, 150);
    }

    /** 菜单项点击 */
    public void menuHeadSound() {
        tone.play(Tone.MENU_HEAD, 60);
    }

    /** 释放 */
    public void clearSound() {
        tone.release();
    }

    /**
     * 播放短音的共用部分（VideoPlaySoundUtils 也用它）。发生器按需创建，release 后再播放会重新创建
     */
    static class Tone {

        static final int MENU_HEAD = ToneGenerator.TONE_DTMF_3;

        private ToneGenerator generator;

        void play(int toneType, int durationMs) {
            try {
                if (generator == null) {
                    // 80 is the volume on ToneGenerator's 0–100 scale, and the generator plays on
                    // the same music stream the volume keys were pointed at.
                    generator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                }
                generator.startTone(toneType, durationMs);
            } catch (RuntimeException e) {
                // 音频设备不可用时不出声，不影响页面
                e.printStackTrace();
            }
        }

        void release() {
            if (generator != null) {
                generator.release();
                generator = null;
            }
        }
    }
}
