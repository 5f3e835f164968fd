package com.belmenex.an.kxg.bean.base;

/**
 * The "pager" part of a request: rows per page and seq, the number of items already loaded.
 */
public class PagerBean {

    private int rows;
    /**
     * Example: rows 20 and seq 40 ask for items 41 to 60, the third page.
     */
    private int seq;

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
