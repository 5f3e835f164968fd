/*
 * Renders friend entries of a multi-type list as swipeable item_contacts rows and reports row taps
 * and delete taps through one OnItemClickListener. onCreateViewHolder inflates the layout, and the
 * holder looks up its views once. onBindViewHolder fills the avatar and name and sets new click
 * handlers each time a holder is reused, so every callback carries the Contacts.Users item bound
 * last rather than a position.
 */
package com.belmenex.recreat.ui.contacts.ui.binder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.bean.Contacts;
import com.belmenex.recreat.util.PictureGilde;

import me.drakeet.multitype.ItemViewBinder;

import zzr.com.common.util.LogUtil;

public class ContractFriendBinder extends
        ItemViewBinder<Contacts.Users, ContractFriendBinder.ContractFriendHolder> {

    /**
     * Null by default; both click handlers check it, so taps are ignored until
     * setOnItemClickListener is called.
     */
    public OnItemClickListener mOnItemClickListener;

    @Override
    protected ContractFriendHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated against parent with attachToRoot false, so the RecyclerView attaches the row
        // itself while the parent's layout params still apply.
        View view = inflater.inflate(R.layout.item_contacts, parent, false);
        return new ContractFriendHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ContractFriendHolder holder, final Contacts.Users item) {

        // A null thumbnail clears the image view, so a recycled holder shows no previous avatar.
        if (item.getUrl_thum() != null) {
            PictureGilde.onPreViewImage(holder.mAvatar, item.getUrl_thum());
        } else {
            holder.mAvatar.setImageDrawable(null);
        }

        holder.mName.setText(item.getNickname());

        // 点击事件.
        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.log("点击事件");

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item);
                }
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipeLayout.c();

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDelClick(v, item);
                }
            }
        });
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its binder. setView replaces
     * only the stored view field, not the itemView the RecyclerView holds.
     */
    class ContractFriendHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView mAvatar;
        TextView mName;
        LinearLayout mContent;
        Button btnDelete;
        SwipeMenuLayout swipeLayout;             // 侧滑..

        public ContractFriendHolder(View view) {
            super(view);
            this.view = view;
            mAvatar = (ImageView) view.findViewById(R.id.item_contacts_avatar);
            mName = (TextView) view.findViewById(R.id.item_contacts_name);
            mContent = (LinearLayout) view.findViewById(R.id.item_contacts_content);

            btnDelete = (Button) view.findViewById(R.id.btnDelete);
            swipeLayout = (SwipeMenuLayout) view.findViewById(R.id.swipe_layout);
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Contacts.Users user);              // 好友点击
        void onItemDelClick(View view, Contacts.Users user);           // 好友的删除
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
