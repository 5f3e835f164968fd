package zzr.com.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Disk cache under the app's cache dir: one file per key holding the serialized value.
 */
public class ACache {

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static ACache get(Context context) {
        // Lives under the cache dir, so the system may delete entries when space runs low.
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    /** Stores a String or any other Serializable value; a write error leaves no entry. */
    public void put(String key, Serializable value) {
        File file = file(key);
        // Overwrites any earlier value for the key. Any IOException, including
        // NotSerializableException from a value holding a non-Serializable field, removes the
        // partial file.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            file.delete();
        }
    }

    /** The stored value, or null when the key is absent or unreadable. */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public String getAsString(String key) {
        // The stored value must be a String; any other type throws ClassCastException, and an
        // absent key gives null.
        return (String) getAsObject(key);
    }

    private File file(String key) {
        try {
            // Encoding turns any key into a legal file name, e.g. "a/b c" becomes "a%2Fb+c", and
            // distinct keys map to distinct files.
            return new File(mDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not reached.
            throw new IllegalStateException(e);
        }
    }
}
