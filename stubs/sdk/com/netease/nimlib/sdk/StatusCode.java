// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk;

/** Online status of the logged-in account. */
public enum StatusCode {
    UNLOGIN, LOGINED, KICKOUT
}
