package com.belmenex.an.kxg.ui.subject.ui.adapter;

import android.content.Context;

import com.belmenex.an.kxg.bean.ServiceBean;

import java.util.List;

/**
 * Search results: the same service tile as the home grid, with the price always shown.
 */
public class SearchListAdapter extends ServiceListAdapter {

    public SearchListAdapter(List<ServiceBean> mList, Context mContext) {
        // Passing false for isFree keeps the price visible on every search tile.
        super(mList, mContext, false);
    }
}
