/*
 * Hosts the three bottom tabs in one container. Each tab's fragment is created once in onCreate,
 * added to the container the first time its tab is selected, and only hidden or shown after that.
 * selectTab, onResume and onPause share currentIndex and resumed, so only the shown fragment gets
 * onSupportVisible, and only while the activity is resumed. An EventBus subscription, registered
 * in onCreate and removed in onDestroy, lets other screens show the bottom bar, jump to the first
 * tab, or open a share panel whose buttons act on the last ShareBean received.
 */
package com.selrelor.tv.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;

import com.selrelor.lite.R;
import com.selrelor.tv.Fragment.FindFragment;
import com.selrelor.tv.Fragment.FocusFragment;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.base.BaseFragment;
import com.selrelor.tv.bean.ShareBean;
import com.selrelor.tv.business.userCenter.UserCenterFragment;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.popup.VideoPlaySharePop;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.ShareUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页：底部三个标签 推荐 / 关注 / 我的。切换标签时显示/隐藏对应页面，并调用它的 onSupportVisible/onSupportInvisible
 * （本页回到前台或离开时也调用）。
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private View[] tabs;
    private Fragment[] fragments;
    private View bottomBar;
    /**
     * -1 means no tab is shown yet; selectTab(0) in onCreate changes it to 0.
     */
    private int currentIndex = -1;
    /**
     * True between onResume and onPause. While it is false, selectTab only swaps fragments and
     * leaves the visibility calls to onResume, so no fragment is told it is visible during
     * onCreate.
     */
    private boolean resumed = false;
    private ShareUtils shareUtils;
    /**
     * Set by each XUKAN_SHARE event and read by the share buttons; it is null until the first such
     * event arrives.
     */
    private ShareBean shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomBar = findViewById(R.id.main_bottom_bar);
        tabs = new View[]{findViewById(R.id.main_tab_find), findViewById(R.id.main_tab_focus), findViewById(R.id.main_tab_mine)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Same order as tabs, so index i in both arrays refers to the same tab.
        fragments = new Fragment[]{FindFragment.newInstance(), FocusFragment.newInstance(), UserCenterFragment.newInstance()};
        shareUtils = new ShareUtils(this);
        EventBus.getDefault().register(this);
        // Runs before resumed becomes true, so tab 0 is added without onSupportVisible; onResume
        // sends that call later.
        selectTab(0);
    }

    /** 推荐页的视图在 onStart 里建好，之后让它加载列表 */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESH_HOME));
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity; a view that is not one of the tabs selects
        // nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int index) {
        // Selecting the current tab again does nothing, so repeated clicks do not send the
        // visibility calls again.
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments[currentIndex]);
        }
        // The first selection adds the fragment and later ones only show it, so its state and
        // views survive tab switches.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_container, fragments[index]);
        }
        // commitNow applies the hide, show or add before the visibility calls below run.
        transaction.commitNow();
        if (resumed) {
            // With currentIndex at -1, setSupportVisible returns at once, so only the new tab is
            // marked visible. Moving from tab 0 to tab 2 sends invisible to 0 and then visible to
            // 2.
            setSupportVisible(currentIndex, false);
            setSupportVisible(index, true);
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentIndex = index;
    }

    /**
     * Calls into whichever of the two base classes the fragment extends; a fragment of neither
     * type gets no call, and a negative index is ignored.
     */
    private void setSupportVisible(int index, boolean visible) {
        if (index < 0) {
            return;
        }
        Fragment fragment = fragments[index];
        if (fragment instanceof BaseFiveFragment) {
            if (visible) {
                ((BaseFiveFragment) fragment).onSupportVisible();
            } else {
                ((BaseFiveFragment) fragment).onSupportInvisible();
            }
        } else if (fragment instanceof BaseFragment) {
            if (visible) {
                ((BaseFragment) fragment).onSupportVisible();
            } else {
                ((BaseFragment) fragment).onSupportInvisible();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Pairs with the resumed check in selectTab: the current tab becomes visible together with
        // the activity.
        setSupportVisible(currentIndex, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // The current tab becomes invisible whenever the activity pauses.
        setSupportVisible(currentIndex, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {
            // Only shows the bar; no event handled here hides it.
            case BOTTOM_VISIBLENOANIMA:
                bottomBar.setVisibility(View.VISIBLE);
                break;
            case CODE_BINGE_FIND:
                selectTab(0);
                break;
            case XUKAN_SHARE:
                shareBean = (ShareBean) busEvent.getData();
                // Opens the share panel at the bottom centre of the window.
                new VideoPlaySharePop(this, shareClick, 0, 0).showAtLocation(bottomBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /** 分享面板的各个目标（面板点击后自己关闭） */
    private final View.OnClickListener shareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each button id maps to one share target; unknown ids do nothing.
            switch (v.getId()) {
                case R.id.weixin:
                    shareUtils.toWeiXin(0, shareBean);
                    break;
                case R.id.pengyouquan:
                    shareUtils.toWeiXin(1, shareBean);
                    break;
                case R.id.qq:
                    shareUtils.shareToQQ(shareBean);
                    break;
                case R.id.kongjian:
                    shareUtils.shareToQZone(shareBean);
                    break;
                case R.id.xinlang:
                    shareUtils.shareToWeibo(shareBean);
                    break;
                case R.id.jubao:
                    // The report button opens JuBaoActivity instead of sharing.
                    Intents.startActivity(MainActivity.this, JuBaoActivity.class);
                    break;
                case R.id.fuzhi:
                    shareUtils.toFuZhi(shareBean);
                    break;
            }
        }
    };
}
