/*
 * Serves three calls for the service-detail screen through RxHttpBuilder, each posting to the base
 * path and returning an Observable. The static builders make the matching request beans: service
 * info by id, order save, and a follow between two users. Only getData reads its reply into a
 * specific payload type (SubDetailsBean); order and add-friend replies stay a plain BaseRespBean.
 * Each call builds its own client and NetworkInterceptor, so the calls share no state.
 */
package com.belmenex.recreat.ui.subject.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.recreat.bean.SubDetailsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.subject.contract.SubjectDetailsContract;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import com.http.RxHttpBuilder;

public class SubjectDetailsModel implements SubjectDetailsContract.Model {
    @Override
    public Observable<BaseRespBean> getData(BaseReqBean reqBean) {
        return RxHttpBuilder.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstant.BASE_PATH).setUrl("/").build()
                .post(reqBean,new TypeToken<BaseRespBean<SubDetailsBean>>(){}.getType());
    }

    /**
     * The reply is left as a plain BaseRespBean, so callers get no typed order payload from this
     * call.
     */
    @Override
    public Observable<BaseRespBean> getOrderData(BaseReqBean reqBean) {
        return RxHttpBuilder.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstant.BASE_PATH).setUrl("/").build()
                .post(reqBean,new TypeToken<BaseRespBean>() {}.getType());
    }

    /**
     * Only service_id is set, with the SERVICE module's full-info action; there is no pager.
     */
    public static BaseReqBean getReqBean(int id){
        BaseReqBean baseReqBean =new BaseReqBean();
        ServiceBean s = new ServiceBean();
        s.setService_id(id);
        baseReqBean.setParam(s);
        baseReqBean.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.serviceAllInfoGetBySrvId));
        return baseReqBean;
    }
    /**
     * The first argument is the seller and the second the buyer, so getReqOrderBean(5, 9, …) sets
     * user_id_sell 5 and user_id_buy 9. number is stored as charge_unit, total_money as
     * diamond_qty, and is_o2o is always true.
     */
    public static BaseReqBean getReqOrderBean(int sellId,int buyId,int serviceId,String unit,int number,String title,double total_money){
        BaseReqBean baseReqBean = new BaseReqBean();
        OrderBean ordersBean = new OrderBean();
        ordersBean.setUser_id_buy(buyId);
        ordersBean.setUser_id_sell(sellId);
        ordersBean.setService_id(serviceId);
        ordersBean.setUnit(unit);
        ordersBean.setCharge_unit(number);
        ordersBean.setIs_o2o(true);
        ordersBean.setTitle(title);
        ordersBean.setDiamond_qty(total_money);
        baseReqBean.setParam(ordersBean);
        baseReqBean.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule,ActionNames.orderSave));
        return baseReqBean;
    }
    /**
     * This fulfils the add-friend call inherited from AddFriendContract.Model, using the same
     * client setup as the other two calls.
     */
    @Override
    public Observable<BaseRespBean> getAddFriend(BaseReqBean params) {
        return RxHttpBuilder.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstant.BASE_PATH).setUrl("/").build()
                .post(params,new TypeToken<BaseRespBean>(){}.getType());
    }

    /**
     * userId1 becomes user_id_from and userId2 becomes user_id_to, under the user module's
     * concernAddnew action, so swapping the arguments reverses the direction.
     */
    public static BaseReqBean getAddFriendBean(int userId1,int userId2){
        BaseReqBean reqBean = new BaseReqBean();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUser_id_from(userId1);
        userInfoBean.setUser_id_to(userId2);
        reqBean.setParam(userInfoBean);
        reqBean.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.userModule,ActionNames.concernAddnew));

        return reqBean;
    }
}
