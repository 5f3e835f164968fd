/*
 * Tests the app's request layer against a small in-process HTTP server that runs before each test
 * and stops after it. The server saves the last request's body and headers into fields and answers
 * with whatever JSON the test stored in reply. Each test sets reply, calls a model or upload
 * method, waits for the result with Backend.await, then checks both the sent request and the
 * parsed reply. The signed-in user comes from the app cache that cacheUser fills, and the request
 * layer reads it.
 */
package com.belmenex.an.kxg.api;

import static com.belmenex.an.kxg.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.base.BaseConstant;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.model.BalanceModel;
import com.belmenex.an.kxg.ui.mine.model.IdeaModel;
import com.belmenex.an.kxg.util.UploadFileUtil;
import com.belmenex.an.kxg.util.UserInfoUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request layer against a local server that records what it gets and answers a set reply. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    private HttpServer server;
    /**
     * Written by the test thread and read by the server's handler thread, and the saved request
     * fields are written the other way, hence volatile. reply must be set before a request
     * arrives.
     */
    private volatile String reply;
    private volatile byte[] body;
    private volatile Headers headers;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address, so tests do not clash
        // on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            body = ex.getRequestBody().readAllBytes();
            headers = ex.getRequestHeaders();
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out);
            }
        });
        server.start();
        // Points the request layer at this server. The trailing slash is part of the base path.
        BaseConstant.BASE_PATH = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    /** Caches the signed-in user (a register reply's data) as the register and login screens do. */
    private static void cacheUser(String userNo, String token) {
        // Builds a minimal user JSON with the given number and token, then caches it and sets the
        // login flag through Backend.login.
        Backend.login(JsonParser.parseString("{\"user_no\":\"" + userNo + "\",\"token\":\"" + token
                + "\",\"tele_no\":\"13900000001\",\"nickname\":\"Ann\"}").getAsJsonObject());
    }

    @Test
    public void sendsEnvelopeWithCachedUserAndParsesReply() {
        cacheUser("100007", "tok-7");
        reply = "{\"code\":0,\"message\":\"ok\",\"data\":{\"orders\":[{\"order_id\":3,\"title\":\"Dinner\","
                + "\"diamond_qty\":300.0,\"user\":{\"nickname\":\"Bob\"}}]}}";

        // Paging arguments 7 and 10 are expected to reach the server as param user_id 7 and pager
        // rows 10, seq 10.
        BaseRespBean<Orders> resp = await(new BalanceModel().getData(BalanceModel.getReqData(7, 10)));

        JsonObject sent = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        // The act block must carry the cached user's number and token alongside module and action.
        assertEquals(JsonParser.parseString("{\"module\":\"service\",\"action\":\"money_bill\",\"user_no\":\"100007\","
                + "\"token\":\"tok-7\"}"), sent.get("act"));
        assertEquals(JsonParser.parseString("{\"rows\":10,\"seq\":10}"), sent.get("pager"));
        assertEquals(7, sent.getAsJsonObject("param").get("user_id").getAsInt());
        assertFalse(sent.getAsJsonObject("param").has("user"));
        assertTrue(headers.getFirst("Content-Type").startsWith("application/json"));
        assertTrue(resp.isOk());
        assertEquals("Dinner", resp.getData().getOrders().get(0).getTitle());
        assertEquals("Bob", resp.getData().getOrders().get(0).getUser().getNickname());
    }

    @Test
    public void errorReplyIsNotOkWithItsMessage() {
        reply = "{\"code\":1,\"message\":\"content is required\",\"data\":null}";

        // No user is cached in this test, so the act token is expected to be the empty string.
        BaseRespBean resp = await(new IdeaModel().getIdeaData(IdeaModel.getReqIdea(7, "")));

        JsonObject act = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonObject("act");
        assertEquals("feedback_addnew", act.get("action").getAsString());
        assertEquals("", act.get("token").getAsString());
        assertFalse(resp.isOk());
        assertEquals("content is required", resp.getMessage());
        // An error reply with null data must give a response that is not ok, keeps the server's
        // message and has no data.
        assertNull(resp.getData());
    }

    @Test
    public void uploadSendsFilePartWithItsHeaders() throws Exception {
        // A four-byte file in the app's cache directory serves as the upload.
        File file = new File(App.getInstance().getCacheDir(), "avatar.png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        reply = "{\"code\":0,\"message\":\"ok\",\"data\":{\"file_id\":9,\"url\":\"http://127.0.0.1/files/9.png\"}}";

        BaseRespBean<AlbumBean> resp = await(ApiRequest.upload(UploadFileUtil.getReqData("100007", 7,
                UploadFileUtil.MAIN_PICT, "", file.getPath(), "user_id"), UploadFileUtil.getTypeToken()));

        assertTrue(headers.getFirst("Content-Type").startsWith("multipart/form-data"));
        // ISO-8859-1 maps each byte to one character, so the raw file bytes can be searched for
        // inside the multipart text.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        assertTrue(text, text.contains("name=\"uploadfile\"; filename=\"avatar.png\""));
        assertTrue(text.contains(new String(new byte[]{1, 2, 3, 4}, StandardCharsets.ISO_8859_1)));
        assertEquals("true", headers.getFirst("isUploadFile"));
        assertEquals("7", headers.getFirst("obj_id"));
        assertEquals("user_id", headers.getFirst("obj_type"));
        assertEquals("main_pict", headers.getFirst("file_type"));
        // Expected name is the user number plus the file's extension, here 100007 and png.
        assertEquals("100007.png", headers.getFirst("name"));
        assertEquals("png", headers.getFirst("ext_name"));
        assertNull(headers.getFirst("user_no_to"));
        assertEquals(9, resp.getData().getFile_id());
        assertEquals("http://127.0.0.1/files/9.png", resp.getData().getUrl());
    }

    @Test
    public void userInfoUtilReadsTheCachedUser() {
        // Before any caching, token and user number read as the empty string while the phone reads
        // as null.
        assertEquals("", UserInfoUtil.getToken());
        assertEquals("", UserInfoUtil.getUserNo());
        assertNull(UserInfoUtil.getUserPhone());

        cacheUser("100008", "tok-8");

        assertEquals("tok-8", UserInfoUtil.getToken());
        assertEquals("100008", UserInfoUtil.getUserNo());
        assertEquals("13900000001", UserInfoUtil.getUserPhone());
        assertEquals("Ann", UserInfoUtil.getUserNick());
    }
}
