/*
 * Supplies one TextView per ReviewBean. Each bind sets the label text, selected state and colour
 * from the bean, so toggling a bean's selection and notifying a data change is enough to restyle
 * its label.
 */
package com.belmenex.an.kxg.ui.subject.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.ReviewBean;

import java.util.List;

/**
 * Preset review labels for TabLabelLayout; a selected label is shown in the main color.
 */
public class ReviewLabelAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReviewBean> mList;

    public ReviewLabelAdapter(Context context, List<ReviewBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero labels.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ReviewBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when given one. The root of item_review_label must be a TextView or
        // this cast throws.
        TextView label = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_review_label, parent, false));
        ReviewBean bean = mList.get(position);
        label.setText(bean.getContent());
        // Selected state and colour are both reset on every bind, so a reused view never keeps
        // another bean's look.
        label.setSelected(bean.isSelected());
        label.setTextColor(ContextCompat.getColor(mContext, bean.isSelected() ? R.color.main_color : R.color.gray_text_color));
        return label;
    }
}
