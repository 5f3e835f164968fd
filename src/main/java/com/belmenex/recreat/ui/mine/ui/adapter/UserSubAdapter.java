/*
 * Lists a host's services in item_user_sub_list rows. Each row shows the service image loaded by
 * PictureGilde.onPreViewImage, its title, and a price line in diamonds per charge unit.
 */
package com.belmenex.recreat.ui.mine.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.bean.HostSubject;
import com.belmenex.recreat.util.AmountUtil;
import com.belmenex.recreat.util.PictureGilde;

import java.util.List;

import zzr.com.common.adapter.BaseListAdapter;
import zzr.com.common.adapter.BaseViewHolder;

public class UserSubAdapter extends BaseListAdapter<HostSubject.ServicesBean> {

    @BindView(R.id.user_sub_pic)
    ImageView userSubPic;

    @BindView(R.id.user_sub_pic_type)
    TextView userSubPicType;

    @BindView(R.id.user_details_o2o)
    TextView userDetailsO2o;

    @BindView(R.id.user_details_unit)
    TextView userDetailsUnit;

    public UserSubAdapter(List<HostSubject.ServicesBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_user_sub_list;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<HostSubject.ServicesBean> list, HostSubject.ServicesBean data, int position) {

        // getFile() must not be null, since its url is read without a check.
        PictureGilde.onPreViewImage(userSubPic, data.getFile().getUrl());
        userSubPicType.setText(data.getTitle());

        // Unlike OrderAdapter, the charge unit is appended as the bean holds it rather than
        // through AmountUtil.getCharge. The text reads amount plus amount unit, then "/", then the
        // charge unit and the unit.
        String aNumber = AmountUtil.getAmount(data.getDiamond_qty())+AmountUtil.getAmountUnit()+"/"+data.getCharge_unit()+data.getUnit();
        userDetailsUnit.setText(aNumber);
    }
}
