package zzr.com.common.util;

import android.text.TextUtils;

public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** True for null or text of whitespace only. */
    public static boolean isBlank(CharSequence text) {
        // trim drops only characters up to U+0020, so a full-width space (U+3000) does not count
        // as blank.
        return text == null || text.toString().trim().isEmpty();
    }
}
