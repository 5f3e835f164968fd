/*
 * Handles a user's album through file-module actions. Static helpers put one id into a bean and
 * pair it with an action to make a BaseReqBean. The contract methods send such requests and return
 * Observables, parsed through TypeTokens, for listing, adding and deleting. Adding goes through
 * ApiRequest.upload, while listing and deleting use ApiRequest.request.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.Albums;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.AlbumContract;

public class AlbumModel implements AlbumContract.Model {
    @Override
    public Observable<BaseRespBean<Albums>> getLoadData(BaseReqBean reqData) {
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean<Albums>>() {
        });
    }

    @Override
    public Observable<BaseRespBean<AlbumBean>> getAddData(BaseReqBean reqData) {
        // Uses upload rather than request, and parses the reply as a single AlbumBean.
        return ApiRequest.upload(reqData, new TypeToken<BaseRespBean<AlbumBean>>() {
        });
    }

    @Override
    public Observable<BaseRespBean> getDelData(BaseReqBean reqData) {
        // Uses the raw BaseRespBean type, so only the envelope's own fields are parsed and no
        // typed data comes back.
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean>() {
        });
    }

    /**
     * Only file_id is set; the other AlbumBean fields keep their defaults.
     */
    public static BaseReqBean getCancelReqData(int file_id) {
        AlbumBean albumBean = new AlbumBean();
        albumBean.setFile_id(file_id);
        return ApiRequest.createRequest(albumBean, ActionNames.createActionBean(ActionNames.ModuleNames.fileModule, ActionNames.fileDeleteByFileId));
    }

    public static BaseReqBean getLoadReqData(int user_id) {
        UserInfoBean info = new UserInfoBean();
        info.setUser_id(user_id);
        return ApiRequest.createRequest(info, ActionNames.createActionBean(ActionNames.ModuleNames.fileModule, ActionNames.filesGetByMyUserId));
    }

}
