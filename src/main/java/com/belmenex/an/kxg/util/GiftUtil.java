/*
 * Gift support: maps gift type names to icons, builds gift-list and send-gift requests, and loads
 * gifts from the server into the ACache entry under AppConstant.giftListKey. loadGiftData uses
 * getReqData to choose the action and getData to issue the request, then stores a non-empty result
 * or shows a toast.
 */
package com.belmenex.an.kxg.util;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.Gift;
import com.belmenex.an.kxg.bean.GiftsBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

import zzr.com.common.util.ACache;
import zzr.com.common.util.ToastUtil;

/**
 * 礼物帮助类
 */
public class GiftUtil {

    /**
     * 设置礼物图片
     */
    public static void setImageGift(ImageView imageView, String type) {
        // type must not be null because equals is called on it; an unrecognised type leaves the
        // view's current image unchanged.
        if (type.equals("rose")) {
            imageView.setImageResource(R.drawable.icon_gift_rose);
        } else if (type.equals("kiss")) {
            imageView.setImageResource(R.drawable.icon_gift_kiss);
        } else if (type.equals("sleep")) {
            imageView.setImageResource(R.drawable.icon_gift_love);
        } else if (type.equals("diamond")) {
            imageView.setImageResource(R.drawable.icon_gift_ring);
        } else if (type.equals("car")) {
            imageView.setImageResource(R.drawable.icon_gift_car);
        } else if (type.equals("house")) {
            imageView.setImageResource(R.drawable.icon_gift_house);
        }
    }


    /**
     * The TypeToken makes ApiRequest parse the reply as BaseRespBean<GiftsBean>.
     */
    public static Observable<BaseRespBean<GiftsBean>> getData(BaseReqBean baseReqBean) {
        return ApiRequest.request(baseReqBean, new TypeToken<BaseRespBean<GiftsBean>>() {
        });
    }

    private static BaseReqBean getReqData(int user_id) {
        BaseReqBean baseReqBean = new BaseReqBean();
        GiftsBean giftsBean = new GiftsBean();
        giftsBean.setUser_id(user_id);
        baseReqBean.setParam(giftsBean);
        // -1 selects the full gift-list action and any other id asks for the gifts that user
        // received; both send user_id in the param.
        if (user_id == -1) {
            baseReqBean.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.giftModule,
                    ActionNames.giftListGet));
        } else {
            baseReqBean.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.giftModule,
                    ActionNames.giftReceiveByUserId));
        }
        return baseReqBean;
    }

    /**
     * 加载礼物
     *
     * @param user_id 用户id
     */
    public static void loadGiftData(int user_id) {
        GiftUtil.getData(getReqData(user_id)).subscribe(new ResultSubscriber<BaseRespBean<GiftsBean>>() {
            // Kept from onStart so onFail can reach the subscription.
            Disposable disposable;

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                disposable = d;
            }

            @Override
            protected void onFail(String errorMsg) {
                if (disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

            @Override
            public void onNext(BaseRespBean data) {
                if (data.isOk()) {
                    GiftsBean giftsBean = (GiftsBean) data.getData();
                    // Both request kinds write to the same cache key, so loading one user's
                    // received gifts replaces a stored full list and vice versa.
                    if (giftsBean != null && giftsBean.getGifts() != null && giftsBean.getGifts().size() > 0) {
                        ACache.get(App.getInstance()).put(AppConstant.giftListKey, giftsBean);
                    } else {
                        // An ok response with no gifts is reported and nothing is cached, so any
                        // earlier cached list stays.
                        ToastUtil.show("保存到本地出错，没有获取到礼物");
                    }
                } else {
                    // Non-ok responses show the server's message and leave the cache untouched.
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }

    /**
     * 获取送出礼物参数
     *
     * @param mySendNo 自己
     * @param userNo   用户号
     * @param gift     礼物
     * @return {@link BaseReqBean}
     */
    public static BaseReqBean getSendGiftData(String mySendNo, String userNo, Gift gift) {
        // Only builds the request bean with sender number, receiver number and gift under the send
        // action; nothing is sent here.
        BaseReqBean<GiftsBean> baseReqBean = new BaseReqBean();
        GiftsBean giftsBean = new GiftsBean();
        giftsBean.setUser_no_send(mySendNo);
        giftsBean.setUser_no_rcv(userNo);
        giftsBean.setGift(gift);
        baseReqBean.setParam(giftsBean);
        baseReqBean.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.giftModule,
                ActionNames.giftSend));
        return baseReqBean;
    }


}
