/*
 * Displays a web page, titled as the service agreement, whose address comes from the launching
 * intent's EXTRA_URL extra; the nickname screen passes a local asset page this way.
 */
package com.belmenex.an.kxg.ui.main.activity;

import android.webkit.WebView;

import com.belmenex.an.kxg.R;

import com.belmenex.an.kxg.base.UiActivity;

/**
 * 服务协议.
 */
public class PactActivity extends UiActivity{

    /**
     * Key for the page address; it is public and static so callers can put it on the intent before
     * starting this screen.
     */
    public static String EXTRA_URL = "web_url";
    WebView webView;
    String url;
    @Override
    public int getLayout() {
        return R.layout.activity_advert;
    }

    @Override
    public void init() {
        webView = (WebView) findViewById(R.id.advert_web_view);
        url = getIntent().getStringExtra(EXTRA_URL);
        webView.loadUrl(url);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("服务协议");
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }
}
