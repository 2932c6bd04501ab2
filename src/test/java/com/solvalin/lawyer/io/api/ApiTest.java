package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.solvalin.lawyer.ServerTest;

import java.io.IOException;
import java.util.function.Consumer;

/** Runs ApiIO calls against the stub server, whose answers the tests write into a temp folder. */
public abstract class ApiTest extends ServerTest {
    /** The data of a WeChat or Alipay order. */
    static final String PAY = "{\"orderid\":\"9\",\"paymsg\":\"pm\"}";

    /** The server answers each path with code 200 and this data. */
    void answer(String data, String... paths) throws IOException {
        for (String path : paths) {
            data(path, data);
        }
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
