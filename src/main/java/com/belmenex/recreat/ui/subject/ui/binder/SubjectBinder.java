/*
 * Renders one ServiceBean as a card in a multitype list, showing the owner's nickname, the title,
 * a price line and the owner's image. Taps on the card go to the listener passed to the
 * constructor. As in BannerBinder, ButterKnife binds the view fields onto the binder itself on
 * every bind, so they refer to the row currently being bound. setIvHeight runs on each bind and
 * sizes the image from the screen width before the image is loaded into it.
 */
package com.belmenex.recreat.ui.subject.ui.binder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.util.ScreenUtil;

import me.drakeet.multitype.ItemViewBinder;

public class SubjectBinder extends ItemViewBinder<ServiceBean, SubjectBinder.SubjectHolder> {

    public interface OnItemClickListener{
       void onItemClick(ServiceBean bean);
    }

    private OnItemClickListener mOnItemClickListener;

    public SubjectBinder(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    @BindView(R.id.iv_pic) ImageView ivPic;
    @BindView(R.id.tv_info) TextView tvInfo;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tv_unit_price) TextView tvUnitPrice;
    @BindView(R.id.cd_layout) CardView cdLayout;

    @Override
    protected SubjectHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_home_list, parent, false);
        return new SubjectHolder(view);
    }

    @Override
    protected void onBindViewHolder(SubjectHolder holder, final ServiceBean data) {
        ButterKnife.bind(this, holder.getView());

        // Nickname and image URL both come from the bean's user, so a bean without one fails here.
        tvInfo.setText(data.getUser().getNickname());

        tvType.setText(data.getTitle());

        // Pieces are joined with no spaces and a single slash, giving amount, amount unit, slash,
        // charge unit, unit.
        String unitPrice = AmountUtil.getAmount(data.getDiamond_qty())+AmountUtil.getAmountUnit()+ "/" + data.getCharge_unit() + data.getUnit();

        tvUnitPrice.setText(unitPrice);

        setIvHeight();

        GildeUtil.onPreViewImage(ivPic, data.getUser().getUrl());


        cdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // data is the final parameter captured for this bind, so each card reports its own
                // bean.
                mOnItemClickListener.onItemClick(data);
            }
        });

    }

    private void setIvHeight(){

        // Half the display width minus 100 becomes the image height. For example, a 1080 px wide
        // screen gives 540, then 440 px tall, while the width matches the parent.
        int width = ScreenUtil.getDisplayWidth() / 2;

        // Fresh LinearLayout params replace whatever params the inflated layout gave the image.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = width-100;

        ivPic.setLayoutParams(layoutParams);

    }

    /**
     * Keeps the row view so onBindViewHolder can bind the binder's fields from it.
     */
    class SubjectHolder extends RecyclerView.ViewHolder {
        private View view;
        public SubjectHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }
}
