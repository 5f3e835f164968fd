/*
 * Lists ServiceBean services as rows with a title, a price per unit and a place button. The class
 * is marked @Deprecated. Taps on the place button go to the OnPlaceListener set through
 * setPlaceListener, together with that row's bean.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.util.AmountUtil;

import java.util.List;

@Deprecated
public class UserSubAdapter extends BaseRecycAdapter<ServiceBean> {

    @BindView(R.id.user_sub_type)
    TextView userSubType;

    @BindView(R.id.user_sub_unit)
    TextView userSubUnit;

    @BindView(R.id.user_sub_place)
    TextView userSubPlace;

    private OnPlaceListener onPlaceListener;

    /**
     * Receives the tapped view and the ServiceBean of its row.
     */
    public interface OnPlaceListener {
        void onItemClick(View v, ServiceBean bean);
    }

    public UserSubAdapter(List<ServiceBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_user_sub_list;
    }


    @Override
    protected void covert(BaseViewHolder holder, final List<ServiceBean> list, final ServiceBean data, final int position) {


        // Unlike OrderAdapter's price, there is no charge-unit part: amount "5", unit "D" and unit
        // "hour" give "5D/hour".
        String price = AmountUtil.getAmount(data.getDiamond_qty()) + AmountUtil.getAmountUnit() + "/" + data.getUnit();
        userSubType.setText(data.getTitle());
        userSubUnit.setText(price);

        // The button label is replaced only for o2o services; other rows keep the layout's text,
        // or the label from a reused o2o row.
        if (data.isIs_o2o()) {
            userSubPlace.setText("下  单");
        }

        // A new click listener is attached on every bind, so the tap always carries the bean
        // currently shown; a null listener makes the tap do nothing.
        userSubPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlaceListener != null)
                    onPlaceListener.onItemClick(v, data);
            }
        });

    }

    /**
     * Replaces any earlier listener.
     */
    public void setPlaceListener(OnPlaceListener listener) {
        this.onPlaceListener = listener;
    }

}
