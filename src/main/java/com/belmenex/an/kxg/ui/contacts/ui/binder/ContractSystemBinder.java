/*
 * Binds system secretary entries into item_contacts_header rows with avatar, nickname and a
 * trailing spacer, and reports row taps to an optional listener. setCount tells the binder how
 * many secretary rows there are. onBindViewHolder reads that value on every bind to decide which
 * row shows the spacer, so a row bound before a count change keeps its old spacer state.
 */
package com.belmenex.an.kxg.ui.contacts.ui.binder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.util.GildeUtil;

import me.drakeet.multitype.ItemViewBinder;

import zzr.com.common.util.ToastUtil;

/**
 * 系统秘书
 */
public class ContractSystemBinder extends ItemViewBinder<UserInfoBean, ContractSystemBinder.ContractSystemHolder> {

    public interface OnItemClickListener {
          void onItemClick(View itemView, UserInfoBean contact);

    }
    public ContractSystemBinder.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ContractSystemBinder.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The number of secretary rows, 0 by default. Then count - 1 is -1, which no position matches,
     * so no row shows the spacer.
     */
    private int count = 0;
    public void setCount(int count) {
        this.count = count;
    }


    @Override
    protected ContractSystemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {

        // 这里是单个绑定
        View view = inflater.inflate(R.layout.item_contacts_header, parent, false);
        return new ContractSystemHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ContractSystemHolder holder, final UserInfoBean item) {
        // A null thumbnail clears the image view, so a recycled holder shows no previous avatar.
        if (item.getUrl_thum() != null) {
            GildeUtil.onSecretaryHeaderImage(holder.mAvatar, item.getUrl_thum());
        } else {
            holder.mAvatar.setImageDrawable(null);
        }
        holder.mName.setText(item.getNickname());

        // the spacer is only shown below the last secretary entry
        if (count -1 == getPosition(holder)) {
            // getPosition is the holder's position in the whole adapter, so this matches only when
            // secretary rows start at 0. With count 3, position 2 shows the spacer and positions 0
            // and 1 do not.
            holder.mMargin.setVisibility(View.VISIBLE);
        } else {
            // GONE is set explicitly because a recycled holder may still show the spacer from its
            // earlier position.
            holder.mMargin.setVisibility(View.GONE);
        }

        // The whole row is clickable, and each bind replaces the listener so it reports the row's
        // current item.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item);
                }
            }
        });
    }

    //内部类
    class ContractSystemHolder extends RecyclerView.ViewHolder {
        private View view;
        ImageView mAvatar;
        ImageView mMargin;
        TextView mName;


        public ContractSystemHolder(View view) {
            super(view);
            this.view = view;
            mAvatar = this.view.findViewById(R.id.item_contacts_avatar);
            mMargin = this.view.findViewById(R.id.item_contacts_margin);
            mName = this.view.findViewById(R.id.item_contacts_name);
        }

        public View getView() {
            return view;
        }

        /**
         * Replacing this reference changes what getView returns, which is the view
         * onBindViewHolder attaches the click listener to; RecyclerView still uses the itemView
         * passed to super.
         */
        public void setView(View view) {
            this.view = view;
        }

    }


}
