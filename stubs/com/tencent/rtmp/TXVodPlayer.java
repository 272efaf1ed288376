/**
 * Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp.TXVodPlayer). No video is decoded
 * here: startPlay(url) "plays" a clip of a fixed length (10 s) in simulated time on the main looper
 * (Handler.postDelayed, so Robolectric's clock drives it). Events to the ITXVodPlayListener:
 * PLAY_EVT_PLAY_BEGIN (2004), then PLAY_EVT_RCV_FIRST_I_FRAME (2003), then PLAY_EVT_PLAY_PROGRESS
 * (2005) every 500 ms of playing, then PLAY_EVT_PLAY_END (2006) at the end, where it stops (paused at
 * the end; seek + resume plays again). Every event's Bundle holds the ints EVT_PLAY_DURATION and
 * EVT_PLAY_PROGRESS (seconds). With setAutoPlay(false) the clip is loaded but nothing is sent until
 * resume(). pause/resume/seek/stopPlay/isPlaying/getDuration/getCurrentPlaybackTime work on that state.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private static final long CLIP_MS = 10000;
    private static final long PROGRESS_MS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private TXCloudVideoView mPlayerView;
    private boolean mAutoPlay = true;

    private String mUrl;            // null: nothing loaded
    private int mSession;           // startPlay/stopPlay 换代, 旧的延迟任务作废
    private boolean mBegun;         // 2004/2003 已发
    private boolean mWantPlay;      // 没暂停, 没播完
    private boolean mClockRunning;  // 正在走时间
    private long mPositionMs;       // mClockRunning 时为 mSinceUptime 那一刻的位置
    private long mSinceUptime;

    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (!mClockRunning) {
                return;
            }
            long pos = position();
            if (pos >= CLIP_MS) {
                mPositionMs = CLIP_MS;
                mClockRunning = false;
                mWantPlay = false;
                int session = mSession;
                send(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
                if (session == mSession && mUrl != null) {
                    send(TXLiveConstants.PLAY_EVT_PLAY_END);
                }
                return;
            }
            mHandler.postDelayed(this, Math.min(PROGRESS_MS, CLIP_MS - pos));
            send(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
        }
    };

    public TXVodPlayer(Context context) {
    }

    /** No settings apply to the simulated clip. */
    public void setConfig(TXVodPlayConfig config) {
    }

    /** There is no sound to mute. */
    public void setMute(boolean mute) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    /** Loads the clip; with auto play it starts at once (events follow on the main looper). */
    public int startPlay(String url) {
        stopPlay(false);
        mUrl = url;
        mWantPlay = mAutoPlay;
        if (mAutoPlay) {
            postBegin();
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mSession++;
        mHandler.removeCallbacks(mProgress);
        mUrl = null;
        mBegun = false;
        mWantPlay = false;
        mClockRunning = false;
        mPositionMs = 0;
        return 0;
    }

    public void pause() {
        if (mClockRunning) {
            mPositionMs = position();
            mClockRunning = false;
            mHandler.removeCallbacks(mProgress);
        }
        mWantPlay = false;
    }

    public void resume() {
        if (mUrl == null || mWantPlay || mPositionMs >= CLIP_MS) {
            return;
        }
        mWantPlay = true;
        if (!mBegun) {
            postBegin();
        } else {
            startClock();
        }
    }

    /** @param seconds position in seconds */
    public void seek(int seconds) {
        seek((float) seconds);
    }

    /** @param seconds position in seconds */
    public void seek(float seconds) {
        if (mUrl == null) {
            return;
        }
        mPositionMs = Math.max(0, Math.min(CLIP_MS, (long) (seconds * 1000)));
        mSinceUptime = SystemClock.uptimeMillis();
    }

    public boolean isPlaying() {
        return mUrl != null && mWantPlay;
    }

    /** Clip length in seconds, 0 when nothing is loaded. */
    public float getDuration() {
        return mUrl == null ? 0f : CLIP_MS / 1000f;
    }

    /** Play position in seconds. */
    public float getCurrentPlaybackTime() {
        return position() / 1000f;
    }

    /** Hands a blank bitmap of the player view's size (or 1x1) to the listener on the main looper. */
    public void snapshot(final TXLivePlayer.ITXSnapshotListener listener) {
        if (listener == null) {
            return;
        }
        int w = mPlayerView != null && mPlayerView.getWidth() > 0 ? mPlayerView.getWidth() : 1;
        int h = mPlayerView != null && mPlayerView.getHeight() > 0 ? mPlayerView.getHeight() : 1;
        final Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSnapshot(bmp);
            }
        });
    }

    private void postBegin() {
        final int session = mSession;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (session != mSession || mUrl == null || mBegun) {
                    return;
                }
                mBegun = true;
                send(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
                if (session != mSession) {
                    return;
                }
                send(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
                if (session == mSession && mWantPlay) {
                    startClock();
                }
            }
        });
    }

    private void startClock() {
        if (mClockRunning) {
            return;
        }
        mClockRunning = true;
        mSinceUptime = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mProgress);
        mHandler.postDelayed(mProgress, Math.min(PROGRESS_MS, CLIP_MS - mPositionMs));
    }

    private long position() {
        if (!mClockRunning) {
            return mPositionMs;
        }
        return Math.min(CLIP_MS, mPositionMs + SystemClock.uptimeMillis() - mSinceUptime);
    }

    private void send(int event) {
        if (mListener == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putInt(TXLiveConstants.EVT_PLAY_DURATION, (int) (CLIP_MS / 1000));
        b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (position() / 1000));
        mListener.onPlayEvent(this, event, b);
    }
}
