package com.belmenex.recreat.ui.subject.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.HostSubject;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.recreat.bean.SubDetailsBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.subject.contract.SubjectDetailsContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.net.HttpManager;

/**
 * Loads service details, places orders and sends follow requests, each through a fresh client
 * built on the same base path.
 */
public class SubjectDetailsModel implements SubjectDetailsContract.Model {
    @Override
    public l<BaseRespBean> getData(BaseReqBean reqBean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH).path("/").build()
                .request(reqBean,new a_2<BaseRespBean<SubDetailsBean>>(){}.getType());
    }

    @Override
    public l<BaseRespBean> getOrderData(BaseReqBean reqBean) {
        // The response is parsed as a raw BaseRespBean with no typed payload, so callers get no
        // order object back.
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH).path("/").build()
                .request(reqBean,new a_2<BaseRespBean>() {}.getType());
    }

    public static BaseReqBean getReqBean(int id){
        BaseReqBean baseReqBean =new BaseReqBean();
        HostSubject.ServicesBean s = new HostSubject.ServicesBean();
        s.setService_id(id);
        baseReqBean.setParam(s);
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.SERVICE_ALL_INFO_GET_BY_SRV_ID));
        return baseReqBean;
    }
    /**
     * Order request builder. The argument order is seller and then buyer, but the setters fill
     * buyer first, so keep the two ids apart when calling.
     */
    public static BaseReqBean getReqOrderBean(int sellId,int buyId,int serviceId,String unit,int number,String title,double total_money){
        BaseReqBean baseReqBean = new BaseReqBean();
        OrderBean ordersBean = new OrderBean();
        ordersBean.setUser_id_buy(buyId);
        ordersBean.setUser_id_sell(sellId);
        ordersBean.setService_id(serviceId);
        ordersBean.setUnit(unit);
        // The count named number is stored as charge_unit, while unit holds the unit label.
        ordersBean.setCharge_unit(number);
        // Every order built here is flagged as O2O, whatever the caller passes.
        ordersBean.setIs_o2o(true);
        ordersBean.setTitle(title);
        // total_money is stored as diamond_qty, so the total is sent under that field.
        ordersBean.setDiamond_qty(total_money);
        baseReqBean.setParam(ordersBean);
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE,ActionUtil.ORDER_SAVE));
        return baseReqBean;
    }
    @Override
    public l<BaseRespBean> getAddFriend(BaseReqBean params) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH).path("/").build()
                .request(params,new a_2<BaseRespBean>(){}.getType());
    }

    /**
     * userId1 is the one who follows and userId2 is the one being followed; swapping them reverses
     * who follows whom.
     */
    public static BaseReqBean getAddFriendBean(int userId1,int userId2){
        BaseReqBean reqBean = new BaseReqBean();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUser_id_from(userId1);
        userInfoBean.setUser_id_to(userId2);
        reqBean.setParam(userInfoBean);
        reqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER,ActionUtil.CONCERN_ADDNEW));
        return reqBean;
    }
}
