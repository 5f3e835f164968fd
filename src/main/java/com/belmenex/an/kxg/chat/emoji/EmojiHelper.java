package com.belmenex.an.kxg.chat.emoji;

import android.content.Context;
import android.text.Editable;
import android.widget.TextView;

/**
 * Shows text holding emoji. The app's emoji are Unicode characters (see EmoticonPickerView), which
 * the system font draws, so no text is swapped for images.
 */
public class EmojiHelper {

    /** Emoji typed or picked into the editor are kept as the characters themselves. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
    }

    /**
     * align and scale have no effect, since nothing is drawn as images.
     */
    public static void showEmojiText(Context context, TextView textView, String value, int align, float scale) {
        textView.setText(value);
    }

    /**
     * align has no effect. The text is set as given.
     */
    public static void setEmojiText(Context context, TextView textView, String value, int align) {
        textView.setText(value);
    }
}
