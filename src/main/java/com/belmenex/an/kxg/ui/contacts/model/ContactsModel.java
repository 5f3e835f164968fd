/*
 * Builds request beans for the user module's concern list and concern deletion, and sends them
 * through ApiRequest with a Gson type for each reply. The static builders make the BaseReqBean
 * that a caller then passes to getListData or getDelData to get an Observable of the reply.
 */
package com.belmenex.an.kxg.ui.contacts.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.Contacts;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.contacts.contract.ContactsContract;

public class ContactsModel implements ContactsContract.Model{
    //获取列表数据
    @Override
    public Observable<BaseRespBean<Contacts>> getListData(BaseReqBean reqBean) {
        // The anonymous TypeToken subclass keeps the generic Contacts type at runtime, so the
        // reply's data can be parsed into it.
        return  ApiRequest.request(reqBean, new TypeToken<BaseRespBean<Contacts>>() {});
    }

    //获取删除的数据
    @Override
    public Observable<BaseRespBean> getDelData(BaseReqBean reqBean) {
        // The raw BaseRespBean token gives the data part no specific type; a delete reply is read
        // only for its status and message.
        return  ApiRequest.request(reqBean, new TypeToken<BaseRespBean>() {});
    }

    public static BaseReqBean getReqListData(int userId) {
        UserInfoBean userInfoBean = new UserInfoBean();
        // Only the user id is set on an otherwise empty UserInfoBean, which becomes the data part
        // of the request.
        userInfoBean.setUser_id(userId);

        return ApiRequest.createReqBean(userInfoBean,
                ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.concernListGetByUserId));
    }

    public static BaseReqBean getReqDelData(int concern_id) {
        UserInfoBean userInfoBean = new UserInfoBean();
        // Only the concern id is filled in; it picks the entry that the concernDelete action
        // removes.
        userInfoBean.setConcern_id(concern_id);

        return ApiRequest.createReqBean(userInfoBean,
                ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.concernDelete));
    }
}
