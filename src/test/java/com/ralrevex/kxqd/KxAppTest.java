/*
 * Checks under Robolectric that the application the manifest starts is KxApp, then signs a user in
 * and sends the app-update check through KxAppUpdateModelImpl. It waits for the response on the
 * main looper, then compares the line the backend logged for check/version with the values the
 * request is expected to carry. While the call runs, a handler collects every message published to
 * the fsw--okgo logger, and the test requires that list to stay empty.
 */
package com.ralrevex.kxqd;

import static com.ralrevex.kxqd.KxTestSupport.await;
import static com.ralrevex.kxqd.KxTestSupport.logLine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.model.impl.KxAppUpdateModelImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

@RunWith(RobolectricTestRunner.class)
public class KxAppTest {

    @Before
    public void setUp() {
        KxTestSupport.resetBackend();
    }

    @Test
    public void manifestApplicationStartsAndRequestsCarryItsCommonHeaders() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof KxApp);
        KxTestSupport.signIn("13900000001", 1);
        List<String> traffic = new ArrayList<>();
        // Collects each message published to this logger; the last assertion requires none.
        Logger.getLogger("fsw--okgo").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                traffic.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        final AtomicReference<String> body = new AtomicReference<>();
        new KxAppUpdateModelImpl().appUpdateCheck(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                body.set(response.body());
            }
        });
        // onSuccess is posted to the main looper, which await keeps running until the body
        // arrives.
        await(() -> body.get() != null);
        // The backend's log line, not the response body, shows what the request sent.
        assertEquals("check/version android huawei 8 1.0.8", logLine("check/version"));
        assertTrue("a release build logs no traffic: " + traffic, traffic.isEmpty());
    }
}
