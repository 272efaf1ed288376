/*
 * Opens a web page in a WebView under the standard title bar. onCreate applies an optional title,
 * enables JavaScript, installs a plain WebViewClient and loads the URL, falling back to a fixed
 * default when no URL extra is given. pageTitle and pageUrl are protected, so a subclass can
 * supply its own title and address without touching onCreate. onDestroy releases the WebView
 * before the activity itself is torn down.
 */
package com.selrelor.tv.business.userCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrelor.lite.R;
import com.selrelor.tv.base.TitleActivity;
import com.selrelor.tv.commen.ConstantValue;

/**
 * 网页：标题栏 + WebView。extra "url"（默认 ConstantValue.h5Url），"title"（默认清单 label）
 */
public class H5Activity extends TitleActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a non-empty title replaces the one set by TitleActivity, so the manifest label
        // stays otherwise.
        String title = pageTitle();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A WebViewClient makes link navigation load inside this WebView instead of being handed
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        String url = pageUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    protected String pageTitle() {
        return getIntent().getStringExtra("title");
    }

    protected String pageUrl() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty extra both resolve to ConstantValue.h5Url.
        return TextUtils.isEmpty(url) ? ConstantValue.h5Url : url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the view is released while the activity is still
        // intact.
        webView.destroy();
        super.onDestroy();
    }
}
