package com.belmenex.recreat.ui.mine.helper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.AliPay;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import com.http.RxHttpBuilder;
import zzr.com.common.util.ToastUtil;

public class VideoHelper {

    UserInfoBean mInfoBean;

    public VideoHelper(UserInfoBean infoBean) {
        mInfoBean=infoBean;
    }

    public void call(boolean isCheck) {
        loadData(getReqData(isCheck)).subscribe(new Consumer<BaseRespBean>() {
            @Override
            public void accept(BaseRespBean baseRespBean) throws Exception {
                if (baseRespBean.isOk()) {
                    ToastUtil.show("设置成功");
                } else {
                    ToastUtil.show(baseRespBean.getMessage());
                }
            }
        });
    }
    private Observable<BaseRespBean> loadData(BaseReqBean reqBean) {
        return RxHttpBuilder.getInstance().addInterceptor(new NetworkInterceptor()).baseUrl(AppConstant.BASE_PATH).setUrl("/").build()
                .post(reqBean, new TypeToken<BaseRespBean<AliPay>>() {}.getType());
    }

    private BaseReqBean getReqData(boolean isCheck) {
        BaseReqBean baseReqBean= new BaseReqBean();
        UserInfoBean data = new UserInfoBean();
        data.setUser_id(mInfoBean.getUser_id());
        data.setIs_rcv_video(isCheck);
        baseReqBean.setParam(data);
        baseReqBean.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.userVideoDisturb));
        return baseReqBean;
    }

}
