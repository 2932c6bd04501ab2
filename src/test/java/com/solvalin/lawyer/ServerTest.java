package com.solvalin.lawyer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * The server's stand-in on this machine, answering from a temp folder (or dataDir's), with the app
 * pointed at it; its request log is kept to check what was sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private StubServer server;
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    /** Where the server's answers are. */
    protected File dataDir() {
        return dir.getRoot();
    }

    @Before
    public void startServer() throws Exception {
        System.setOut(new PrintStream(log, true, "UTF-8"));
        server = StubServer.start(0, dataDir());
        System.setProperty("lawyer.api.host", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("lawyer.api.host");
        System.setOut(out);
    }

    /** The server answers path with code 200 and this data. */
    protected void data(String path, String data) throws IOException {
        body(path, "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
    }

    /** The server answers path with this body. */
    protected void body(String path, String body) throws IOException {
        File file = new File(dir.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The request log of the server holds this text. */
    protected boolean sent(String text) {
        return new String(log.toByteArray(), StandardCharsets.UTF_8).contains(text);
    }
}
