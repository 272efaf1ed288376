/**
 * Stand-in for the dyhdyh countdown timer (com.dyhdyh.support.countdowntimer.OnCountDownTimerListener):
 * the callbacks of CountDownTimerSupport.
 */
package com.dyhdyh.support.countdowntimer;

public interface OnCountDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();
}
