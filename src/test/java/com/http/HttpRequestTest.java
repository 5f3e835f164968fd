/*
 * Tests HttpRequest against a local JDK HttpServer under Robolectric. Each test builds a request
 * aimed at that server, subscribes a recording Result and waits for it with await. The /echo
 * context sends back the received body inside {"text": ...}, so a test can see exactly what
 * HttpRequest sent. The /broken context always answers 500. A fresh server is started before each
 * test and stopped after it, so no state carries over between tests.
 */
package com.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.http.client.annotation.Exclude;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /**
     * The posted body: name is expected in the JSON, while secret carries Exclude and is expected
     * to be left out.
     */
    static class Req {
        String name;
        @Exclude String secret;
    }

    /**
     * Parsed from the /echo answer, so text holds the raw request body the server received.
     */
    static class Reply {
        String text;
    }

    /** Records what a ResultSubscriber is told. */
    static class Result<T> extends ResultSubscriber<T> {
        T value;
        String fail;
        /**
         * Set on failure or completion; await polls it, so a call that never ends makes await use
         * its whole wait.
         */
        boolean done;

        @Override protected void onStart(Disposable d) { }
        @Override protected void onFail(String errorMessage) { fail = errorMessage; done = true; }
        @Override protected void onCompleted() { done = true; }
        @Override public void onNext(T t) { value = t; }
    }

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back into base below, so the test
        // needs no fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers {"text": <the request body>}.
        server.createContext("/echo", exchange -> {
            // The whole body is read as UTF-8, so a multipart upload comes back with its boundary
            // lines and part headers.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer(exchange, 200, new Gson().toJson(Map.of("text", body)).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/broken", exchange -> answer(exchange, 500, "{}".getBytes(StandardCharsets.UTF_8)));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static void answer(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        // The length must be sent before the body, and bytes.length matches exactly what is
        // written next.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private HttpRequest request(String path) {
        // baseUrl is set on every call because each test's server listens on its own port.
        return RxHttpBuilder.getInstance().baseUrl(base).setUrl(path).build();
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about ten seconds at most), idling the Robolectric main
     * looper each time so results posted to the main thread get delivered. On timeout it returns
     * whatever was recorded.
     */
    static <T> Result<T> await(Observable<T> observable) throws InterruptedException {
        Result<T> result = new Result<>();
        observable.subscribe(result);
        for (int i = 0; i < 1000 && !result.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void postSendsTheObjectAndParsesTheReplyIntoTheType() throws Exception {
        Req req = new Req();
        req.name = "kxg";
        req.secret = "hidden";

        // With Reply.class the echoed JSON is parsed into a Reply, whose text is the JSON that
        // HttpRequest posted.
        Result<Reply> result = await(request("/echo").<Reply>post(req, Reply.class));

        assertEquals(null, result.fail);
        // The Exclude field stays out of the posted JSON.
        assertEquals("{\"name\":\"kxg\"}", result.value.text);
    }

    @Test
    public void uploadSendsTheMultipartParts() throws Exception {
        // A form-data part named file; the echo lets the test find its filename and content in the
        // raw multipart body.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "photo.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), "jpeg-bytes"));

        Result<Reply> result = await(request("/echo").<Reply>upload(List.of(part), Reply.class));

        // The body is passed as the assertion message, so a failure prints what actually arrived.
        assertTrue(result.value.text, result.value.text.contains("filename=\"photo.jpg\""));
        assertTrue(result.value.text.contains("jpeg-bytes"));
    }

    @Test
    public void serverErrorReachesOnFailAsAMessage() throws Exception {
        // An empty Req is enough, since /broken ignores the body.
        Result<Reply> result = await(request("/broken").<Reply>post(new Req(), Reply.class));

        // A 500 reply is never parsed into a Reply; onFail gets a message carrying the status code
        // instead.
        assertEquals(null, result.value);
        assertEquals("服务器错误(500)", result.fail);
    }
}
