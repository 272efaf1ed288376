package com.selrelor.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selrelor.lite.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.business.adv.AdvActivity;
import com.selrelor.tv.commen.BusEventCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvActivityTest {

    private final List<BaseBusEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(BaseBusEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private AdvActivity open(int comefrom) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvActivity.class).putExtra("comefrom", comefrom);
        return Robolectric.buildActivity(AdvActivity.class, intent).setup().get();
    }

    @Test
    public void watchedAdPostsWhereItCameFromAndCloses() {
        AdvActivity ad = open(1);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(events.isEmpty());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, events.size());
        assertEquals(BusEventCode.CODE_ADV_WATCHED, events.get(0).getCode());
        assertEquals(1, (int) events.get(0).getData());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void closingEarlyPostsNothing() {
        AdvActivity ad = open(0);
        ad.findViewById(R.id.adv_close).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(ad.isFinishing());
        assertTrue(events.isEmpty());
    }
}
