/*
 * Static helpers for paths under external storage and for file-name strings: they take the
 * extension, the last path segment or the name without its extension, map an extension to a MIME
 * type, and turn a byte count into text. The name helpers all find the last '.' or '/' with
 * lastIndexOf and cut the string around that index. getMimeType builds on getExtensionName. The
 * only state is the log tag.
 */
package com.belmenex.an.kxg.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.belmenex.an.kxg.R;

import java.util.Locale;

/**
 * <p>File tool class.</p>
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    public enum SizeUnit {
        Byte, KB, MB, GB, TB, Auto,
    }

    /**
     * Builds <external storage>/<package of the R class>/recreat, for example
     * "<storage>/com.belmenex.an.kxg/recreat". The storage path is read again on every call and is
     * not cached.
     */
    public static String getRootDirectory() {
        return Environment.getExternalStorageDirectory() + "/" + R.class.getPackage()
                .getName() + "/recreat";
    }

    /**
     * Storage root of the NIM SDK: the "nim" folder under the root directory.
     */
    public static String getImCofnitDirectory() {
        return getRootDirectory() + "/nim";
    }

    /**
     * True only when the name has a '.' and at least one character follows the last '.'. For
     * example, "a.txt" gives true, while "a." and "abc" give false. There is no null check here,
     * so filename must be non-null.
     */
    public static boolean hasExtentsion(String filename) {

        int dotPos = filename.lastIndexOf('.');

        if ((0 <= dotPos) && (dotPos < filename.length() - 1)) {

            return true;
        }

        return false;
    }

    /**
     * Returns the text after the last '.', or "" for null, empty, no dot or a trailing dot. For
     * example, "photo.tar.gz" gives "gz". ".bashrc" gives "bashrc" because a dot at index 0 still
     * counts.
     */
    public static String getExtensionName(String filename) {

        if (filename == null || filename.length() <= 0) {

            return "";
        }

        int dotPos = filename.lastIndexOf('.');

        if ((0 <= dotPos) && (dotPos < filename.length() - 1)) {

            return filename.substring(dotPos + 1);
        }

        return "";
    }

    /**
     * Returns the text after the last '/'. Null or empty input comes back as it was, and so does a
     * path with no slash or one ending in '/'. For example, "/sdcard/a.png" gives "a.png", but
     * "dir/" gives "dir/".
     */
    public static String getFileNameFromPath(String filepath) {

        if (filepath == null || filepath.length() <= 0) {

            return filepath;
        }

        int splashPos = filepath.lastIndexOf('/');

        if ((0 <= splashPos) && (splashPos < filepath.length() - 1)) {

            return filepath.substring(splashPos + 1);
        }

        return filepath;
    }

    /**
     * Keeps everything before the last '.' in the whole string, so "/a/b.jpg" gives "/a/b" and
     * "a.b.c" gives "a.b". A name that starts with its only dot, such as ".bashrc", gives "".
     */
    public static String getFileNameNoEx(String filepath) {

        if (filepath == null || filepath.length() <= 0) {

            return filepath;
        }

        int dotPos = filepath.lastIndexOf('.');

        if ((0 <= dotPos) && (dotPos < filepath.length())) {

            return filepath.substring(0, dotPos);
        }

        return filepath;
    }

    /**
     * Lower-cases the string before taking the extension, so "clip.MP4" is looked up as "mp4".
     * Null or empty input returns "". When MimeTypeMap has no entry the result is null, unless the
     * original string ends in lower-case "aac", which gives audio/aac.
     */
    public static String getMimeType(String url) {
        String type = null;
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String ext = url.toLowerCase();
        String extension = FileUtil.getExtensionName(ext);
        if (!TextUtils.isEmpty(extension)) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        Log.i(TAG, "url:" + url + " type:" + type);
        if (TextUtils.isEmpty(type) && url.endsWith("aac")) {
            type = "audio/aac";
        }
        return type;
    }

    public static String formatFileSize(long size) {

        return formatFileSize(size, SizeUnit.Auto);
    }

    /**
     * A negative size returns the fallback text meaning "unknown size". Auto picks the largest
     * 1024-based unit the size reaches. For example, 1536 is below 1024*1024, so it becomes KB and
     * prints "1.50KB", while 1023 prints "1023B".
     */
    public static String formatFileSize(long size, SizeUnit unit) {

        String ret = "未知大小";

        if (size < 0) {
            return ret;
        }

        if (unit == SizeUnit.Auto) {
            if (size < 1024) {
                unit = SizeUnit.Byte;
            } else if (size < (1024 * 1024)) {
                unit = SizeUnit.KB;
            } else if (size < (1024 * 1024 * 1024)) {
                unit = SizeUnit.MB;
            } else if (size < ((long) 1024 * 1024 * 1024 * 1024)) {
                unit = SizeUnit.GB;
            } else {
                unit = SizeUnit.TB;
            }
        }

        switch (unit) {
            case Byte:
                ret = size + "B";
                break;
            case KB:
                // Locale.US fixes '.' as the decimal separator whatever the device locale is. The
                // formatter rounds to exactly two decimals.
                ret = String.format(Locale.US, "%.2fKB", (double) size / 1024);
                break;
            case MB:
                ret = String.format(Locale.US, "%.2fMB", (double) size / (1024 * 1024));
                break;
            case GB:
                ret = String.format(Locale.US, "%.2fGB", (double) size / (1024 * 1024 * 1024));
                break;
            case TB:
                ret = String.format(Locale.US, "%.2fTB",
                        (double) size / ((long) 1024 * 1024 * 1024 * 1024));
                break;
            default:
                ret = size + "B";
                break;
        }

        return ret;
    }
}
