package com.ss.android.pull;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.android.service.manager.pull.PullConfiguration;
import com.bytedance.android.service.manager.redbadge.RedBadgeExternalService;
import com.bytedance.common.model.AppInfo;
import com.bytedance.common.support.PushEnvironment;
import com.bytedance.rpc.RpcService;
import com.google.gson.JsonParser;
import com.ss.android.message.MessageDispatcher;
import com.ss.android.pull.support.PullServiceManager;
import com.ss.android.pull.support.impl.PullServiceImpl;
import com.ss.android.pushmanager.setting.PushSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import server.AppServer;
import server.ConfigRow;
import server.PushRow;
import server.Table;

/**
 * The app's start sets up pull (PushInitTask: the push SDK takes this process's pull lock); once the device has an id,
 * pull asks the server replacement for the red badge and local pushes (the data folder's pushes table, with the
 * settings table's pull settings), sets the badge and shows the pushes it may (unexpired, signed or allowed to skip the
 * check).
 */
@RunWith(RobolectricTestRunner.class)
public class PullServiceTest {

    private AppServer server;
    private Table<PushRow> pushes;

    @Before
    public void setUp() throws Exception {
        // Pull is one a process, and a device that an earlier test registered may have started or taken it: this
        // test's process is a fresh one, so that pull stops (its last request ended) and a new one waits for the
        // start's set-up. The start's own set-up reads the device id on the push SDK's worker: that read is done
        // before this test gives the device an id, or it would start a second pull.
        CountDownLatch startRead = new CountDownLatch(1);
        MessageDispatcher.execute(startRead::countDown);
        startRead.await();
        Field configApi = PullServiceManager.class.getDeclaredField("configApi");
        configApi.setAccessible(true);
        if (configApi.get(null) != null) {
            HandlerThread running = pullThread();
            if (running != null) {
                running.quit();
                running.join();
            }
            configApi.set(null, null);
        }
        server = AppServer.start(0, Files.createTempDirectory("server").toFile());
        System.setProperty(RpcService.HOST_PROPERTY, server.getUrl());
        pushes = server.getStore().table("pushes", PushRow.class);
        server.getStore().table("settings", ConfigRow.class).put("pull_settings",
                new ConfigRow("pull_settings", JsonParser.parseString("{\"ab_version\": \"v7\"}"), ""));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(RpcService.HOST_PROPERTY);
    }

    private void push(long id, String title, int validInterval) {
        PushRow row = new PushRow();
        row.setId(id);
        row.setTitle(title);
        row.setText(title + " text");
        row.setValid_interval(validInterval);
        pushes.put(id, row);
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
        push(1, "fresh", 3600);
        push(2, "expired", -1);
        AppInfo appInfo = new AppInfo(app);
        appInfo.allowSkipVerifySign = true;
        PushEnvironment.getInstance().init(appInfo);
        // The start's set-up (PushInitializer) finds no device id (a fresh install), so pull waits for the registered
        // device's configuration; without the set-up this process holds no pull lock and the configuration does nothing.
        PullServiceManager.getInstance().getConfigApi().reset();
        PushSettings.getInstance().saveConfig(Collections.singletonMap("device_id", "7001"));
        PullServiceManager.getInstance().getConfigApi().setConfiguration(new PullConfiguration("", 1, "7001"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> badgeCounts(app).size() == 1 && shadowOf(nm).getAllNotifications().size() == 1);
        assertEquals("the badge counts the device's new pushes", Collections.singletonList(2), badgeCounts(app));
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("fresh", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Collections.singletonList("7001"), pushes.get(1).getDelivered());
        assertEquals("v7", PullServiceManager.getInstance().getSettings().getAbVersion());

        // Once the app no longer lets a body skip the signature check, unsigned pushes are dropped.
        appInfo.allowSkipVerifySign = false;
        push(3, "unsigned", 3600);
        PullServiceManager.getInstance().getConfigApi().requestPull();
        // The pull is answered on this thread; a push it kept would be shown on the pull thread, before this latch.
        CountDownLatch handled = new CountDownLatch(1);
        new Handler(pullThread().getLooper()).post(handled::countDown);
        handled.await();
        assertEquals(Collections.singletonList("7001"), pushes.get(3).getDelivered());
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("a local push pull sets no badge", Collections.singletonList(2), badgeCounts(app));
    }

    private static HandlerThread pullThread() throws ReflectiveOperationException {
        Field thread = PullServiceImpl.class.getDeclaredField("mHandlerThread");
        thread.setAccessible(true);
        return (HandlerThread) thread.get(PullServiceManager.getInstance().getConfigApi());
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
