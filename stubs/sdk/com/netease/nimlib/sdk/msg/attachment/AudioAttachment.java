// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioAttachment extends FileAttachment {
    private long duration;

    /** Length in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected void putExtra(JSONObject json) throws JSONException {
        json.put("dur", duration);
    }
}
