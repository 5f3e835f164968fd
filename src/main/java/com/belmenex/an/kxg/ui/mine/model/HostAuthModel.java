/*
 * Backs identity verification. getReqData loads the user's saved identity record, parsed as
 * HostAuth. The two photo methods each upload an image and parse the reply as AlbumBean. The
 * static getSubmitData saves the record with identitySave, carrying two card image ids as ints
 * beside the identity fields. The static and instance getSubmitData differ by parameter list, so
 * the argument types decide which one runs.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.HostAuth;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.HostAuthContract;

public class HostAuthModel implements HostAuthContract.Model {
    @Override
    public Observable<BaseRespBean<HostAuth>> getData(BaseReqBean reqData) {
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean<HostAuth>>() {
        });
    }

    @Override
    public Observable<BaseRespBean> getSubmitData(BaseReqBean reqData) {
        // Parses only the envelope, so a save returns status and no record.
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean>() {
        });
    }

    @Override
    public Observable<BaseRespBean<AlbumBean>> getPhotoAData(BaseReqBean reqData) {
        // Sends through upload, not request, in the same way as getPhotoBData.
        return ApiRequest.upload(reqData, new TypeToken<BaseRespBean<AlbumBean>>() {
        });
    }

    @Override
    public Observable<BaseRespBean<AlbumBean>> getPhotoBData(BaseReqBean reqData) {
        // Identical in body to getPhotoAData; the two are separate contract methods.
        return ApiRequest.upload(reqData, new TypeToken<BaseRespBean<AlbumBean>>() {
        });
    }

    public static BaseReqBean getReqData(int user_id) {
        UserInfoBean info = new UserInfoBean();
        info.setUser_id(user_id);
        return ApiRequest.createRequest(info, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.identityGetByUserId));
    }

    /**
     * Copies all six arguments into a HostAuth without checks, including identity_id and both card
     * ids.
     */
    public static BaseReqBean getSubmitData(int user_id, int identity_id, String identity_name, String identity_no, int cardFaceId, int cardBackId) {
        HostAuth hostAuth = new HostAuth();
        hostAuth.setUser_id(user_id);
        hostAuth.setIdentity_id(identity_id);
        hostAuth.setCard_face_id(cardFaceId);
        hostAuth.setCard_back_id(cardBackId);
        hostAuth.setIdentity_no(identity_no);
        hostAuth.setIdentity_name(identity_name);
        return ApiRequest.createRequest(hostAuth, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.identitySave));

    }
}
