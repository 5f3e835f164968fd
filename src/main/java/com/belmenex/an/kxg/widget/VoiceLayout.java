package com.belmenex.an.kxg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Voice clip button: a tap toggles playback, a long press starts recording and releasing the
 * finger ends it. Releasing outside the view (or a cancelled gesture) ends it as cancelled.
 */
public class VoiceLayout extends FrameLayout {

    public interface VoiceSendListener {
        void onVoicePlayToggle();

        void onVoiceStart();

        /** @param cancel true when the recording is to be dropped instead of kept */
        void onVoiceEnd(boolean cancel);
    }

    private VoiceSendListener listener;
    private boolean recording;

    public VoiceLayout(Context context) {
        this(context, null);
    }

    public VoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Once a long press returns true, releasing the finger does not also fire this click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVoicePlayToggle();
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener == null) {
                    // Returning false lets the release count as a plain tap, so no recording
                    // starts without a listener.
                    return false;
                }
                recording = true;
                // Keeps a scrolling parent from taking the gesture while the finger is held.
                requestDisallowInterceptTouchEvent(true);
                listener.onVoiceStart();
                return true;
            }
        });
    }

    public void setOnSendVoiceListener(VoiceSendListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // recording is cleared before the callback, so each long press ends exactly once.
        if (recording && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            recording = false;
            // Coordinates are relative to this view, so negative values or values past the width
            // or height mean the finger left it.
            boolean outside = event.getX() < 0 || event.getY() < 0
                    || event.getX() > getWidth() || event.getY() > getHeight();
            listener.onVoiceEnd(action == MotionEvent.ACTION_CANCEL || outside);
        }
        // The superclass still gets every event, so click and long-press detection keep working.
        return super.onTouchEvent(event);
    }
}
