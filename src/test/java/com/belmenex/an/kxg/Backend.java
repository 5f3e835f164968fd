package com.belmenex.an.kxg;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import backend.BackendServer;
import com.belmenex.an.kxg.base.BaseConstant;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** The backend stand-in for the app's tests: started once, the app pointed at it. */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    /** Starts the server on a free port (once), points the app at it and grants the runtime permissions. */
    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        BaseConstant.BASE_PATH = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.SYSTEM_ALERT_WINDOW);
        return server;
    }

    /** Runs the main looper until the condition holds, while requests to the server are in flight. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
