/*
 * Describes a video file on the device for a selectable list: an id, the path, a display name, a
 * size, a thumbnail Bitmap and a selection flag.
 */
package com.belmenex.an.kxg.bean;

import android.graphics.Bitmap;

/**
 * A video file found on the device.
 */
public class SDVideo {

    /**
     * id, display_name and size can only be set; only the path, thumbnail and selection flag are
     * read back.
     */
    private int id;
    /**
     * The file path.
     */
    private String data;
    private String display_name;
    /**
     * An int, so the largest size it can hold is 2147483647.
     */
    private int size;
    /**
     * Holds a decoded Bitmap, so every SDVideo kept alive also keeps its thumbnail in memory.
     */
    private Bitmap thumb;
    /**
     * Selection state of a list row.
     */
    private boolean selected;

    public void setId(int id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
