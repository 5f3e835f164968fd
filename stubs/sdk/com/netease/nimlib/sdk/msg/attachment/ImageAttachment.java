// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
    /** No thumbnail is made here: the image file itself serves as one. */
    public String getThumbPath() {
        return getPath();
    }
}
