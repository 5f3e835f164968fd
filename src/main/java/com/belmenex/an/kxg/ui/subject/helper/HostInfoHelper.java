/*
 * Builds new ServiceBean objects for orders and calls from a service listing and a user. Each
 * method reads a few fields from its inputs and returns a fresh bean without calling any setter on
 * the inputs.
 */
package com.belmenex.an.kxg.ui.subject.helper;

import android.support.v4.app.FragmentActivity;

import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.UserInfoBean;

/**
 * 主播界面逻辑
 */
public class HostInfoHelper {
    private String TAG = "HostInfoHelper";

    /**
     * 配置订单
     */
    public static ServiceBean getPlaceOrder(ServiceBean serviceBean, UserInfoBean mUserInfo){
        // The buyer id comes from mUserInfo and the seller id from the listing's user_id. is_o2o
        // is always set true, and a null mUserInfo throws on the next line.
        ServiceBean mSolveBean = new ServiceBean();
        mSolveBean.setUser_id_buy(mUserInfo.getUser_id());
        mSolveBean.setUser_id_sell(serviceBean.getUser_id());
        mSolveBean.setService_id(serviceBean.getService_id());
        mSolveBean.setUnit(serviceBean.getUnit());
        mSolveBean.setCharge_unit(serviceBean.getCharge_unit());
        mSolveBean.setIs_o2o(true);
        mSolveBean.setTitle(serviceBean.getTitle());
        mSolveBean.setDiamond_qty(serviceBean.getDiamond_qty());
        mSolveBean.setUser(serviceBean.getUser());
        return mSolveBean;
    }
    /**
     * 配置视频通话所需的服务数据
     */
    @Deprecated
    public static ServiceBean getDialVideo(ServiceBean serviceBean, FragmentActivity mUserInfo){
        ServiceBean mSolveBean = new ServiceBean();
        mSolveBean.setDiamond_qty(serviceBean.getDiamond_qty());
        mSolveBean.setCharge_unit(serviceBean.getCharge_unit());

        UserInfoBean userBean  = new UserInfoBean();
        // Only the id, number and seller flag of the listing's user are copied into a new
        // UserInfoBean, so serviceBean.getUser() must be non-null here.
        userBean.setUser_id(serviceBean.getUser().getUser_id());
        userBean.setUser_no(serviceBean.getUser().getUser_no());
        userBean.setIs_seller(serviceBean.getUser().isIs_seller());
        mSolveBean.setUser(userBean);
        return mSolveBean;
    }

}
