/*
 * Fetches the gifts a user has received. getReqData builds a GIFT/GIFT_RECEIVE_BY_USER_ID request
 * for a user id, and getData posts it through HttpManager with the reply read as
 * BaseRespBean<GiftBean>.
 */
package com.belmenex.recreat.ui.mine.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.GiftBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.BaseContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.HttpManager;

public class GiftModel implements BaseContract.Model {
    @Override
    public l<BaseRespBean> getData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean<GiftBean>>() {
                }.getType());
    }

    /**
     * Only user_id is set. Hand the result to getData.
     */
    public static BaseReqBean getReqData(int id ){
        BaseReqBean<GiftBean> bean = new BaseReqBean<>();
        GiftBean data = new GiftBean();
        data.setUser_id(id);
        bean.setParam(data);
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.GIFT,ActionUtil.GIFT_RECEIVE_BY_USER_ID));
        return bean;
    }
}
