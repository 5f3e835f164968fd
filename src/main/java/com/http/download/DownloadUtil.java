package com.http.download;

import android.content.Context;
import android.os.Environment;

import com.http.RxHttpBuilder;
import com.http.RxSchedulers;
import com.http.bus.RxBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

/**
 * Downloads a file through RxHttpBuilder and posts its progress on the bus under
 * DownloadEvent.PROGRESS.
 */
public class DownloadUtil {

    public static String getDownloadPath(Context context) {
        // An app-specific external folder, removed together with the app.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    /**
     * Makes the folder and removes an older file of that name; the download writes the file.
     */
    public static File createFile(String filePath, String fileName) {
        File dir = new File(filePath);
        // The result is ignored; a folder that already exists is fine.
        dir.mkdirs();
        File file = new File(dir, fileName);
        // Only a plain file is removed; a folder of that name stays, and writing to it then fails.
        if (file.isFile()) {
            file.delete();
        }
        return file;
    }

    /**
     * Saves url into file on the io thread, then emits the saved file's stream on the main thread.
     */
    public static Observable<InputStream> download(final File file, String url) {
        return RxHttpBuilder.getInstance()
                .baseUrl(HttpUrl.get(url).resolve("/").toString())
                .setUrl(url)
                .build()
                .download()
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody body) throws Exception {
                        writeFile(body, file);
                        // The caller owns this stream and must close it.
                        return new FileInputStream(file);
                    }
                })
                .compose(RxSchedulers.<InputStream>ioToMainTransformer());
    }

    private static void writeFile(ResponseBody body, File file) throws IOException {
        long total = body.contentLength();
        long current = 0;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            // Reads 8 KiB at a time, so a 1 MiB body gives at least 128 progress posts, more when
            // reads come back short.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                // Posted from the io thread, once per chunk.
                RxBus.getInstance().post(DownloadEvent.PROGRESS, new DownloadProgress(current, total));
            }
        } finally {
            // Runs on a failed read too; the partial file stays on disk. Closing the body also
            // closes in.
            out.close();
            body.close();
        }
    }
}
