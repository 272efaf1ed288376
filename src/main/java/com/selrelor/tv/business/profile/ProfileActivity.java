/*
 * Shows a user's profile header and a three-tab selector built from intent extras. onCreate fills
 * the nickname, loads the avatar with Glide only when a URL was passed, registers this activity as
 * the click listener of every tab and selects the starting tab. Tab state lives only in the tabs
 * array: a click finds the tapped view's position and selectTab marks that one tab selected and
 * clears the rest.
 */
package com.selrelor.tv.business.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrelor.lite.R;
import com.selrelor.tv.base.TitleActivity;

/**
 * 个人主页：头像、昵称，三个标签 作品 / 关注 / 粉丝。
 * extra "nickname"、"avatar"（图片地址）、"index"（0 作品 / 1 关注 / 2 粉丝）；
 * 另传的 userId、funcCodeList、userType、comeType、gameId 不用。
 */
public class ProfileActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Position in this array is the tab index used by the "index" extra and by selectTab: 0 works,
     * 1 follow, 2 fans.
     */
    private View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.profile_nickname)).setText(getIntent().getStringExtra("nickname"));
        String avatar = getIntent().getStringExtra("avatar");
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into((ImageView) findViewById(R.id.profile_avatar));
        }
        tabs = new View[]{findViewById(R.id.profile_tab_works), findViewById(R.id.profile_tab_follow), findViewById(R.id.profile_tab_fans)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // A missing "index" extra falls back to 0, so the works tab starts selected.
        selectTab(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void onClick(View v) {
        // Compares by reference to turn the clicked view into its array position; a view not in
        // the array changes nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    /**
     * Sets every tab's selected state, so exactly one is on for 0 to 2; index 1 gives false, true,
     * false, and an out-of-range index such as 5 clears all three.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }
}
