/*
 * Checks that a download task keeps its listeners across ListenerBridge's round trip to the remote
 * form and back. After rebuilding, success is fired on the sub and main listeners while the main
 * looper is paused. The shared list heard then shows which callback runs at once and which waits
 * for the main thread. Last, the JSON listener is checked for its codes, its tag and its delivery.
 */
package com.ss.android.socialbase.downloader.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.JsonArrayListener;
import com.ss.android.socialbase.downloader.listener.DownloadListenerAdapter;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A task crosses to its binder form and back: its listeners hear on the thread their type says, its JSON listener keeps its codes. */
@RunWith(RobolectricTestRunner.class)
public class ListenerBridgeTest {

    @Test
    public void taskRoundTripKeepsListenersAndTheirThreads() throws Exception {
        final List<String> heard = new ArrayList<>();
        DownloadTask task = new DownloadTask(new DownloadInfo("http://localhost/f", "/tmp", "f"))
                .setMainListener(1, new DownloadListenerAdapter() {
                    @Override
                    public void onSuccess(DownloadInfo info) {
                        heard.add("main");
                    }
                })
                .setSubListener(2, new DownloadListenerAdapter() {
                    @Override
                    public void onSuccess(DownloadInfo info) {
                        heard.add("sub");
                    }
                })
                .setJsonListener(new JsonArrayListener() {
                    @Override
                    public int[] getCodes() {
                        return new int[]{3, 4};
                    }

                    @Override
                    public void onJson(JSONObject json) {
                        heard.add("json " + json.optString("k"));
                    }

                    @Override
                    public String getTag() {
                        return "tag";
                    }
                });

        // A second, do-nothing listener goes straight into the MAIN list, so the rebuilt task must
        // carry the whole list and not only the one set through setMainListener; the size check of
        // 2 below depends on it.
        task.getListeners(ListenerType.MAIN).add(new DownloadListenerAdapter());

        DownloadTask rebuilt = ListenerBridge.toLocalTaskInfo(ListenerBridge.toRemoteTaskInfo(task));

        // With the main looper paused, anything posted to it waits: the SUB listener's entry
        // appears at once, while the MAIN listener's appears only after idle().
        shadowOf(Looper.getMainLooper()).pause();
        rebuilt.getSingleListener(ListenerType.SUB).onSuccess(rebuilt.getDownloadInfo());
        rebuilt.getSingleListener(ListenerType.MAIN).onSuccess(rebuilt.getDownloadInfo());
        assertEquals("sub", String.join(",", heard));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sub,main", String.join(",", heard));
        assertEquals(2, rebuilt.getListeners(ListenerType.MAIN).size());

        // The cast checks that the rebuilt JSON listener is still a JsonArrayListener, so its
        // codes {3, 4} and its tag can be read back.
        JsonArrayListener json = (JsonArrayListener) rebuilt.getJsonListener();
        assertArrayEquals(new int[]{3, 4}, json.getCodes());
        assertEquals("tag", json.getTag());
        json.onJson(new JSONObject().put("k", "v"));
        assertEquals("sub,main,json v", String.join(",", heard));
    }
}
