/*
 * Binds UserInfoBean rows into the item_contacts layout for a swipe-to-delete list and reports
 * taps to two listeners. A tap on the row content goes to the inherited item click listener, and a
 * tap on the delete button goes to OnCallListener. covert reads its views from the adapter's own
 * @BindView fields; the holder argument is not used.
 */
package com.belmenex.recreat.ui.contacts.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.util.GildeUtil;

import java.util.List;

import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;

public class ContactsAdapter extends BaseRecycAdapter<UserInfoBean> {

    @BindView(R.id.item_contacts_avatar)
    ImageView mAvatar;
    @BindView(R.id.item_contacts_name)
    TextView mName;
    @BindView(R.id.item_contacts_content)
    LinearLayout mContent;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.swipe_layout)
    SwipeMenuLayout swipeLayout;
    private OnCallListener onCallListener;

    public ContactsAdapter(List<UserInfoBean> np, Context context) {

        super(np, context);
    }

    @Override
    protected int getContentView(int type) {

        return R.layout.item_contacts;
    }

    /**
     * position is captured as final at bind time, so both click handlers report the index the row
     * had when it was bound. The avatar load starts only when a thumbnail URL is present.
     */
    @Override
    protected void covert(BaseViewHolder holder, List<UserInfoBean> lists, UserInfoBean item,
                          final int position) {

        mName.setText(item.getNickname());

        if (item.getUrl_thum() != null) {
            GildeUtil.onPreViewImage(mAvatar, item.getUrl_thum());
        }

        mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The swipe menu is closed before the listener runs, so the row is back in its
                // resting place whatever the listener then does with the position.
                swipeLayout.smoothClose();

                if (onCallListener != null) {
                    onCallListener.onItemClick(v, position);
                }
            }
        });
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }

    public interface OnCallListener {
        void onItemClick(View btn, int position);
    }
}
