// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AMR, AAC
}
