/*
 * Renders one chat message row in a RecyclerView and leaves the message body to subclasses.
 * onCreateViewHolder inflates the shared row shell and places the subclass's content layout inside
 * its frame. onBindViewHolder binds the subclass's annotated fields to that row, records the row's
 * context, picks the side by direction, wires clicks to the listener and sets the alert icon. It
 * then calls conver to fill the body. mContext and the bound fields are replaced on every bind, so
 * subclasses should read them only inside conver.
 */
package com.belmenex.an.kxg.ui.converse.ui.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.chat.util.AvatarUtil;

import me.drakeet.multitype.ItemViewBinder;

public abstract class BaseMessageBinder extends ItemViewBinder<IMMessage,BaseMessageBinder.BaseMessageViewHolder>{

    /**
     * Context of the row bound most recently; null until the first onBindViewHolder, and
     * subclasses read colors through it.
     */
    Context mContext;
    /**
     * May be null; every click handler checks it before calling.
     */
    MessageBinderListener binderListener;

    public BaseMessageBinder(MessageBinderListener mMessageBinderListener) {
        this.binderListener=mMessageBinderListener;
    }

    @Override
    protected BaseMessageViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view=inflater.inflate(R.layout.item_chat,parent,false);
        BaseMessageViewHolder holder=new BaseMessageViewHolder(view);
        // A non-null root attaches the content layout as a child of the frame, so getContentResId
        // must name a real layout; the holder's lookups already ran in its constructor against
        // item_chat only.
        View.inflate(holder.mChildLayout.getContext(),getContentResId(),holder.mChildLayout);
        return holder;
    }

    /**
     *  设置子布局的资源文件
     */
    public abstract int getContentResId();

    @Override
    protected void onBindViewHolder( BaseMessageViewHolder holder,  IMMessage item) {

        // 将子类的 @BindView 字段绑定到当前条目的视图
        ButterKnife.bind(this,holder.getView());
        // Set before conver runs so subclasses can resolve resources through it.
        mContext=holder.getView().getContext();

        // The text is chosen here, but setVisiLayout below hides the read label in both
        // directions.
        if (item.getStatus()== MsgStatusEnum.read){
            holder.mTvAlready.setText("已读");
        }else {
            holder.mTvAlready.setText("未读");
        }

        setVisiLayout(holder,item);

        // Order matters: setViewClick runs before conver, so a subclass that sets its own click
        // listener on the frame, as the audio binder does, replaces the one installed here.
        setViewClick(holder,item);

        MsgStatusEnum status=item.getStatus();
        // Statuses not listed here hide the alert icon, like sending and success.
        switch (status){
            case fail:
                holder.mIvAlert.setVisibility(View.VISIBLE);
                break;
            case sending:
                holder.mIvAlert.setVisibility(View.GONE);
                break;
            case success:
            // The icon is hidden explicitly because rows are recycled, and a view last used for a
            // failed message would otherwise keep its alert icon.
            default:
                holder.mIvAlert.setVisibility(View.GONE);
                break;
        }
        conver(holder,item);
    }




    /**
     * Fills the content views for one message; the ButterKnife fields already point at this
     * holder's views when it runs.
     */
    protected abstract void conver( BaseMessageViewHolder holder, IMMessage item);

    /**
     *  设置点击事件
     */
    private void  setViewClick(final BaseMessageViewHolder holder, final IMMessage item){

        // The tag holds the position at bind time, while the listeners below call
        // getPosition(holder) at click time, so they report the row's current position even after
        // items shift.
        holder.getView().setTag(getPosition(holder));

        holder.mChildLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != binderListener) {
                    binderListener.onItem(item,getPosition(holder));
                }
            }
        });

        //长按
        holder.mChildLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != binderListener) {
                    binderListener.onLongItem(item,getPosition(holder));
                }
                // Returning true consumes the long press, so Android does not also deliver a click
                // to the frame afterwards.
                return true;
            }
        });

        //右边头像点击
        holder.mRightHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != binderListener) {
                    binderListener.onRightAvatar(item);
                }
            }
        });

        //左边头像点击
        holder.mLeftHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != binderListener) {
                    binderListener.onLeftAvatar(item);
                }
            }
        });


    }


    private void setVisiLayout( BaseMessageViewHolder holder, IMMessage item) {
         if (item.getDirect()== MsgDirectionEnum.In){
            setLeft(holder,item);
             holder.mTvAlready.setVisibility(View.GONE);
        }else {
            setRight(holder,item);
             holder.mTvAlready.setVisibility(View.GONE);
        }
    }

    /**
     *  如果接受的消息
     */
    private void setLeft( BaseMessageViewHolder holder, IMMessage item) {
        // Both avatars are set on every bind because a recycled row may have shown the opposite
        // direction.
        holder.mRightHeader.setVisibility(View.GONE);
        holder.mLeftHeader.setVisibility(View.VISIBLE);
        holder.mChildLayout.setBackgroundResource(getLeftDrawable());
        AvatarUtil.loadAvatar(holder.mLeftHeader,item.getFromAccount());
    }

    /**
     *  如果发送的消息
     */
    private void setRight( BaseMessageViewHolder holder, IMMessage item) {
        holder.mLeftHeader.setVisibility(View.GONE);
        holder.mRightHeader.setVisibility(View.VISIBLE);
        holder.mChildLayout.setBackgroundResource(getRightDrawable());
        AvatarUtil.loadAvatar(holder.mRightHeader,item.getFromAccount());
    }

    /**
     *
     * 左布局的状态资源，子类可覆写;子类布局可能出现跟其他item区别的可单独设置
     *
     */
    public int getLeftDrawable(){
        // The value goes to setBackgroundResource; a subclass that returns 0 removes the bubble
        // background, as the image binder does.
        return R.drawable.nim_message_item_left_selector;
    }

    /**
     * 右布局的状态资源，子类可覆写
     */
    public int getRightDrawable(){
        return R.drawable.nim_message_item_right_selector;
    }

    /**
     * Inner class, so each holder keeps a reference to its binder; its views are looked up once,
     * from the item_chat shell.
     */
    public class BaseMessageViewHolder extends RecyclerView.ViewHolder {

        private ImageView mLeftHeader;
        private ImageView mRightHeader;
        private ImageView mIvAlert;
        private TextView mTvAlready;
        private ProgressBar progressBar;
        private FrameLayout mChildLayout;

        private View view;
        BaseMessageViewHolder(View itemView) {
            super(itemView);
            mChildLayout = (FrameLayout) itemView.findViewById(R.id.item_chat_frame_layout);
            mLeftHeader = (ImageView) itemView.findViewById(R.id.item_chat_left_header);
            mRightHeader = (ImageView) itemView.findViewById(R.id.item_chat_right_header);
            mIvAlert = (ImageView) itemView.findViewById(R.id.message_item_alert);
            mTvAlready = (TextView) itemView.findViewById(R.id.message_item_read);
            progressBar= (ProgressBar) itemView.findViewById(R.id.message_item_progress);
            this.view=itemView;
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
     * Taps and long presses on the content frame pass the position read at event time, while
     * avatar taps pass only the message.
     */
    public interface MessageBinderListener{
        void onItem(IMMessage item, int position);
        void onLongItem(IMMessage item, int position);
        void onRightAvatar( IMMessage item);
        void onLeftAvatar( IMMessage item);
    }

}
