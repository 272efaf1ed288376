/**
 * Stand-in for the ad service's ad screen (the ad SDK is not rebuilt): a placeholder ad
 * (a coloured block "广告") with a 5 s countdown and a "关闭" button.
 * 倒计时走完算看完广告：发 CODE_ADV_WATCHED，data 为启动时的 int extra "comefrom"（默认 0），然后关闭。
 * 提前关闭（关闭按钮或返回键）什么都不发。
 */
package com.selrelor.tv.business.adv;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selrelor.lite.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;

import org.greenrobot.eventbus.EventBus;

public class AdvActivity extends Activity {

    private static final int SECONDS = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView countdownText;
    private int left = SECONDS;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            left--;
            if (left > 0) {
                countdownText.setText(left + "s");
                handler.postDelayed(this, 1000);
                return;
            }
            BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_ADV_WATCHED);
            event.setData(Integer.valueOf(getIntent().getIntExtra("comefrom", 0)));
            EventBus.getDefault().post(event);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv);
        countdownText = (TextView) findViewById(R.id.adv_countdown);
        countdownText.setText(left + "s");
        findViewById(R.id.adv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
