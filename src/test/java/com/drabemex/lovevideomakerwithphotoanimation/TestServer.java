// Test side of the stand-in for the app's server (stubs/server): starts server.AppServer once per
// JVM on a free port, serving a copy of stubs/server/data in a temp folder, and points the app at
// it through the System property app.server.url, which Constant.FULL_URL reads once when Constant
// loads. Surefire runs this class as a listener (testRunStarted), so the property is set before any
// test loads Constant; a test may also call start() first thing. The server and the property are
// JVM-wide: the server is always the system class loader's AppServer (Robolectric loads its own
// copies of classes), and its state is found through the System properties.
package com.drabemex.lovevideomakerwithphotoanimation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Comparator;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

public class TestServer extends RunListener {
    public static final String URL = "app.server.url";
    private static final String DATA = "app.server.data";

    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
    }

    /** Starts the stand-in unless this JVM runs one already. */
    public static synchronized void start() throws Exception {
        if (System.getProperty(URL) != null) {
            return;
        }
        Path from = Paths.get(System.getProperty("basedir", "."), "stubs/server/data");
        Path data = Files.createTempDirectory("app-server");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files.skip(1)::iterator) {
                Files.copy(p, data.resolve(from.relativize(p).toString()));
            }
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try (Stream<Path> files = Files.walk(data)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (Exception ignored) {
            }
        }));
        int port = (int) server().getMethod("start", int.class, File.class).invoke(null, 0, data.toFile());
        System.setProperty(DATA, data.toString());
        System.setProperty(URL, "http://127.0.0.1:" + port + "/love-photo-effect-video-maker/V1/");
    }

    private static Class<?> server() throws ClassNotFoundException {
        return Class.forName("server.AppServer", true, ClassLoader.getSystemClassLoader());
    }

    private static int port() throws Exception {
        return new URL(System.getProperty(URL)).getPort();
    }

    /** Sets the given keys of the app details (flag, version, link ...) the server answers. */
    public static void settings(String... keyValues) throws Exception {
        start();
        File file = new File(System.getProperty(DATA), "settings.properties");
        Properties settings = new Properties();
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            settings.setProperty(keyValues[i], keyValues[i + 1]);
        }
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            settings.store(out, null);
        }
    }

    /** Takes the server down (up: false) or brings it back on the same port and data. */
    public static void setUp(boolean up) throws Exception {
        if (up) {
            server().getMethod("start", int.class, File.class).invoke(null, port(), new File(System.getProperty(DATA)));
        } else {
            server().getMethod("stop", int.class).invoke(null, port());
        }
    }

    /**
     * Runs the main looper (Volley and AsyncTask deliver there; delays pass on the looper's clock)
     * until condition holds; fails after 10 s.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
