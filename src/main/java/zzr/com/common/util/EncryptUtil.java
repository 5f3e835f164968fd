package zzr.com.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

    /** The lowercase MD5 hex of the text's UTF-8 bytes (the callers keep it as pwdMD5). */
    public static String encrypt(String text) {
        try {
            // A null text throws NullPointerException. Every Java platform must provide MD5, so
            // the catch is not expected to run.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, e.g. -1 becomes "ff" and 10 becomes
                // "0a"; the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
