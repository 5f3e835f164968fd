// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    ICON
}
