/*
 * Robolectric tests that run BATracker against a local TrackingServer, whose address reaches the
 * tracker through the system property buzzad.analytics.base_url. Each test calls init with an app
 * id and then launch or actionCompleted. It then uses Await.await, which idles the main looper,
 * until the server's records or Checker's queue and flags reach an expected state, and checks the
 * JSON the server got. Sends start asynchronously, so every check on the server or on Checker
 * waits on such a condition first.
 */
package com.zenvitec.buzzad.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.Await.await;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.tracking.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class BATrackerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private TrackingServer server;

    @Before
    public void setUp() throws Exception {
        server = new TrackingServer();
        // Each test gets a fresh server here; the third test points the property elsewhere for a
        // while and back again.
        System.setProperty("buzzad.analytics.base_url", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launchSendsAnOpenEventBatch() throws Exception {
        server.register("app-1");
        BATracker.init(context, "app-1");
        BATracker.launch(context);
        await(() -> server.batches.size() == 1);

        JSONObject batch = server.batches.get(0);
        assertEquals("app-1", batch.getString("app_id"));
        assertEquals("com.prinotix.homeplus", batch.getString("package"));
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(context).getId(), batch.getString("ifa"));
        assertEquals(1010, batch.getInt("version"));
        JSONArray data = batch.getJSONArray("data");
        assertEquals(1, data.length());
        assertEquals("open", data.getJSONObject(0).getString("action"));
        assertEquals(1, data.getJSONObject(0).getInt("is_first"));

        // The second launch starts only after the first batch's events have left Checker's queue
        // and launch processing has ended, so its batch must hold just its own event, now with
        // is_first 0.
        await(() -> Checker.getEventQueue().length() == 0 && !BATracker.isProcessing_launch);
        BATracker.launch(context);
        await(() -> server.batches.size() == 2);
        data = server.batches.get(1).getJSONArray("data");
        assertEquals(1, data.length());
        assertEquals(0, data.getJSONObject(0).getInt("is_first"));
    }

    @Test
    public void actionCompletedIsReportedOncePerInstallAndRetriedOnInit() throws Exception {
        BATracker.init(context, "app-2");
        BATracker.actionCompleted(context);
        // The app id is not yet registered with the server, so the completion is not recorded and
        // Checker is left flagged for a retry.
        await(() -> Checker.isNeedRetry());
        assertEquals(0, server.completions.size());

        server.register("app-2");
        // Only init is called here, so this is what sends the retried completion.
        BATracker.init(context, "app-2");
        await(() -> Checker.isResultReceived());
        assertEquals(1, server.completions.size());
        assertEquals("app-2", server.completions.get(0).get("app_id"));
        assertEquals("1010", server.completions.get(0).get("version"));
        assertEquals(false, Checker.isNeedRetry());

        // Once a completion is received, neither another actionCompleted nor another init may
        // reach the server. The sleep and idle give any such request time to arrive before the
        // count is compared.
        int requests = server.requests;
        BATracker.actionCompleted(context);
        BATracker.init(context, "app-2");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, server.requests);
    }

    @Test
    public void unsentEventsWaitForALaterLaunch() throws Exception {
        // A server stopped before use gives a URL nothing listens on, so this launch cannot send.
        TrackingServer down = new TrackingServer();
        down.stop();
        System.setProperty("buzzad.analytics.base_url", down.url());
        BATracker.init(context, "app-3");
        BATracker.launch(context);
        // The unsent open event stays queued.
        await(() -> Checker.getEventQueue().length() == 1 && !BATracker.isProcessing_launch);

        System.setProperty("buzzad.analytics.base_url", server.url());
        BATracker.launch(context);
        await(() -> Checker.getEventQueue().length() == 2 && !BATracker.isProcessing_launch);
        // The running but unregistered server got one request, and both events are still queued.
        assertEquals(1, server.requests);

        server.register("app-3");
        BATracker.launch(context);
        // After registration, one batch carries all three queued events in order, and the first
        // still has is_first 1.
        await(() -> server.batches.size() == 1);
        JSONArray data = server.batches.get(0).getJSONArray("data");
        assertEquals(3, data.length());
        assertEquals(1, data.getJSONObject(0).getInt("is_first"));
        await(() -> Checker.getEventQueue().length() == 0);
    }
}
