/**
 * Stand-in for the dyhdyh countdown timer (com.dyhdyh.support.countdowntimer.CountDownTimerSupport):
 * a real countdown on the main looper (Handler.postDelayed), so Robolectric's clock drives it.
 * start() posts the first onTick(millisInFuture) at once, then onTick(remaining) follows every
 * countDownInterval ms, then onFinish() when no time is left. stop() cancels without onFinish; pause()/resume() keep the
 * remaining time; reset() stops and goes back to the full time.
 */
package com.dyhdyh.support.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class CountDownTimerSupport {

    private static final int IDLE = 0;
    private static final int RUNNING = 1;
    private static final int PAUSED = 2;

    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountDownTimerListener mListener;
    private int mState = IDLE;
    // 运行中: 结束时刻 (uptimeMillis); 暂停中: 剩余毫秒
    private long mStopTimeInFuture;
    private long mMillisUntilFinished;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mState != RUNNING) {
                return;
            }
            long remaining = mStopTimeInFuture - SystemClock.uptimeMillis();
            if (remaining <= 0) {
                mState = IDLE;
                mMillisUntilFinished = 0;
                if (mListener != null) {
                    mListener.onFinish();
                }
                return;
            }
            // 先排下一次, 监听里的 stop()/reset()/start() 会把它撤掉或换掉
            mHandler.postDelayed(this, Math.min(mCountDownInterval, remaining));
            if (mListener != null) {
                mListener.onTick(remaining);
            }
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval > 0 ? countDownInterval : 1;
        mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    /** Starts (again) from the full time. */
    public void start() {
        mHandler.removeCallbacks(mTick);
        mMillisUntilFinished = mMillisInFuture;
        run();
    }

    /** Cancels; onFinish is not called. */
    public void stop() {
        mHandler.removeCallbacks(mTick);
        mState = IDLE;
    }

    public void pause() {
        if (mState != RUNNING) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        mMillisUntilFinished = Math.max(0, mStopTimeInFuture - SystemClock.uptimeMillis());
        mState = PAUSED;
    }

    /** Continues a paused countdown with the time that was left. */
    public void resume() {
        if (mState != PAUSED) {
            return;
        }
        run();
    }

    /** Back to the full time, stopped. */
    public void reset() {
        stop();
        mMillisUntilFinished = mMillisInFuture;
    }

    private void run() {
        mState = RUNNING;
        mStopTimeInFuture = SystemClock.uptimeMillis() + mMillisUntilFinished;
        mHandler.post(mTick);
    }
}
