/*
 * Draws one IM message as a chat row for a multitype RecyclerView adapter. onCreateViewHolder
 * inflates the shared item_chat frame and places the subclass layout from getContentResId inside
 * its FrameLayout. Each bind does four things in order: it fills the subclass's @BindView fields
 * from the row, picks the side from the message direction, attaches click listeners, and then lets
 * the subclass's conver fill the content. Clicks are not handled here; they are posted on the
 * shared RxManager under the four string keys.
 */
package com.belmenex.recreat.ui.converse.ui.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.chat.helper.AvatarLoader;

import me.drakeet.multitype.ItemViewBinder;

import zzr.com.common.base.rx.RxManager;

public abstract class BaseMessageBinder extends ItemViewBinder<IMMessage, BaseMessageBinder.BaseMessageViewHolder> {
    /**
     * Event keys for RxManager.post, so subscribers must use the same strings. The item click
     * carries the IMMessage; the long press and both avatar clicks carry the adapter position.
     */
    public static String ONITEMCLICKLISTENER = "onitemclicklistener";
    public static String ONLONGCLICKLISTENER = "onlongclicklistener";
    public static String ON_HEADER_LEFT_LICKLISTENER = "on_header_left_licklistener";
    public static String ON_HEADER_RIGHTI_CKLISTENER = "on_header_righti_cklistener";
    /**
     * Context of the row bound most recently, set before conver so subclasses can read colours
     * from it.
     */
    Context mContext;
    /**
     * May be null. Every listener checks it, so rows still draw but their clicks post nothing.
     */
    RxManager manager;


    public BaseMessageBinder(RxManager manager) {
        this.manager = manager;
    }

    @Override
    protected BaseMessageViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_chat, parent, false);
        BaseMessageViewHolder holder = new BaseMessageViewHolder(root);
        // With a parent as the third argument, View.inflate adds the content layout as a child of
        // mChildLayout. The content then sits inside the bubble whose background setLeft or
        // setRight sets.
        View.inflate(holder.mChildLayout.getContext(), getContentResId(), holder.mChildLayout);
        return holder;
    }

    @Override
    protected void onBindViewHolder(BaseMessageViewHolder holder, IMMessage item) {
        // Binds the subclass's annotated fields to views in this row. Those fields live on the
        // binder, not the holder, so they point to this row only until the next bind. That is why
        // conver must run in this same call.
        ButterKnife.bind(this, holder.getView());
        mContext = holder.getView().getContext();
        // Default listeners are set before conver, so a subclass that sets its own click listener
        // on mChildLayout, as the audio binder does, replaces the default item click.
        setVisiLayout(holder, item);
        setViewClick(holder, item);
        conver(holder, item);
    }

    private void setViewClick(final BaseMessageViewHolder holder, final IMMessage item) {
        // The tag keeps the position at bind time, while the listeners call getPosition when
        // tapped and so report the current position.
        holder.getView().setTag(getPosition(holder));
        holder.mChildLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manager != null)
                    manager.post(ONITEMCLICKLISTENER, item);
            }
        });
        holder.mChildLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (manager != null)
                    manager.post(ONLONGCLICKLISTENER, getPosition(holder));
                return true;
            }
        });
        holder.mRightHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manager != null)
                    manager.post(ON_HEADER_RIGHTI_CKLISTENER, getPosition(holder));
            }
        });
        holder.mLeftHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manager != null)
                    manager.post(ON_HEADER_LEFT_LICKLISTENER, getPosition(holder));
            }
        });
    }

    protected abstract void conver(BaseMessageViewHolder holder, IMMessage item);

    /**
     * message 布局资源Id,由实现的子类提供
     */
    public abstract int getContentResId();


    /**
     * Finds the content frame and both avatar views once per inflated row, so item_chat must
     * contain all three ids.
     */
    class BaseMessageViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView mLeftHeader;
        private ImageView mRightHeader;
        private FrameLayout mChildLayout;

        BaseMessageViewHolder(View itemView) {
            super(itemView);
            mChildLayout = (FrameLayout) itemView.findViewById(R.id.item_chat_frame_layout);
            mLeftHeader = (ImageView) itemView.findViewById(R.id.item_chat_left_header);
            mRightHeader = (ImageView) itemView.findViewById(R.id.item_chat_right_header);
            view = itemView;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

        public ImageView getmLeftHeader() {
            return mLeftHeader;
        }

        public void setmLeftHeader(ImageView mLeftHeader) {
            this.mLeftHeader = mLeftHeader;
        }

        public ImageView getmRightHeader() {
            return mRightHeader;
        }

        public void setmRightHeader(ImageView mRightHeader) {
            this.mRightHeader = mRightHeader;
        }

        public FrameLayout getmChildLayout() {
            return mChildLayout;
        }

        public void setmChildLayout(FrameLayout mChildLayout) {
            this.mChildLayout = mChildLayout;
        }
    }

    /**
     * 设置显示的布局方向
     */
    private void setVisiLayout(BaseMessageViewHolder holder, IMMessage item) {
        // Only In messages go on the left; Out and any other direction go on the right. Either
        // side shows the avatar of getFromAccount.
        if (item.getDirect() == MsgDirectionEnum.In) {
            setLeft(holder, item);
        } else {
            setRight(holder, item);
        }
    }

    private void setLeft(BaseMessageViewHolder holder, IMMessage item) {
        // Each side hides the opposite avatar explicitly, because a recycled holder may still show
        // it from its previous message.
        holder.mRightHeader.setVisibility(View.GONE);
        holder.mLeftHeader.setVisibility(View.VISIBLE);
        holder.mChildLayout.setBackgroundResource(getLeftDrawable());
        AvatarLoader.loadAvatar(holder.mLeftHeader, item.getFromAccount());
    }

    private void setRight(BaseMessageViewHolder holder, IMMessage item) {
        holder.mLeftHeader.setVisibility(View.GONE);
        holder.mRightHeader.setVisibility(View.VISIBLE);
        holder.mChildLayout.setBackgroundResource(getRightDrawable());
        AvatarLoader.loadAvatar(holder.mRightHeader, item.getFromAccount());
    }

    /**
     * Read on every bind by setLeft and setRight, so overriding them changes a subclass's bubble
     * background.
     */
    public int getLeftDrawable() {
        return R.drawable.nim_message_item_left_selector;
    }

    public int getRightDrawable() {
        return R.drawable.nim_message_item_right_selector;
    }

}
