/*
 * Holds a list of AlbumBean under files, null until setFiles is called.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

public class Albums {

    private List<AlbumBean> files;

    public List<AlbumBean> getFiles() {
        return files;
    }

    public void setFiles(List<AlbumBean> files) {
        this.files = files;
    }
}
