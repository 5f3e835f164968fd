package com.belmenex.an.kxg.chat.emoji;

/**
 * Told what the emoticon picker selected.
 */
public interface EmoticonListener {
    /** key is the emoji text, or "/DEL" for the delete key. */
    void onEmojiSelected(String key);

    void onStickerSelected(String category, String sticker);
}
