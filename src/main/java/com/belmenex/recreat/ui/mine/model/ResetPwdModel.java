/*
 * Builds and sends a password-change request. getReqData puts the account into tele_no along with
 * the old and new passwords, under the user module's userPwdChg action. getData posts the request
 * to the root path of AppConstant.BASE_PATH through RxHttpBuilder with a NetworkInterceptor.
 */
package com.belmenex.recreat.ui.mine.model;

import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.recreat.bean.contract.BaseContract;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.Forget;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import com.http.RxHttpBuilder;

public class ResetPwdModel implements BaseContract.Model {


    public static BaseReqBean getReqData(String account, String oldPwd, String newPwd) {
        BaseReqBean<Forget> reqBean = new BaseReqBean<>();
        Forget forget = new Forget();
        forget.setTele_no(account);
        forget.setOld_pwd(oldPwd);
        forget.setNew_pwd(newPwd);
        reqBean.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.userPwdChg));
        reqBean.setParam(forget);
        return reqBean;
    }


    @Override
    public Observable<BaseRespBean> getData(BaseReqBean reqBean) {
        return RxHttpBuilder.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstant.BASE_PATH)
                .setUrl("/")

                .build()
                .post(reqBean, new TypeToken<BaseRespBean>() {
                }.getType());
    }
}
