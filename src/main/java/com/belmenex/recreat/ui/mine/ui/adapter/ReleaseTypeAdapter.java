/*
 * Shows each subject option as a label whose look follows the bean's selected flag. A selected
 * label gets white text on the selector background, and any other gets grey d9d9d9 text on the
 * normal background.
 */
package com.belmenex.recreat.ui.mine.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.bean.ConfigBean;

import java.util.List;

import zzr.com.common.adapter.BaseListAdapter;
import zzr.com.common.adapter.BaseViewHolder;

public class ReleaseTypeAdapter extends BaseListAdapter<ConfigBean.SubjectsBean> {

    @BindView(R.id.item_release_type_name)
    TextView itemTypeName;

    public ReleaseTypeAdapter(List<ConfigBean.SubjectsBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_release_type_list;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<ConfigBean.SubjectsBean> list, ConfigBean.SubjectsBean data, int position) {

        // Both branches set text colour and background, so each time a row is filled its look
        // depends only on isSeleted(). To change the highlight, the caller updates the beans and
        // has the rows filled again.
        if (data.isSeleted()){
            itemTypeName.setTextColor(mContext.getResources().getColor(R.color.white));
            itemTypeName.setBackgroundResource(R.drawable.release_type_text_bg_selector);
        }else {
            itemTypeName.setTextColor(mContext.getResources().getColor(R.color.color_gray_d9d9d9));
            itemTypeName.setBackgroundResource(R.drawable.release_type_text_bg_normal);
        }

        itemTypeName.setText(data.getTitle());

    }
}
