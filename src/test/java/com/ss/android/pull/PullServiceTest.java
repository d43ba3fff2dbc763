package com.ss.android.pull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bytedance.android.service.manager.pull.PullConfiguration;
import com.bytedance.android.service.manager.redbadge.RedBadgeExternalService;
import com.bytedance.common.model.AppInfo;
import com.bytedance.common.support.PushEnvironment;
import com.bytedance.rpc.RpcService;
import com.ss.android.pull.support.PullServiceManager;
import com.ss.android.pushmanager.setting.PushSettings;
import com.valrorel.butterfly.testing.PathDispatcher;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's start sets up pull (PushInitTask: the push SDK takes this process's pull lock); once the device has an id,
 * pull asks the server for the red badge and local pushes, sets the badge and shows the pushes it may (unexpired,
 * signed or allowed to skip the check).
 */
@RunWith(RobolectricTestRunner.class)
public class PullServiceTest {

    private final MockWebServer server = new MockWebServer();
    private final PathDispatcher answers = new PathDispatcher("/cloudpush/");

    @After
    public void tearDown() throws Exception {
        try {
            server.shutdown();
        } catch (Exception ignored) {
            // a server thread that the app's start still holds
        }
        System.clearProperty(RpcService.HOST_PROPERTY);
    }

    private static JSONObject push(long id, String title, int validInterval) throws Exception {
        return new JSONObject().put("id", id).put("title", title).put("text", title + " text")
                .put("valid_interval", validInterval);
    }

    private static String body(int badge, boolean skipVerify, JSONObject... pushes) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject p : pushes) {
            list.put(p);
        }
        return new JSONObject()
                .put("settings", new JSONObject().put("ab_version", "v7"))
                .put("red_badge", new JSONObject().put("count", badge).put("rule_id", 42))
                .put("push_data", list.toString())
                .put("skip_verify_sign", skipVerify)
                .put("push_interval", 0)
                .toString();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void pullSetsTheBadgeAndShowsTheValidPushes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.setDispatcher(answers);
        answers.enqueue(new MockResponse().setBody(body(3, true, push(1, "fresh", 3600), push(2, "expired", -1))));
        answers.enqueue(new MockResponse().setBody(body(0, true, push(3, "unsigned", 3600))));
        server.start();
        System.setProperty(RpcService.HOST_PROPERTY, server.url("/").toString());
        AppInfo appInfo = new AppInfo(app);
        appInfo.allowSkipVerifySign = true;
        PushEnvironment.getInstance().init(appInfo);
        PushSettings.getInstance().saveConfig(Collections.singletonMap("device_id", "7001"));

        // The start found no device id (a fresh install), so pull waits for the registered device's configuration;
        // without the start's set-up this process holds no pull lock and the configuration does nothing.
        PullServiceManager.getInstance().getConfigApi().setConfiguration(new PullConfiguration("", 1, "7001"));

        RecordedRequest request = answers.takeRequest();
        assertNotNull("no pull request went out", request);
        assertTrue(request.getPath(), request.getPath().startsWith("/cloudpush/pull_compose_data/"));
        assertEquals("7001", request.getRequestUrl().queryParameter("device_id"));
        assertEquals("1", request.getRequestUrl().queryParameter("scene_id"));
        assertTrue(request.getBody().readUtf8().contains("red_badge"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> badgeCounts(app).size() == 1 && shadowOf(nm).getAllNotifications().size() == 1);
        assertEquals(Collections.singletonList(3), badgeCounts(app));
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("fresh", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("v7", PullServiceManager.getInstance().getSettings().getAbVersion());

        // Once the app no longer lets a body skip the signature check, unsigned pushes are dropped.
        appInfo.allowSkipVerifySign = false;
        PullServiceManager.getInstance().getConfigApi().requestPull();
        assertNotNull(answers.takeRequest());
        Thread.sleep(500);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("a count of 0 sets no badge", Collections.singletonList(3), badgeCounts(app));
    }

    private static List<Integer> badgeCounts(Application app) {
        List<Integer> counts = new java.util.ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (RedBadgeExternalService.ACTION_BADGE_COUNT_UPDATE.equals(intent.getAction())) {
                counts.add(intent.getIntExtra("badge_count", -1));
            }
        }
        return counts;
    }
}
