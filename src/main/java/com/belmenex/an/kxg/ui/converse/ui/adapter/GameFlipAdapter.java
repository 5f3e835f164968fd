/*
 * RecyclerView adapter that shows flip cards from a list of GameCardBean. Each bound card gets its
 * number on one face unless the number is -1, a display height set through LayoutUtil, and its
 * flipped state from the bean. Taps are forwarded to an OnSelectedListener together with the card
 * view, the current list and the position.
 */
package com.belmenex.an.kxg.ui.converse.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.GameCardBean;
import com.belmenex.an.kxg.util.LayoutUtil;
import com.belmenex.an.kxg.widget.EasyFlipView;

import java.util.List;

public class GameFlipAdapter extends RecyclerView.Adapter<GameFlipAdapter.GameFlipViewHolder> {

    private Context mContext;
    private OnSelectedListener listener;

    private Both both;
    private List<GameCardBean> mList;

    public GameFlipAdapter(List<GameCardBean> mList, Context mContext, Both both) {
        this.mList = mList;
        this.mContext = mContext;
        this.both = both;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for the change to
     * appear, and later clicks report the new list.
     */
    public void setData(List<GameCardBean> data) {
        mList = data;
    }

    public List<GameCardBean> getData() {
        return mList;
    }

    @Override
    public GameFlipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_game_rival, parent, false);
        return new GameFlipViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final GameFlipViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        GameCardBean gameCardBean = mList.get(position);
        // A number of -1 skips writing any number onto the card face.
        if (gameCardBean.getNumber() != -1) {
            holder.itemPositive.setText(String.valueOf(gameCardBean.getNumber()));
        }
        LayoutUtil.setViewDisplayHeight(holder.flipView, 5);
        LayoutUtil.setViewDisplayHeight(holder.itemPositive, 5);
        LayoutUtil.setViewDisplayHeight(holder.itemObverse, 5);
        // The flipped state is taken from the bean on every bind, so a reused holder follows the
        // bean it now shows.
        holder.flipView.setFlipped(gameCardBean.isFlipped());
        holder.flipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The cast holds because this listener is set only on flipView, an
                    // EasyFlipView; position is the value captured at bind, which the SuppressLint
                    // annotation allows.
                    listener.onItemClick((EasyFlipView) view, mList, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class GameFlipViewHolder extends RecyclerView.ViewHolder {
        EasyFlipView flipView;
        TextView itemPositive;
        ImageView itemObverse;

        GameFlipViewHolder(View itemView) {
            super(itemView);
            flipView = (EasyFlipView) itemView.findViewById(R.id.item_game_rival_flipView);
            itemPositive = (TextView) itemView.findViewById(R.id.item_game_rival_positive);
            itemObverse = (ImageView) itemView.findViewById(R.id.item_game_rival_obverse);
        }
    }

    public interface OnSelectedListener {
        /**
         * Receives the tapped card view, the adapter's current list and the bound position, so the
         * listener can reach the matching bean.
         */
        void onItemClick(EasyFlipView view, List<GameCardBean> mList, int position);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public enum Both {
        SELF, RIVAL
    }
}
