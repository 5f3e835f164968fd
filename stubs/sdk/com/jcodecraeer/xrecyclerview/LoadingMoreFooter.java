package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for XRecyclerView's load-more footer (com.jcodecraeer:xrecyclerview, not served): a
 * spinner with the loading hint while loading, the no-more hint at the end, hidden otherwise.
 */
public class LoadingMoreFooter extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final ProgressBar progress;
    private final TextView text;
    private String loadingHint = "Loading...";
    private String noMoreHint = "No more";

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progress = new ProgressBar(context);
        text = new TextView(context);
        addView(progress);
        addView(text);
        setState(STATE_COMPLETE);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    public void setState(int state) {
        progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        text.setText(state == STATE_LOADING ? loadingHint : noMoreHint);
        setVisibility(state == STATE_COMPLETE ? View.GONE : View.VISIBLE);
    }
}
