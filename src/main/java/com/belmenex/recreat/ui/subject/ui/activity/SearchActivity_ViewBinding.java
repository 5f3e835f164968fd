/*
 * Butter Knife binding for SearchActivity. The constructor looks up each required view in source
 * by id and stores it in the matching activity field. It also routes tv_search clicks to
 * onViewClicked. unbind then releases the fields and that listener.
 */
package com.belmenex.recreat.ui.subject.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.widget.CusDeleteEditText;

import zzr.com.common.widget.xr.XRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Kept so that unbind can detach the click listener from the tv_search view.
     */
    private View searchView;

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is missing from the
        // layout.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", ImageView.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'mSearch'", CusDeleteEditText.class);
        target.mRecy = Utils.findRequiredViewAsType(source, R.id.search_recy, "field 'mRecy'", XRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        searchView = view;
        // The debouncing listener drops repeat taps that arrive in quick succession before
        // forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mBack = null;
        target.mSearch = null;
        target.mRecy = null;
        target.tvSearch = null;
        target.swipeLayout = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
