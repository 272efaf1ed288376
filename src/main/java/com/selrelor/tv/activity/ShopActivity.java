/*
 * Shop screen with three tabs. Each tab's fragment is found by the tag shop_tab_ plus its index,
 * so selectTab reuses any fragment the fragment manager already holds, such as one restored after
 * the activity is recreated, instead of adding a second. selectTab hides the old tab and adds or
 * shows the new one. It calls onSupportInvisible and onSupportVisible only on fragments whose
 * views exist. When the new tab's view is not ready yet, visiblePending defers onSupportVisible
 * until onStart.
 */
package com.selrelor.tv.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.selrelor.lite.R;
import com.selrelor.tv.Fragment.ShopCoinFragment;
import com.selrelor.tv.Fragment.ShopDayFragment;
import com.selrelor.tv.Fragment.ShopDiamondFragment;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseFiveFragment;

/**
 * 商店：体力 / 金币 / 钻石 三个标签。int extra "indextable" 选开始的标签（0 体力，1 金币，2 钻石，默认 0）。
 * 切换时显示 / 隐藏标签页，并在其视图建好后调用 onSupportVisible / onSupportInvisible。
 */
public class ShopActivity extends BaseActivity {

    private static final String TAG_PREFIX = "shop_tab_";

    private View[] tabs;
    /**
     * -1 until the first selectTab; getTabFragment(-1) finds nothing, so no old tab is hidden.
     */
    private int currentIndex = -1;
    /** 开始的标签页视图要到 onStart 才建好，那时再通知它显示 */
    private boolean visiblePending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity);
        initView();
        setListener();
        // An index outside 0–2, such as 5, still creates ShopDayFragment through the default
        // branch of newTabFragment, but no tab is marked selected and the tag becomes shop_tab_5.
        selectTab(getIntent().getIntExtra("indextable", 0));
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_text)).setText(R.string.shop_title);
        tabs = new View[]{findViewById(R.id.shop_tab_power), findViewById(R.id.shop_tab_coin), findViewById(R.id.shop_tab_diamond)};
    }

    @Override
    public void setListener() {
        findViewById(R.id.title_back).setOnClickListener(this);
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Delivers the deferred visibility call once the view exists and clears the flag, so later
        // onStart calls do not repeat it.
        BaseFiveFragment current = getTabFragment(currentIndex);
        if (visiblePending && current != null && current.getView() != null) {
            visiblePending = false;
            current.onSupportVisible();
        }
    }

    private BaseFiveFragment getTabFragment(int index) {
        // Returns null when no fragment carries that tag, which includes index -1.
        return (BaseFiveFragment) getSupportFragmentManager().findFragmentByTag(TAG_PREFIX + index);
    }

    private BaseFiveFragment newTabFragment(int index) {
        // Any index other than 1 or 2 falls through to the power tab.
        switch (index) {
            case 1:
                return ShopCoinFragment.newInstance();
            case 2:
                return ShopDiamondFragment.newInstance();
            default:
                return ShopDayFragment.newInstance();
        }
    }

    private void selectTab(int index) {
        if (index == currentIndex) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        BaseFiveFragment old = getTabFragment(currentIndex);
        BaseFiveFragment target = getTabFragment(index);
        FragmentTransaction ft = fm.beginTransaction();
        if (old != null) {
            ft.hide(old);
        }
        if (target == null) {
            target = newTabFragment(index);
            ft.add(R.id.shop_container, target, TAG_PREFIX + index);
        } else {
            ft.show(target);
        }
        // Applied at once, so the getView checks below see the committed state.
        ft.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentIndex = index;
        // A hidden tab whose view was never built gets no invisible call.
        if (old != null && old.getView() != null) {
            old.onSupportInvisible();
        }
        // If the target's view is not built yet, the visible call waits for onStart.
        if (target.getView() != null) {
            visiblePending = false;
            target.onSupportVisible();
        } else {
            visiblePending = true;
        }
    }
}
