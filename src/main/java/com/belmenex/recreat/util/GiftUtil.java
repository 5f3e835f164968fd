/*
 * Covers three gift tasks: choosing a drawable for a gift name, building gift requests, and
 * caching the gift data the server returns. getReqData and getSendGiftData put a GiftBean into a
 * BaseReqBean and attach a GIFT module action. getData posts a request through HttpClient to
 * AppConstants.BASE_PATH and types the reply as BaseRespBean<GiftBean>. loadGiftData passes
 * getReqData's request to getData and stores a non-empty reply in ACache under
 * AppConstants.GIFT_DATA, which is the only way its result reaches the rest of the app.
 */
package com.belmenex.recreat.util;

import a.a.l;

import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.GiftBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import io.reactivex.functions.Consumer;
import zzr.com.common.net.HttpClient;
import zzr.com.common.utils.ACache;
import zzr.com.common.utils.ToastUtil;

public class GiftUtil {
    /**
     * 加载礼物图片
     */
    public static void setImageGift(ImageView img, String resource) {
        // resource must not be null, since equals is called on it. A name that matches none of the
        // six branches leaves the ImageView's current image unchanged. "sleep" maps to
        // icon_gift_love and "diamond" maps to icon_gift_ring.
        if (resource.equals("rose")) {
            img.setImageResource(R.drawable.icon_gift_rose);
        } else if (resource.equals("kiss")) {
            img.setImageResource(R.drawable.icon_gift_kiss);
        } else if (resource.equals("sleep")) {
            img.setImageResource(R.drawable.icon_gift_love);
        } else if (resource.equals("diamond")) {
            img.setImageResource(R.drawable.icon_gift_ring);
        } else if (resource.equals("car")) {
            img.setImageResource(R.drawable.icon_gift_car);
        } else if (resource.equals("house")) {
            img.setImageResource(R.drawable.icon_gift_house);
        }
    }

    /**
     * 礼物数据请求
     */
    public static l<BaseRespBean> getData(BaseReqBean obj) {
        // The anonymous TypeToken subclass keeps the generic type BaseRespBean<GiftBean> at
        // runtime, so the reply's data can be deserialized as a GiftBean even though callers
        // receive the raw BaseRespBean type.
        return HttpClient.builder()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build().request(obj,
                        new TypeToken<BaseRespBean<GiftBean>>() {
                        }.getType());
    }

    /**
     * 建立礼物数据请求参数
     *
     * user_id 为 -1 时获取礼物列表，否则获取该用户收到的礼物
     */
    private static BaseReqBean getReqData(int user_id) {
        BaseReqBean<GiftBean> baseReqBean = new BaseReqBean<>();
        GiftBean giftBean = new GiftBean();
        giftBean.setUser_id(user_id);

        baseReqBean.setParam(giftBean);

        // user_id is sent even when it is -1. For example, getReqData(-1) asks for the gift list
        // with GIFT_LIST_GET, while getReqData(42) asks for the gifts received by user 42 with
        // GIFT_RECEIVE_BY_USER_ID.
        if (user_id == -1) {
            baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.GIFT, ActionUtil.GIFT_LIST_GET));
        } else {
            baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.GIFT, ActionUtil.GIFT_RECEIVE_BY_USER_ID));
        }

        return baseReqBean;
    }

    /**
     * 网络获取统一礼物数据
     */
    public static void loadGiftData(int user_id) {
        l<BaseRespBean> response = getData(getReqData(user_id));
        response.subscribe(new Consumer<BaseRespBean>() {
            @Override
            public void accept(BaseRespBean baseRespBean) throws Exception {
                if (baseRespBean.isOk()) {
                    // The cast depends on the GiftBean TypeToken in getData. A reply is cached
                    // only when it is ok and holds at least one gift. An empty or missing list
                    // shows a toast and leaves any earlier cached value in place.
                    GiftBean giftBean = (GiftBean) baseRespBean.getData();
                    if (null != giftBean && null != giftBean.getGifts() && giftBean.getGifts().size() > 0) {
                        ACache.get(App.getInstance()).putObject(AppConstants.GIFT_DATA, giftBean);
                    } else {
                        ToastUtil.show("保存到本地出错，没有获取到礼物");
                    }
                } else {
                    ToastUtil.show(baseRespBean.getMessage());
                }
            }
        });
    }

    /**
     * 建立赠送礼物请求参数
     */
    public static BaseReqBean getSendGiftData(String fromNo, String toNo, GiftBean.Gifts gifts) {
        // This method only builds the request, which getData can send. Sender and receiver are
        // identified by user number strings rather than the int user_id used for listing.
        BaseReqBean<GiftBean> baseReqBean = new BaseReqBean<>();
        GiftBean giftBean = new GiftBean();
        giftBean.setUser_no_send(fromNo);
        giftBean.setUser_no_rcv(toNo);
        giftBean.setGift(gifts);

        baseReqBean.setParam(giftBean);
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.GIFT, ActionUtil.GIFT_SEND));

        return baseReqBean;
    }
}
