/*
 * Binds a list of SDVideo items to rows that show a thumbnail bitmap and a check icon matching
 * each item's selected state. The adapter never changes selection itself. A tap on the check icon
 * only reports the row position to an optional OnSelectedListener. The icon therefore changes only
 * after the item's state is changed and the row is bound again.
 */
package com.belmenex.an.kxg.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.SDVideo;
import com.belmenex.an.kxg.util.LayoutUtil;

import java.util.List;

public class SDVideoAdapter extends BaseRecycAdapter<SDVideo> {

    @BindView(R.id.item_select_video_image)
    ImageView mVideoImage;
    @BindView(R.id.item_select_video_checked)
    ImageView mVideoChecked;
    private OnSelectedListener selectedListener;

    public SDVideoAdapter(List<SDVideo> list, Context context) {
        super(list, context);
    }

    @Override
    protected int getContentView(int i) {
        return R.layout.item_select_video_list;
    }

    @Override
    protected void covert(BaseViewHolder baseViewHolder, List<SDVideo> list, SDVideo sdVideo, final int position) {

        LayoutUtil.setViewDisplayHeight(mVideoImage, 3);

        // The thumbnail bitmap is taken straight from the item, so no image is loaded at bind
        // time.
        mVideoImage.setImageBitmap(sdVideo.getThumb());

        // The checked or normal drawable reflects isSelected at the moment of binding.
        if (sdVideo.isSelected()) mVideoChecked.setImageResource(R.drawable.icon_selected_checked);
        else mVideoChecked.setImageResource(R.drawable.icon_selected_normal);

        // Each bind replaces the icon's previous listener, so a reused row reports its current
        // position.
        mVideoChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap on the check icon is ignored.
                if (selectedListener != null)
                    selectedListener.onItemSelected(view, position);
            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Receives the tapped check icon and the adapter position of its row.
     */
    public interface OnSelectedListener {
        void onItemSelected(View v, int position);
    }
}
