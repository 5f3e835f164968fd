// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk;

/** Online status of the logged-in account (no network here: NET_BROKEN and CONNECTING never occur). */
public enum StatusCode {
    UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICKOUT;

    /** The SDK will not log in again by itself: the user must log in anew. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
