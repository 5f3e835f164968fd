/*
 * Lists Subject categories as selectable labels, styling each one from its own isSelected flag.
 * The adapter never changes selection itself: the caller updates the Subject flags and then
 * refreshes the list to restyle the rows.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.Subject;

import java.util.List;

public class ReleaseTypeAdapter extends BaseRecycAdapter<Subject> {


    @BindView(R.id.item_release_type_name)
    TextView itemTypeName;

    public ReleaseTypeAdapter(List<Subject> list, Context context) {
        super(list, context);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_release_type_list;
    }

    @Override
    protected void covert(BaseViewHolder holder, final List<Subject> list, final Subject data, final int position) {

        // Both branches set the text color and the background, so a reused row never keeps the
        // other state's styling. Selected rows get white text on the selector background; other
        // rows get gray text on the normal background.
        if (data.isSelected()) {
            itemTypeName.setTextColor(mContext.getResources().getColor(R.color.white));
            itemTypeName.setBackgroundResource(R.drawable.release_type_text_bg_selector);

        } else {
            itemTypeName.setTextColor(mContext.getResources().getColor(R.color.color_gray_d9d9d9));
            itemTypeName.setBackgroundResource(R.drawable.release_type_text_bg_normal);
        }


        // The title is set after styling, and the same way in both states.
        itemTypeName.setText(data.getTitle());
    }
}
