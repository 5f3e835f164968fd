/*
 * Sends contact-list and contact-delete requests to the server and builds the request beans they
 * need. Callers build a bean with getReqListData or getReqDelData and pass it to getListData or
 * getDelData, and each of these returns an observable of the parsed response. Both requests go to
 * the same base URL and path "/", so the action set on the bean is what selects the operation.
 */
package com.belmenex.recreat.ui.contacts.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.Contacts;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.contacts.contract.ContactsContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import java.lang.reflect.Type;

import zzr.com.common.http.HttpManager;

public class ContactsModel implements ContactsContract.Model {

    @Override
    public Observable<BaseRespBean> getListData(BaseReqBean reqBean) {

        // The anonymous TypeToken subclass keeps the generic argument, so the response's data is
        // parsed as Contacts; getDelData passes the plain BaseRespBean type instead.
        Type reqType = new TypeToken<BaseRespBean<Contacts>>() {}.getType();

        // Each call adds a new NetworkInterceptor and rebuilds the request chain starting from the
        // HttpManager singleton.
        return HttpManager.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/").build()
                .request(reqBean, reqType);
    }

    @Override
    public Observable<BaseRespBean> getDelData(BaseReqBean reqBean) {

        Type reqType = new TypeToken<BaseRespBean>() {}.getType();

        return HttpManager.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/").build()
                .request(reqBean, reqType);
    }

    /**
     * The user id goes into a UserInfoBean as the request parameter, paired with the user module's
     * concern-list action.
     */
    public static BaseReqBean getReqListData(int uid){

        BaseReqBean req = new BaseReqBean();

        UserInfoBean bean = new UserInfoBean();
        bean.setUser_id(uid);

        req.setParam(bean);
        req.setAct(ActionUtil.getActionBean(
                ActionUtil.Module.USER, ActionUtil.CONCERN_LIST_GET_BY_USER_ID));

        return req;
    }

    /**
     * The concern id travels in a Contacts.Users bean, paired with the user module's
     * concern-delete action.
     */
    public static BaseReqBean getReqDelData(int concernId){

        BaseReqBean req = new BaseReqBean();

        Contacts.Users u = new Contacts.Users();
        u.setConcern_id(concernId);

        req.setParam(u);
        req.setAct(ActionUtil.getActionBean(
                ActionUtil.Module.USER, ActionUtil.CONCERN_DELETE));

        return req;
    }
}
