/*
 * Opens the page whose address the starting intent carries under EXTRA_WEBSITE, in the WebView of
 * activity_advert, with UTF-8 as the default text encoding.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.webkit.WebView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.UiActivity;

/**
 * 广告页: shows the website of a home banner ad.
 */
public class AdvertActivity extends UiActivity {

    public static final String EXTRA_WEBSITE = "website";
    WebView webView;

    @Override
    public int getLayout() {
        return R.layout.activity_advert;
    }

    @Override
    public void init() {
        webView = (WebView) findViewById(R.id.advert_web_view);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Callers must put EXTRA_WEBSITE in the intent; it is read once here, when init runs.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_WEBSITE));
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }
}
