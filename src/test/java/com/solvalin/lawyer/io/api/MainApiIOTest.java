/*
 * Checks that a MainApiIO POST whose host property points at loopback port 1 fails in transport
 * and reports code -1.
 */
package com.solvalin.lawyer.io.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;

public class MainApiIOTest extends ApiTest {

    @Test
    public void transportFailureReachesOnError() throws Exception {
        System.setProperty("lawyer.api.host", "http://127.0.0.1:1");
        assertEquals(-1, code(c -> MainApiIO.getInstance().postRequest("https://api.example/Lawyer/Index/feedback", new HashMap<>(), c)));
    }
}
