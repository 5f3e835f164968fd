/*
 * A MultiType item binder for ordinary contacts. It inflates item_contacts rows with a
 * swipe-revealed delete button, fills avatar and nickname from a UserInfoBean, and reports taps on
 * the content area or the delete button to one OnItemClickListener. The listener is read at click
 * time, so it may be set before or after rows are bound. With none set, a content tap does nothing
 * and a delete tap only closes the swipe menu.
 */
package com.belmenex.an.kxg.ui.contacts.ui.binder;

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
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.util.GildeUtil;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 联系人Binder
 */
public class ContractFriendBinder extends ItemViewBinder<UserInfoBean, ContractFriendBinder.ContractFriendHolder> {


    /**
     * Both callbacks receive the tapped view and the contact bound to that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, UserInfoBean contact);

        void onItemDelClick(View itemView, UserInfoBean contact);
    }
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected ContractFriendHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {

        // 这里是单个绑定
        View view = inflater.inflate(R.layout.item_contacts, parent, false);
        // Inflating with the parent but attachToRoot false takes layout params from the
        // RecyclerView without adding the view; RecyclerView attaches it itself.
        return new ContractFriendHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ContractFriendHolder holder, final UserInfoBean item) {
        // A null thumbnail clears the image view, so a recycled holder shows no previous avatar.
        if (item.getUrl_thum() != null) {
            GildeUtil.onHeaderImage(holder.mAvatar, item.getUrl_thum());
        } else {
            holder.mAvatar.setImageDrawable(null);
        }
        holder.mName.setText(item.getNickname());

        //事件监听
        holder.mContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item);
                }
            }
        });

        //滑动删除监听
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu is closed before the delete is reported, so the row is back in
                // its closed state whatever the listener then does.
                holder.swipeLayout.smoothClose();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDelClick(v, item);
                }
            }
        });
    }
    //内部类
    class ContractFriendHolder extends RecyclerView.ViewHolder {
        View view;

        ImageView mAvatar;

        TextView mName;

        LinearLayout mContent;

        Button btnDelete;
        SwipeMenuLayout swipeLayout;

        public ContractFriendHolder(View view) {
            super(view);
            this.view = view;
            mAvatar = view.findViewById(R.id.item_contacts_avatar);
            mName = view.findViewById(R.id.item_contacts_name);
            mContent = view.findViewById(R.id.item_contacts_content);
            btnDelete = view.findViewById(R.id.btnDelete);
            // The cast needs swipe_layout to be a SwipeMenuLayout in the layout, or construction
            // throws ClassCastException.
            swipeLayout = (SwipeMenuLayout) view.findViewById(R.id.swipe_layout);
        }

        public View getView() {
            return view;
        }

        /**
         * setView changes only this reference; RecyclerView keeps using the itemView passed to
         * super.
         */
        public void setView(View view) {
            this.view = view;
        }

    }
}
