/*
 * Recycler adapter for IMMessage items that inflates item_album_list for every view type and
 * writes no message data into the rows.
 */
package com.belmenex.an.kxg.ui.converse.ui.adapter;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;

import java.util.List;

public class ChatAdapter extends BaseRecycAdapter<IMMessage> {

    public ChatAdapter(List mList, Context mContext) {
        super(mList, mContext);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_album_list;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<IMMessage> mList, IMMessage data, int pos) {

    }
}
