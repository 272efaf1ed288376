package com.selrelor.tv.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.selrelor.lite.R;

/**
 * 首页：底部三个标签 推荐 / 关注 / 我的
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private View[] tabs;
    private int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new View[]{findViewById(R.id.main_tab_find), findViewById(R.id.main_tab_focus), findViewById(R.id.main_tab_mine)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int index) {
        if (index == currentIndex) {
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
