package com.solvalin.lawyer.tel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** The tel area's screens against the stub server, whose answers each test writes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class TelTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private StubServer server;

    @Before
    public void start() throws IOException {
        server = StubServer.start(0, dir.getRoot());
        System.setProperty("lawyer.api.host", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("lawyer.api.host");
    }

    /** PATH answers {"code":CODE,"msg":"m","data":DATA}. */
    void answer(String path, int code, String data) throws IOException {
        File file = new File(dir.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"code\":" + code + ",\"msg\":\"m" + code + "\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
