/*
 * Butter Knife view binding for SearchActivity. The constructor looks up each view by id in the
 * source view, casts it, and stores it in the activity's fields. It also routes clicks on the
 * search button to onViewClicked through a debouncing listener. unbind clears those fields and the
 * click listener and drops the target. A second unbind throws IllegalStateException.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusDeleteEditText;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * The search button is kept so unbind can detach its click listener.
     */
    private View searchView;

    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The findRequired lookups throw if an id is missing from the layout or the view is not of
        // the expected type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", ImageView.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'mSearch'", CusDeleteEditText.class);
        target.mRecy = Utils.findRequiredViewAsType(source, R.id.search_recy, "field 'mRecy'", XRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        searchView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mBack = null;
        target.mSearch = null;
        target.mRecy = null;
        target.tvSearch = null;

        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
