package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

    /** Calls with a callback and waits for onComplete: what reached onSuccess and onError. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object[] run(Consumer<APIRequestCallback> call) throws InterruptedException {
        final Object[] result = new Object[3];
        call.accept(new APIRequestCallback() {
            public void onSuccess(Object o) { result[0] = o; }
            public void onError(Object e) { result[1] = e; }
            public void onComplete() { result[2] = true; }
        });
        waitFor(() -> result[2] != null);
        return result;
    }

    /** The entity given to onSuccess; the test fails with onError's code and msg instead. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    <T> T call(Consumer<APIRequestCallback> call) throws InterruptedException {
        Object[] result = run(call);
        if (result[1] != null) {
            fail("onError " + ((Tuple2) result[1])._1 + ": " + ((Tuple2) result[1])._2);
        }
        return (T) result[0];
    }

    /** The data of the entity given to onSuccess, as JSON text (a String as it is). */
    @SuppressWarnings("rawtypes")
    String got(Consumer<APIRequestCallback> call) throws InterruptedException {
        Object data = ((JSONObject) JSON.toJSON(call(call))).get("data");
        return data instanceof String ? (String) data : JSON.toJSONString(data);
    }

    /** The code given to onError; the test fails when onSuccess was reached instead. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    int code(Consumer<APIRequestCallback> call) throws InterruptedException {
        Object[] result = run(call);
        assertNull("onSuccess", result[0]);
        return ((Tuple2<Integer, String>) result[1])._1;
    }
}
