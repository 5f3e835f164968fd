/*
 * Builds and sends ranking requests for the user module. The static getListData fills a Rank with
 * user number, rank type and period, and getShareListData adds paging through a PagerBean. The
 * instance getListData sends either bean and types the reply as RichBean for RankPresenter.
 */
package com.belmenex.an.kxg.ui.contacts.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.Rank;
import com.belmenex.an.kxg.bean.RichBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.bean.base.PagerBean;
import com.belmenex.an.kxg.ui.contacts.contract.RankContract;

public class RankModel implements RankContract.Model{
    //获取列表数据
    @Override
    public Observable<BaseRespBean<RichBean>> getListData(BaseReqBean reqBean) {
        return  ApiRequest.request(reqBean, new TypeToken<BaseRespBean<RichBean>>() {});
    }

    /**
     * The name overloads the instance getListData, but this one is static and takes strings. It
     * returns a request bean, not an Observable.
     */
    public static BaseReqBean getListData(String member_user_no, String rank_type, String period_type) {
        Rank rank =new Rank();
        rank.setUser_no(member_user_no);
        rank.setRank_type(rank_type);
        rank.setPeriod_type(period_type);

        return ApiRequest.createReqBean(rank,
                ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.rank));
    }

    //分享人气资源接口
    public static BaseReqBean getShareListData(String member_user_no, int seq){
        //数据部分
        Rank rank =new Rank();
        // Only the user number is set; rank and period types stay unset for this request, which
        // goes out under the myFamily action.
        rank.setUser_no(member_user_no);

        //交互部分
        PagerBean pagerBean = new PagerBean();
        // Each page asks for AppConstant.defaultPageSize rows, and seq is copied into the pager as
        // given.
        pagerBean.setRows(AppConstant.defaultPageSize);
        pagerBean.setSeq(seq);
        //请求对象
        return ApiRequest.createPagerReqBean(rank, pagerBean,
                ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.myFamily));
    }
}
