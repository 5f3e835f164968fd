/*
 * Binds a list of T to a RecyclerView. onCreateViewHolder inflates the layout id that a subclass
 * gives for each view type into a BaseViewHolder. onBindViewHolder passes the holder, the whole
 * list, the item and its position to the subclass's covert, then attaches click and long-click
 * handlers that forward to the optional listeners. The list is shared by reference through setData
 * and getData. Only clear notifies the RecyclerView; after setData, add or addAll the caller must
 * refresh it.
 */
package com.belmenex.an.kxg.base.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseRecycAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public Context mContext;
    /**
     * May be null: getItemCount then reports 0, but add, addAll and clear throw
     * NullPointerException.
     */
    public List<T> mList;
    public OnItemClickListener mOnItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public BaseRecycAdapter(List<T> list, Context context) {
        this.mContext = context;
        this.mList = list;
    }

    protected abstract int getContentView(int viewType);

    protected abstract void covert(BaseViewHolder holder, List<T> alllist, T item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getContentView(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Binds this adapter's annotated fields to views inside the item view, so those fields
        // point at the row bound last.
        ButterKnife.bind(this, holder.getView());
        covert(holder, mList, mList.get(position), position);
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // position is the value captured when this row was bound.
                    mOnItemClickListener.onItemClick(holder.getView(), position);
                }
            }
        });
        holder.getView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(onItemLongClickListener != null){
                    onItemLongClickListener.onItemLongClick(v,position);
                }
                // Returning true consumes the long press even when no listener is set, so no
                // ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.onItemLongClickListener = longClickListener;
    }

    public BaseRecycAdapter setData(List<T> list) {
        mList = list;
        return this;
    }

    public List<T> getData() {
        return mList;
    }

    public void addAll(List<T> list) {
        mList.addAll(list);
    }

    public void add(T item) {
        mList.add(item);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

}
