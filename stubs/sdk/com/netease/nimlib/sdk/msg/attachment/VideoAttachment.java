// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAttachment extends FileAttachment {
    private long duration;

    /** Length in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** No frame is extracted here: the image loader reads one from the video file itself. */
    public String getThumbPath() {
        return getPath();
    }

    @Override
    protected void putExtra(JSONObject json) throws JSONException {
        json.put("dur", duration);
    }
}
