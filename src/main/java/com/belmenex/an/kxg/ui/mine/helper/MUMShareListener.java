/*
 * Umeng share callback that shows a toast through ToastUtil2 when a share finishes, fails or is
 * cancelled, and does nothing when it starts.
 */
package com.belmenex.an.kxg.ui.mine.helper;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import zzr.com.common.util.ToastUtil2;

public class MUMShareListener implements UMShareListener{
    @Override
    public void onStart(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        ToastUtil2.getInstance().show("");
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        ToastUtil2.getInstance().show("");
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
        ToastUtil2.getInstance().show("");
    }
}
