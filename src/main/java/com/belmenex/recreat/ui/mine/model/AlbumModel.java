/*
 * Builds album requests and sends them through HttpManager to BASE_PATH with path "/".
 * getDelReqData prepares a delete request keyed by file id, which getDelData sends. getAddData
 * sends an upload: it adds a HeadersInterceptor built from UpPhotoUtil.getHeaders(bean), and it
 * sends UpPhotoUtil.map(bean) in place of the bean itself.
 */
package com.belmenex.recreat.ui.mine.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.AlbumBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.AlbumContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.UpPhotoUtil;
import com.belmenex.recreat.util.interceptor.HeadersInterceptor;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.HttpManager;

public class AlbumModel implements AlbumContract.Model {

    @Override
    public l<BaseRespBean> getAddData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .addInterceptor(new HeadersInterceptor(UpPhotoUtil.getHeaders(bean)))
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(UpPhotoUtil.map(bean), new a_2<BaseRespBean<AlbumBean>>() {
                }.getType());
    }

    @Override
    public l<BaseRespBean> getDelData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean>() {
                }.getType());
    }

    /**
     * Only file_id is set on the AlbumBean, and the act pairs FILE with FILE_DELETE_BY_FILE_ID.
     * Pass the result to getDelData.
     */
    public static BaseReqBean getDelReqData(int id ){
        BaseReqBean<AlbumBean> bean = new BaseReqBean<>();
        AlbumBean data = new AlbumBean();
        data.setFile_id(id);
        bean.setParam(data);
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.FILE,ActionUtil.FILE_DELETE_BY_FILE_ID));
        return bean;
    }
}
