package cn.com.dordaza.bifu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the tests share: the stand-in server (one per test JVM sandbox, on a free port, named to
 * the app through the "bifu.server" property that ApiConstants reads), and a wait that runs the
 * main looper while the app's background requests finish.
 */
public final class AppTestSupport {

    private static StubServer server;
    private static Object lastApplication;

    private AppTestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("bifu.server", server.baseUrl());
        }
        // a new test: the last one's requests and answers end first, so that none of them changes
        // this test's data or client key
        if (RuntimeEnvironment.getApplication() != lastApplication) {
            lastApplication = RuntimeEnvironment.getApplication();
            settle();
        }
        return server;
    }

    /** runs the main looper until the stand-in server has had no request in hand for 100 ms */
    public static void settle() {
        waitFor(() -> server.quiet(100));
    }

    /** the value of the field name that o's class declares (the screens keep their lists in private fields) */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** runs the main looper, its clock moving on 20 ms a step for the screens' delayed tasks, until condition holds; fails after 30 s */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
