/*
 * Renders system contact entries of a multi-type list with the header row layout and reports taps
 * anywhere on the row. setCount should be given the number of these entries before binding.
 * onBindViewHolder compares that count with the holder's adapter position to show a bottom margin
 * view on a single row.
 */
package com.belmenex.recreat.ui.contacts.ui.binder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.bean.Contacts;
import com.belmenex.recreat.util.PictureGilde;

import me.drakeet.multitype.ItemViewBinder;

import zzr.com.common.util.LogUtil;

public class ContractSystemBinder extends ItemViewBinder<Contacts.Users, ContractSystemBinder.ContractSystemHolder> {

    public OnItemClickListener mOnItemClickListener;

    /**
     * With the default of 0, the margin check looks for position -1.
     */
    private int count = 0;

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    protected ContractSystemHolder onCreateViewHolder(LayoutInflater inflater,
            ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_contacts_header, parent, false);
        return new ContractSystemHolder(view);
    }

    @Override
    protected void onBindViewHolder(ContractSystemHolder holder, final Contacts.Users item) {

        LogUtil.log("count = " + count);
        LogUtil.log(" getPosition = " + getPosition(holder));

        // The avatar is set only when a thumbnail URL exists; otherwise the holder keeps whatever
        // image it already shows.
        if (item.getUrl_thum() != null) {
            PictureGilde.onSecretaryHeaderImage(holder.mAvatar, item.getUrl_thum());
        }

        holder.mName.setText(item.getNickname());

        // Example: with count 3, the row at adapter position 2 shows the margin and positions 0
        // and 1 hide it. The position counts across the whole adapter, so it matches the last
        // system row only if those rows start at position 0.
        if (count - 1 == getPosition(holder)) {
            holder.mMargin.setVisibility(View.VISIBLE);
        } else {
            holder.mMargin.setVisibility(View.GONE);
        }

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item);
                }
            }
        });
    }

    class ContractSystemHolder extends RecyclerView.ViewHolder {

        private View view;

        TextView mName;
        ImageView mAvatar;
        ImageView mMargin;

        public ContractSystemHolder(View view) {
            super(view);
            this.view = view;

            mAvatar = (ImageView) this.view.findViewById(R.id.item_contacts_avatar);
            mMargin = (ImageView) this.view.findViewById(R.id.item_contacts_margin);
            mName = (TextView) this.view.findViewById(R.id.item_contacts_name);
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Contacts.Users user);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
