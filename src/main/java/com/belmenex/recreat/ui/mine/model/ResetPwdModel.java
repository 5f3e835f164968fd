package com.belmenex.recreat.ui.mine.model;

import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.bean.contract.BaseContract;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.Forget;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import zzr.com.common.http.HttpClient;

public class ResetPwdModel implements BaseContract.Model {


    public static BaseReqBean getReqData(String account, String oldPwd, String newPwd) {
        BaseReqBean<Forget> reqBean = new BaseReqBean<>();
        Forget forget = new Forget();
        forget.setTele_no(account);
        forget.setOld_pwd(oldPwd);
        forget.setNew_pwd(newPwd);
        reqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER, ActionUtil.USER_PWD_CHG));
        reqBean.setParam(forget);
        return reqBean;
    }


    @Override
    public Observable<BaseRespBean> getData(BaseReqBean reqBean) {
        return HttpClient.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .post(reqBean, new TypeToken<BaseRespBean>() {
                }.getType());
    }
}
