package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainApiIOTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        File dir = data.newFolder("Lawyer", "Index");
        Files.write(new File(dir, "feedback.json").toPath(), "{\"code\":200,\"msg\":\"ok\",\"data\":null}".getBytes());
        Files.write(new File(dir, "telStatus.json").toPath(), "{\"code\":101,\"msg\":\"no call\"}".getBytes());
        server = StubServer.start(0, data.getRoot());
        System.setProperty("lawyer.api.host", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lawyer.api.host");
    }

    private void post(String path) {
        Map<String, String> params = new HashMap<>();
        params.put("feedback", "hello");
        params.put("city", null);
        MainApiIO.getInstance().postRequest("https://api.example" + path, params, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String s) {
                events.add(s);
            }

            @Override
            public void onError(Tuple2<Integer, String> e) {
                events.add(e._1 + ":" + e._2);
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }
        });
        params.clear();
        for (long end = System.currentTimeMillis() + 10000; events.size() < 2 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void successReachesOnSuccessWithBodyThenOnComplete() {
        post("/Lawyer/Index/feedback");
        assertEquals("{\"code\":200,\"msg\":\"ok\",\"data\":null}", events.get(0));
        assertEquals("complete", events.get(1));
    }

    @Test
    public void serverErrorReachesOnErrorWithCodeAndMsg() {
        post("/Lawyer/Index/telStatus");
        assertEquals("101:no call", events.get(0));
        assertEquals("complete", events.get(1));
    }

    @Test
    public void transportFailureReachesOnError() {
        System.setProperty("lawyer.api.host", "http://127.0.0.1:1");
        post("/Lawyer/Index/feedback");
        assertTrue(String.valueOf(events.get(0)).startsWith("-1:"));
        assertEquals("complete", events.get(1));
    }
}
