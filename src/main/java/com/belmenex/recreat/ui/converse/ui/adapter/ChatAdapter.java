/*
 * Adapts a list of IMMessage items to a CommonAdapter list and inflates item_album_list for every
 * row whatever the view type. covert is empty, so each row shows only the layout's defaults.
 */
package com.belmenex.recreat.ui.converse.ui.adapter;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;

import java.util.List;

import zzr.com.common.adapter.CommonAdapter;
import zzr.com.common.adapter.CommonViewHolder;

public class ChatAdapter extends CommonAdapter<IMMessage> {

    public ChatAdapter(List<IMMessage> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_album_list;
    }

    @Override
    protected void covert(CommonViewHolder holder, List<IMMessage> data, IMMessage data2, int position) {

    }


}
