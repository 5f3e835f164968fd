/*
 * Builds a fixed emoji keypad as an eight-column grid of text keys: one key per code point in
 * EMOJI, then a delete key. Each click hands the key's string to the listener set by
 * setEmoticonListener; until one is set, clicks do nothing.
 */
package com.belmenex.an.kxg.chat.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * Emoji panel under the chat input: a grid of Unicode emoji and a delete key ("/DEL").
 */
public class EmoticonPickerView extends GridLayout {
    private static final String DELETE_KEY = "/DEL";
    /**
     * Character.toChars turns code points above 0xFFFF into two chars, so a key's string may be
     * one or two chars long.
     */
    private static final int[] EMOJI = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F60E, 0x1F60F,
            0x1F612, 0x1F614, 0x1F622, 0x1F62D, 0x1F621, 0x1F631, 0x1F633, 0x1F44D,
            0x1F44F, 0x1F64F, 0x1F4AA, 0x2764, 0x1F339, 0x1F389, 0x1F381};

    private EmoticonListener listener;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(8);
        for (int code : EMOJI) {
            addKey(new String(Character.toChars(code)));
        }
        // The delete key shows a backspace glyph but reports DELETE_KEY, because the click handler
        // is bound to the key string, not to the text shown.
        addKey(DELETE_KEY).setText("⌫");
    }

    public void setEmoticonListener(EmoticonListener listener) {
        this.listener = listener;
    }

    private TextView addKey(final String key) {
        TextView view = new TextView(getContext());
        view.setText(key);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        // 8dp of padding on every side, turned into pixels by the screen density; the text size of
        // 24 is in sp.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmojiSelected(key);
                }
            }
        });
        addView(view);
        return view;
    }
}
