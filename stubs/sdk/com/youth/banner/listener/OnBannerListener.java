package com.youth.banner.listener;

/**
 * Stand-in for youth banner 1.4's OnBannerListener (com.youth.banner:banner, not served): a click
 * on the page at position.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
