/*
 * Fetches the gifts received by a user through the giftReceiveByUserId action and parses the reply
 * as GiftsBean. The static helper builds that request with only user_id set, and getData sends it.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.GiftsBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.GiftContract;

public class GiftModel implements GiftContract.Model {
    @Override
    public Observable<BaseRespBean<GiftsBean>> getData(BaseReqBean reqData) {
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean<GiftsBean>>() {
        });
    }

    public static BaseReqBean getReqData(int user_id) {
        GiftsBean giftsBean = new GiftsBean();
        giftsBean.setUser_id(user_id);
        return ApiRequest.createRequest(giftsBean, ActionNames.createActionBean(ActionNames.ModuleNames.giftModule, ActionNames.giftReceiveByUserId));
    }
}
