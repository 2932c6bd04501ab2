package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import stub.server.StubServer;

/** Runs ApiIO calls against the stub server, whose answers the tests write into a temp folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {
    /** The data of a WeChat or Alipay order. */
    static final String PAY = "{\"orderid\":\"9\",\"paymsg\":\"pm\"}";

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

    /** The server answers each path with code 200 and this data. */
    void data(String data, String... paths) throws IOException {
        for (String path : paths) {
            body(path, "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
        }
    }

    void body(String path, String body) throws IOException {
        File file = new File(dir.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Calls with a callback and waits for onComplete: the entity given to onSuccess, or the Tuple2 of onError. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    <T> T call(Consumer<APIRequestCallback> call) {
        final Object[] result = new Object[2];
        call.accept(new APIRequestCallback() {
            public void onSuccess(Object o) { result[0] = o; }
            public void onError(Object e) { result[0] = e; }
            public void onComplete() { result[1] = true; }
        });
        for (long end = System.currentTimeMillis() + 10000; result[1] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("onComplete", result[1] != null);
        return (T) result[0];
    }

    /** The code that reached onError. */
    int code(Consumer<APIRequestCallback> call) {
        return this.<Tuple2<Integer, String>>call(call)._1;
    }
}
