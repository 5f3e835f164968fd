package com.http.download;

/**
 * Bus tags of a download: DownloadUtil posts a DownloadProgress under PROGRESS for each chunk saved.
 */
public final class DownloadEvent {
    public static final String PROGRESS = "download_progress";

    /**
     * Holds constants only and is never instantiated.
     */
    private DownloadEvent() {
    }
}
