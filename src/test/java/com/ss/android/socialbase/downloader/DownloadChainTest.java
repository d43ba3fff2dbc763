/*
 * Runs downloads against a MockWebServer into a JUnit temporary folder and records state changes
 * through a listener that appends to the shared events list. Tasks are started three ways: through
 * DownloadManagerImpl, which runs them on its pool; through the Downloader builder; or by running
 * a DownloadRunnable directly on the test thread. The runnable is given a main-looper handler. In
 * Robolectric, work posted to that looper runs only when the test idles it, so each test idles, or
 * advances fake time, to let callbacks and delayed retries through. Checks then cover status, file
 * contents, request headers and request counts.
 */
package com.ss.android.socialbase.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ss.android.socialbase.downloader.chain.DownloadRunnable;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.d.DownloadResultListener;
import com.ss.android.socialbase.downloader.downloader.DownloadAppContext;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.impls.DownloadManagerImpl;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * A download (handed to the app's facade) runs through the main chain (start, resume, verify,
 * rename, retry, notify) and the head chain that FinishStep runs (check, existing file, connect,
 * the single segment transfer).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadChainTest {
    /**
     * The body is 36 known characters followed by 3000 'x' made from a zeroed char array, 3036 in
     * all; being ASCII, its character counts equal byte counts, which the range test's offsets
     * rely on.
     */
    private static final String BODY = "0123456789abcdefghijklmnopqrstuvwxyz".concat(new String(new char[3000]).replace('\0', 'x'));

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MockWebServer server;
    private Application app;
    /**
     * Filled by each task's listener, and read only after a run has ended.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The library is given the application context before any task is built or run.
        DownloadAppContext.setAppContext(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private DownloadTask task(String name) {
        // The url lies under the server's /files/ path, and the target file is the name inside the
        // temporary folder, as the first test reads it back.
        DownloadInfo info = new DownloadInfo(server.url("/files/" + name).toString(), folder.getRoot().getPath(), name);
        return new DownloadTask(info).setListener(new DownloadTask.Listener() {
            @Override
            public void onStart(DownloadInfo info) {
                events.add("start");
            }

            // Progress is not recorded, so events holds only state changes.
            @Override
            public void onProgress(DownloadInfo info) {
            }

            @Override
            public void onSuccessed(DownloadInfo info) {
                events.add("success");
            }

            @Override
            public void onFailed(DownloadInfo info, BaseException e) {
                events.add("failed " + e.getErrorCode());
            }

            @Override
            public void onPause(DownloadInfo info) {
                events.add("pause");
            }

            @Override
            public void onCanceled(DownloadInfo info) {
                events.add("cancel");
            }
        });
    }

    private void runNow(DownloadTask task) {
        // The whole chain runs synchronously on the test thread; callbacks posted through the
        // handler wait until the idle on the next line.
        new DownloadRunnable(task, new Handler(Looper.getMainLooper())).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String read(File file) throws Exception {
        // BODY is ASCII, so comparing the UTF-8 text with BODY is a byte-for-byte comparison.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void downloadRunsToItsFileAndItsNotificationShowsTheEnd() throws Exception {
        server.enqueue(new MockResponse().setBody(BODY));
        DownloadTask task = task("a.bin");
        DownloadInfo info = task.getDownloadInfo();
        // Set before the task is queued, since the notification checks at the end rely on the
        // service intents the run starts.
        info.setNotificationVisibility(1);

        // The app's facade takes the task, runs it on the pool and knows it by its url and folder.
        DownloadManagerImpl downloads = new DownloadManagerImpl();
        downloads.enqueueTask(task);
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls the real clock for up to 10 s while the pool runs the task, then idles the main
        // looper so callbacks it posted are delivered.
        while (downloads.hasActiveTask(info.getId()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DownloadStatus.STATUS_SUCCESSFUL, info.getStatus());
        assertEquals(info, downloads.getDownloadInfoByUrl(info.getUrl(), folder.getRoot().getPath()));
        assertEquals(BODY, read(new File(folder.getRoot(), "a.bin")));
        assertFalse("the temporary file is renamed", info.getTempFile().exists());
        // The request asked for identity encoding, so the server's body arrives uncompressed and
        // the file can match BODY exactly.
        assertEquals("identity", server.takeRequest().getHeader("Accept-Encoding"));
        assertEquals("start", events.get(0));
        assertEquals("success", events.get(events.size() - 1));

        // Each state went to DownloadNotificationService; the service shows the last one.
        Intent last = null;
        Intent next;
        // Drains every service intent started during the run and keeps the last one, which carries
        // the final state.
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            last = next;
        }
        assertNotNull(last);
        // Robolectric records started services without running them, so the service is built and
        // its onStartCommand is called here by hand.
        DownloadNotificationService service = Robolectric.buildService(DownloadNotificationService.class, last).create().get();
        service.onStartCommand(last, 0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the download's id.
        Notification shown = shadowOf(manager).getNotification(info.getId());
        assertNotNull(shown);
        assertEquals("a.bin", shadowOf(shown).getContentTitle().toString());
        assertEquals("Download complete", shadowOf(shown).getContentText().toString());
    }

    @Test
    public void theAppsFrontStartsADownloadAndTellsItsListenerOfTheFile() throws Exception {
        server.enqueue(new MockResponse().setBody(BODY));
        final List<DownloadInfo> done = new ArrayList<>();
        // The int returned at the end of the chain is the value the finished info is compared with
        // below.
        int id = Downloader.with(app).b(server.url("/files/front.bin").toString()).a("front.bin").c(folder.getRoot().getPath())
                .b(new DownloadResultListener() {
                    @Override
                    public void onDownloadSuccess(DownloadInfo info) {
                        done.add(info);
                    }
                }).p();
        long deadline = System.currentTimeMillis() + 10_000;
        while (done.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            // Each pass idles the main looper so callbacks queued on it can run while the test
            // waits.
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(id, done.get(0).i());
        assertEquals(BODY, read(new File(done.get(0).p())));
    }

    @Test
    public void aRunGoesOnFromTheBytesOnDiskWithARangeRequest() throws Exception {
        DownloadTask task = task("b.bin");
        DownloadInfo info = task.getDownloadInfo();
        // A 1000-byte prefix is placed in the temp file, as an interrupted earlier run would leave
        // it.
        try (FileOutputStream out = new FileOutputStream(info.getTempFile())) {
            out.write(BODY.substring(0, 1000).getBytes(StandardCharsets.UTF_8));
        }
        // A 206 answer with the range 1000-3035 of 3036 supplies the remaining 2036 bytes.
        server.enqueue(new MockResponse().setResponseCode(206)
                .setHeader("Content-Range", "bytes 1000-" + (BODY.length() - 1) + "/" + BODY.length())
                .setBody(BODY.substring(1000)));

        runNow(task);

        RecordedRequest request = server.takeRequest();
        // The run resumes from the temp file's length: 1000 bytes on disk give a range of
        // bytes=1000-.
        assertEquals("bytes=1000-", request.getHeader("Range"));
        assertEquals(BODY, read(info.getTargetFile()));
        assertEquals(DownloadStatus.STATUS_SUCCESSFUL, info.getStatus());
    }

    @Test
    public void aCompleteFileIsNotFetchedAgainUnlessForced() throws Exception {
        DownloadTask task = task("c.bin");
        // A three-byte target file with no queued answer: the run must accept it as complete
        // without asking the server.
        Files.write(task.getDownloadInfo().getTargetFile().toPath(), "old".getBytes(StandardCharsets.UTF_8));

        runNow(task);
        // Zero requests shows the existing file was accepted without any connection.
        assertEquals(0, server.getRequestCount());
        assertEquals(DownloadStatus.STATUS_SUCCESSFUL, task.getDownloadInfo().getStatus());

        server.enqueue(new MockResponse().setBody("new"));
        DownloadRunnable forced = new DownloadRunnable(task, new Handler(Looper.getMainLooper()));
        // Forcing a redownload fetches again despite the existing file, so old is replaced by new.
        forced.setForceRedownload(true);
        forced.run();
        assertEquals("new", read(task.getDownloadInfo().getTargetFile()));
    }

    @Test
    public void aPausedRunStopsBeforeTheTransferAndKeepsNoFile() throws Exception {
        server.enqueue(new MockResponse().setBody(BODY));
        DownloadTask task = task("d.bin");
        // Marked paused before the run; the chain is expected to stop before connecting, so no
        // request is made and no file is kept.
        task.getDownloadInfo().setStatus(DownloadStatus.STATUS_PAUSED);

        runNow(task);

        assertEquals(0, server.getRequestCount());
        assertFalse(task.getDownloadInfo().getTargetFile().exists());
        assertFalse(events.contains("success"));
    }

    @Test
    public void serverErrorsAreRetriedWithADoublingDelayAndOtherFailuresAreNot() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setBody(BODY));
        DownloadTask task = task("e.bin");
        DownloadInfo info = task.getDownloadInfo();
        // Two retries are allowed: the two 503 answers use both, and the third answer succeeds.
        info.setMaxRetryCount(2);

        // Executed on the pool; each retry is posted to the main looper with a delay, so it runs
        // only when this thread advances fake time with idleFor.
        DownloadAppContext.getRunnablePool().execute(task);
        awaitRequests(1);
        // The first retry waits 2 s, the second 4 s.
        assertEquals(DownloadStatus.STATUS_RETRY, awaitStatus(info, DownloadStatus.STATUS_RETRY));
        // 1900 ms is just short of the 2 s delay, so the count stays at one; another 200 ms passes
        // it and lets the second request through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(1, server.getRequestCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        awaitRequests(2);
        awaitStatus(info, DownloadStatus.STATUS_RETRY);
        // The second delay is 4 s: 3900 ms keeps the count at two, and the next 200 ms lets the
        // third, successful attempt run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(2, server.getRequestCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(DownloadStatus.STATUS_SUCCESSFUL, awaitStatus(info, DownloadStatus.STATUS_SUCCESSFUL));
        assertEquals(BODY, read(info.getTargetFile()));
        // Counts the two retries, not the three attempts.
        assertEquals(2, info.getRetryCount());

        // A missing file (404) fails at once.
        server.enqueue(new MockResponse().setResponseCode(404));
        DownloadTask missing = task("f.bin");
        missing.getDownloadInfo().setMaxRetryCount(2);
        // The 404 uses the one queued answer; despite its retry limit of 2, the run fails at once.
        runNow(missing);
        assertEquals(DownloadStatus.STATUS_FAILED, missing.getDownloadInfo().getStatus());
        assertTrue(events.contains("failed 2404"));
        // Ten seconds of fake time would cover both retry delays, yet the count stays at 4, three
        // for e.bin and one for f.bin, so the 404 was never retried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(4, server.getRequestCount());
    }

    private void awaitRequests(int count) throws InterruptedException {
        // Uses the real clock for up to 10 s because pool threads make the requests; the assert
        // below fails the test if the count was not reached in time.
        long end = System.currentTimeMillis() + 10000;
        while (server.getRequestCount() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(count, server.getRequestCount());
    }

    private int awaitStatus(DownloadInfo info, int status) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Polls the real clock for up to 10 s for the status, which pool threads set.
        while (info.getStatus() != status && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The retry status is set just before the retry is posted to the main looper; wait for the post.
        while (status == DownloadStatus.STATUS_RETRY
                && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // idle runs only tasks that are due now, so a retry posted with a delay stays queued for
        // the caller's idleFor; the status returned is whatever holds after that, for the caller
        // to assert.
        shadowOf(Looper.getMainLooper()).idle();
        return info.getStatus();
    }
}
