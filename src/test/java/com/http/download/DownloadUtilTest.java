/*
 * Downloads a 30000-byte file from a local JDK HttpServer with DownloadUtil. It then checks both
 * the saved bytes and the progress events posted on an RxSubscriptionManager under
 * DownloadEvent.PROGRESS. The subscriber records either the InputStream or the failure message.
 * The test polls the Robolectric main looper until one of them is set or about ten seconds pass.
 * The finally block clears the bus and stops the server even when an assertion fails.
 */
package com.http.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.http.ResultSubscriber;
import com.http.bus.RxSubscriptionManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {

    @Test
    public void downloadSavesTheFileAndPostsProgressOnTheBus() throws Exception {
        byte[] apk = new byte[30000];
        // Byte i holds i cast to byte, which wraps (300 becomes 44), so a shifted or truncated
        // copy fails the array comparison.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/kxg.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        RxSubscriptionManager manager = new RxSubscriptionManager();
        List<DownloadProgress> progress = new ArrayList<>();
        manager.on(DownloadEvent.PROGRESS, (Consumer<DownloadProgress>) progress::add);
        // One-element arrays, because the anonymous subscriber can only capture effectively final
        // locals.
        InputStream[] saved = new InputStream[1];
        String[] fail = new String[1];
        try {
            File file = DownloadUtil.createFile(DownloadUtil.getDownloadPath(RuntimeEnvironment.getApplication()), "kxg.apk");
            DownloadUtil.download(file, "http://127.0.0.1:" + server.getAddress().getPort() + "/kxg.apk")
                    .subscribe(new ResultSubscriber<InputStream>() {
                        @Override protected void onStart(Disposable d) { }
                        @Override protected void onFail(String errorMessage) { fail[0] = errorMessage; }
                        @Override protected void onCompleted() { }
                        @Override public void onNext(InputStream in) { saved[0] = in; }
                    });
            for (int i = 0; i < 1000 && saved[0] == null && fail[0] == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // One more idle, so progress events still queued after onNext are delivered before the
            // last one is read.
            shadowOf(Looper.getMainLooper()).idle();

            // The failure text is the assertion message, so a failed download shows why.
            assertNotNull(fail[0], saved[0]);
            saved[0].close();
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            // The final progress event must report both current and total as the full 30000 bytes.
            DownloadProgress last = progress.get(progress.size() - 1);
            assertEquals(apk.length, last.getCurrent());
            assertEquals(apk.length, last.getTotal());
        } finally {
            manager.clear();
            server.stop(0);
        }
    }
}
