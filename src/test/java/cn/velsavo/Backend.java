package cn.velsavo;

import android.os.Looper;

import backend.StubServer;

import cn.velsavo.util.constants.UrlConstants;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for a test: a fresh one from the shipped state on each start, always on the
 * same port, since the app builds its client once.
 */
public final class Backend {
    private static int port;
    private static StubServer server;

    public static synchronized StubServer start() {
        try {
            if (server != null) {
                server.stop();
            }
            server = StubServer.start(port, "stubs/server/state.json");
            port = server.port();
            UrlConstants.BaseUrl = "http://127.0.0.1:" + port + "/";
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static StubServer server() {
        return server;
    }

    /** Runs the main looper until the condition holds: answers arrive on other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
