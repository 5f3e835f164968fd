package com.belmenex.an.kxg.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmenex.an.kxg.R;

/**
 * The choice shown after a clip is kept: returnLayout records again, selectLayout sends the clip.
 * Hidden until show(); the owner sets the click listeners of both layouts.
 */
public class VideoSendView extends LinearLayout {
    public RelativeLayout returnLayout;
    public RelativeLayout selectLayout;

    public VideoSendView(Context context) {
        this(context, null);
    }

    public VideoSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        returnLayout = addChoice(context, R.string.video_send_return);
        selectLayout = addChoice(context, R.string.video_send_select);
        setVisibility(GONE);
    }

    private RelativeLayout addChoice(Context context, int textRes) {
        RelativeLayout layout = new RelativeLayout(context);
        TextView label = new TextView(context);
        label.setText(textRes);
        label.setGravity(Gravity.CENTER);
        layout.addView(label, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(layout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return layout;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
