/*
 * Gives H5Activity its page title from the SHARETITLE intent extra and its address from the
 * SHAREURL extra; either one is null when the caller did not set it.
 */
package com.selrelor.tv.activity;

import com.selrelor.tv.business.userCenter.H5Activity;

/**
 * 推荐页广告行打开的网页：标题栏（SHARETITLE）+ WebView（SHAREURL）。
 * 调用方另传的 SHAREPIC、DramaId 不用。
 */
public class FindShareToWebActivity extends H5Activity {

    @Override
    protected String pageTitle() {
        return getIntent().getStringExtra("SHARETITLE");
    }

    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("SHAREURL");
    }
}
