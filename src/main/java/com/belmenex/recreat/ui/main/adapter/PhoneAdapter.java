/*
 * List adapter for phone account rows built from item_phone_list. Each row shows either the phone
 * number with its delete icon visible, or the doc text with the icon hidden, depending on the
 * item's delete flag. A tap on the icon is passed with the row position to the listener registered
 * through setOnCallListener; with no listener, the tap does nothing.
 */
package com.belmenex.recreat.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.bean.PhoneAccount;

import java.util.List;

import zzr.com.common.adapter.BaseAdapter;
import zzr.com.common.adapter.ViewHolder;

public class PhoneAdapter extends BaseAdapter<PhoneAccount> {

    @BindView(R.id.item_phone_text)
    TextView itemPhone;
    @BindView(R.id.item_phone_delete)
    ImageView itemDelete;

    private OnCallListener onCallListener;

    public PhoneAdapter(List<PhoneAccount> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected int getContentView(int type) {
        return R.layout.item_phone_list;
    }

    /**
     * position is final so each click listener reports the row it was attached for; the text and
     * visibility are reset on every bind, so reused rows do not keep the old state.
     */
    @Override
    protected void covert(ViewHolder holder, List<PhoneAccount> datas, PhoneAccount data, final int position) {
        if (data.isDelete()) {
            itemPhone.setText(data.getPhone());
            itemDelete.setVisibility(View.VISIBLE);
        } else {
            itemPhone.setText(data.getDoc());
            itemDelete.setVisibility(View.GONE);
        }
        // A listener is attached even when the icon is hidden, but a hidden view receives no taps.
        itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallListener != null) {
                    onCallListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Callback for delete icon taps; it receives the tapped view and the adapter position.
     */
    public interface OnCallListener {
        void onItemClick(View view, int position);
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }
}
