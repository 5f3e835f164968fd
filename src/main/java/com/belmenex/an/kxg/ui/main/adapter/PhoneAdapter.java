/*
 * Binds a list of PhoneAccount items to rows that each show text and an optional delete icon. When
 * an account's isDelete flag is set, the row shows the phone number with the icon visible;
 * otherwise it shows the doc text and hides the icon. Taps on the icon are passed with the row
 * position to an optional OnCallListener set through setOnCallListener.
 */
package com.belmenex.an.kxg.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.PhoneAccount;

import java.util.List;

public class PhoneAdapter extends BaseRecycAdapter<PhoneAccount> {
    @BindView(R.id.item_phone_text)
    TextView itemPhone;
    @BindView(R.id.item_phone_delete)
    ImageView itemDelete;
    private OnCallListener onCallListener;

    public PhoneAdapter(List<PhoneAccount> list, Context context) {
        super(list, context);
    }

    @Override
    protected int getContentView(int i) {
        return R.layout.item_phone_list;
    }

    @Override
    protected void covert(BaseViewHolder baseViewHolder, List<PhoneAccount> list, PhoneAccount phoneAccount, final int position) {

        // The flag chooses both the text source and the icon visibility together, so a row never
        // shows the phone number without the icon.
        if (phoneAccount.isDelete()) {
            itemPhone.setText(phoneAccount.getPhone());
            itemDelete.setVisibility(View.VISIBLE);
        } else {
            itemPhone.setText(phoneAccount.getDoc());
            itemDelete.setVisibility(View.GONE);
        }

        // Each bind installs a new listener that replaces the old one, so a reused row reports its
        // latest position.
        itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap on the icon does nothing.
                if (onCallListener != null)
                    onCallListener.onItemClick(view, position);
            }
        });
    }

    public void setOnCallListener(OnCallListener listener) {
        this.onCallListener = listener;
    }

    /**
     * Receives the tapped icon view and the adapter position of its row.
     */
    public interface OnCallListener {
        void onItemClick(View v, int position);
    }
}
