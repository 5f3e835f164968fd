package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, not served): a RecyclerView whose
 * adapter is wrapped with a refresh header, added header views and a load-more footer. Each
 * refresh(), or a downward pull at the top while no refresh runs, calls onRefresh; stopping the
 * scroll within the load-more limit of the end calls onLoadMore, until setNoMore(true).
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final LinearLayout refreshHeader;
    private final ImageView arrowView;
    private final ProgressBar refreshProgress;
    private final LoadingMoreFooter footView;
    private final List<View> headerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private boolean refreshing;
    private int limitNumberToCallLoadMore = 1;
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(android.view.Gravity.CENTER);
        refreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        arrowView = new ImageView(context);
        refreshProgress = new ProgressBar(context);
        refreshHeader.addView(arrowView);
        refreshHeader.addView(refreshProgress);
        refreshHeader.setVisibility(GONE);
        footView = new LoadingMoreFooter(context);
    }

    /** Spinner styles of the original library; one spinner is drawn here whatever the style. */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * This also ignores the style; the footer always shows one plain ProgressBar.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    public LoadingMoreFooter getDefaultFootView() {
        return footView;
    }

    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        footView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        if (loadingListener != null) {
            refreshing = true;
            arrowView.setVisibility(GONE);
            refreshProgress.setVisibility(VISIBLE);
            refreshHeader.setVisibility(VISIBLE);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        refreshHeader.setVisibility(GONE);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        footView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                wrapAdapter.notifyItemRangeChanged(start + wrapAdapter.headerCount(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                wrapAdapter.notifyItemRangeInserted(start + wrapAdapter.headerCount(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                wrapAdapter.notifyItemRangeRemoved(start + wrapAdapter.headerCount(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                wrapAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager manager = getLayoutManager();
        // The library also finds the last visible row of a StaggeredGridLayoutManager. This stub
        // loads more only under a LinearLayoutManager, which includes GridLayoutManager, so any
        // other layout manager never calls onLoadMore.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || !loadingMoreEnabled
                || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (manager.getChildCount() > 0 && last >= manager.getItemCount() - limitNumberToCallLoadMore
                && manager.getItemCount() > manager.getChildCount() && !isNoMore && !refreshing) {
            isLoadingData = true;
            footView.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // A pull of more than 60dp while the list shows its first row starts a refresh.
                float pulled = downY < 0 ? 0 : e.getRawY() - downY;
                downY = -1;
                // In the library the refresh header grows with the finger and shows its arrow
                // during the pull. Here the header stays hidden until a release past the 60dp
                // threshold calls refresh(), and refresh() hides the arrow, so the arrow is never
                // seen.
                if (pulled > 60 * getResources().getDisplayMetrics().density && !canScrollVertically(-1) && !refreshing) {
                    refresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        int headerCount() {
            return headerViews.size() + 1;
        }

        @Override
        public int getItemCount() {
            return headerCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            int inner = position - headerCount();
            return inner < adapter.getItemCount() ? adapter.getItemViewType(inner) : TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int inner = position - headerCount();
            return inner >= 0 && inner < adapter.getItemCount() ? adapter.getItemId(inner) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footView;
            } else if (viewType >= TYPE_HEADER_BASE && viewType - TYPE_HEADER_BASE < headerViews.size()) {
                view = headerViews.get(viewType - TYPE_HEADER_BASE);
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = position - headerCount();
            if (inner >= 0 && inner < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, inner);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            // The library also makes headers and the footer span the full width under a
            // StaggeredGridLayoutManager. Here only GridLayoutManager gets full-row headers and
            // footer.
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                // Headers and the footer take a whole row.
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int inner = position - headerCount();
                        return inner >= 0 && inner < adapter.getItemCount() ? 1 : grid.getSpanCount();
                    }
                });
            }
        }
    }
}
