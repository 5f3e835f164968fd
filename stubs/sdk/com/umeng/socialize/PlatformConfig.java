package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng share's PlatformConfig (com.umeng.umsdk:share-core, not served): keeps the
 * app ids given for each platform.
 */
public class PlatformConfig {
    static final Map<SHARE_MEDIA, String> appIds = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        appIds.put(SHARE_MEDIA.WEIXIN, appId);
    }

    public static void setQQZone(String appId, String appKey) {
        appIds.put(SHARE_MEDIA.QQ, appId);
    }
}
