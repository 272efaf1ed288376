/*
 * Plays the playback page's sound effects, each a fixed tone type and length in milliseconds,
 * through a private SoundUtils.Tone that creates its ToneGenerator on the first sound. clearSound
 * releases that generator; calling a sound method afterwards is allowed, because it just creates a
 * new one.
 */
package com.selrelor.tv.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 播放页的音效：每种效果一个短音（音调 + 时长），经 SoundUtils.Tone 播放
 */
public class VideoPlaySoundUtils {

    /**
     * This Tone is separate from any SoundUtils instance, so releasing one page's generator does
     * not silence the other.
     */
    private final SoundUtils.Tone tone = new SoundUtils.Tone();

    public VideoPlaySoundUtils(Context context) {
        // A plain Context cannot choose the stream that the volume keys control, so that setting
        // is skipped, but the sounds still play.
        if (context instanceof Activity) {
            // 音量键调节的是音效所在的媒体音量
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    /** 选项点击 */
    public void optionClickSound() {
        tone.play(ToneGenerator.TONE_PROP_BEEP, 100);
    }

    /** 菜单 */
    public void menuSound() {
        tone.play(ToneGenerator.TONE_DTMF_1, 60);
    }

    /** 菜单头像 */
    public void menuHeadSound() {
        // Uses the same tone constant as SoundUtils.menuHeadSound, so the menu sounds match on
        // both pages.
        tone.play(SoundUtils.Tone.MENU_HEAD, 60);
    }

    /** 连击 */
    public void playComboSound() {
        tone.play(ToneGenerator.TONE_CDMA_HIGH_SS, 200);
    }

    /** 进度 */
    public void playGRessSound() {
        tone.play(ToneGenerator.TONE_DTMF_5, 80);
    }

    /** 获得加速卡 */
    public void playGetSpeedCardSound() {
        tone.play(ToneGenerator.TONE_PROP_ACK, 300);
    }

    /** 使用加速卡 */
    public void playUserSpeedCardSound() {
        tone.play(ToneGenerator.TONE_PROP_BEEP2, 200);
    }

    /** 点赞 */
    public void playaudio_like() {
        tone.play(ToneGenerator.TONE_DTMF_9, 120);
    }

    /** 投币 */
    public void SoundAudioTask1() {
        tone.play(ToneGenerator.TONE_PROP_PROMPT, 300);
    }

    /** 好感上升 */
    public void goodfeelupSound() {
        tone.play(ToneGenerator.TONE_CDMA_CONFIRM, 250);
    }

    /** 好感下降 */
    public void goodfeeldownSound() {
        tone.play(ToneGenerator.TONE_PROP_NACK, 250);
    }

    /** 获得道具 */
    public void getpropSound() {
        tone.play(ToneGenerator.TONE_SUP_CONFIRM, 300);
    }

    /** 获得成就 */
    public void getachievementSound() {
        tone.play(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 500);
    }

    /** 属性增加 */
    public void attributeaddSound() {
        tone.play(ToneGenerator.TONE_DTMF_A, 150);
    }

    /** 属性减少 */
    public void attributedownSound() {
        tone.play(ToneGenerator.TONE_DTMF_D, 150);
    }

    /** 释放 */
    public void clearSound() {
        tone.release();
    }
}
