package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's platform list SHARE_MEDIA (com.umeng.umsdk:share-core, not served):
 * the platforms this app offers.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
