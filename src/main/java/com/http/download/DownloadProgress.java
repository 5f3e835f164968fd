package com.http.download;

/**
 * Bytes saved so far and the size the server gave (-1 when it gave none).
 */
public class DownloadProgress {
    private final long current;
    /**
     * A value of -1 comes from contentLength; check that total > 0 before computing a percentage.
     */
    private final long total;

    public DownloadProgress(long current, long total) {
        this.current = current;
        this.total = total;
    }

    public long getCurrent() {
        return current;
    }

    public long getTotal() {
        return total;
    }
}
