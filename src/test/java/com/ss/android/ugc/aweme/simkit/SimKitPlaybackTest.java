package com.ss.android.ugc.aweme.simkit;

import com.ss.android.ugc.aweme.simkit.config.builder.PlayerType;
import com.ss.android.ugc.aweme.simkit.config.builder.SimKitConfigBuilder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand.DefaultValueCommand.PlayTimeSyncCommand;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand.DefaultValueCommand.SnapShotPlayCommand;
import com.ss.android.ugc.aweme.player.sdk.control.GlobalPlayController;
import com.ss.android.ugc.aweme.player.sdk.control.ResolutionMapper;
import com.ss.android.ugc.aweme.player.sdk.model.IResolution;
import com.ss.android.ugc.aweme.simkit.api.ICommonConfig;
import com.ss.android.ugc.aweme.simkit.api.MediaSource;
import com.ss.android.ugc.aweme.simkit.api.PlaySource;
import com.ss.android.ugc.aweme.simkit.api.PlayerController;
import com.ss.android.ugc.aweme.simkit.api.PlayerEventListener;
import com.ss.android.ugc.aweme.simkit.api.PreloadManager;
import com.ss.android.ugc.aweme.simkit.impl.bitrateselector.DynamicCurveSelectorWrapper;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;
import com.ss.android.ugc.aweme.video.config.IPlayerExperiment;
import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadManager;
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.bitrate.select.sdk.core.selector.BitrateSelector;
import com.ss.android.ugc.playerkit.feedback.IFeedbackController;
import com.ss.android.ugc.playerkit.model.PlayerGlobalConfig;
import com.ss.android.ugc.playerkit.radar.IRadarTransmitter;
import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaInfo;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IALog;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IEvent;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IMonitor;
import com.ss.android.ugc.aweme.simkit.config.defaults.DefaultAppConfig;
import com.ss.android.ugc.aweme.simkit.config.defaults.NoOpEvent;
import com.ss.android.ugc.aweme.simkit.config.defaults.NoOpLog;
import com.ss.android.ugc.aweme.simkit.config.defaults.NoOpMonitor;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The player kit's jobs through its entry: playing a source on the engine, and preloading. */
@RunWith(RobolectricTestRunner.class)
public class SimKitPlaybackTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The host's config, built as the app builds it at start.
        ISimKitConfig config = new SimKitConfigBuilder().setPlayerType(PlayerType.TTPlayer)
                .getAppConfigBuilder().setPriority(1233).setDebugEnabled(true).build()
                .getPlayerBuilder().build()
                .createSimKitConfig();
        SimKitEntry.getInstance().init(app, config);
    }

    @Test
    public void playsASourceThroughTheStatesToTheEnd() {
        SimKitEntry entry = SimKitEntry.getInstance();
        assertSame(entry, SimKitService2.getService());
        PlayerController player = entry.getPlayerController();
        Recorder events = new Recorder();
        player.setPlayerListener(events);
        player.setPlayView(() -> new FrameLayout(app));
        player.setPlaySource(source("v1", "https://cdn.test/v1.mp4", 2_000));

        player.play();
        idle(Duration.ZERO);
        assertEquals(Arrays.asList("started v1", "state v1 true", "prepared v1::playItem", "firstFrame v1"),
                events.take("started", "firstFrame", "state", "prepared"));

        idle(Duration.ofMillis(600));
        assertTrue("the core answers for the source playing", GlobalPlayController.INSTANCE.getInfo(new SnapShotPlayCommand("v1")));
        player.pause();
        idle(Duration.ZERO);
        assertEquals(Collections.singletonList("state v1 false"), events.take("state"));
        long pausedAt = events.lastProgress;
        assertTrue("progress while playing: " + pausedAt, pausedAt >= 500 && pausedAt < 2_000);

        idle(Duration.ofSeconds(5));
        assertTrue("no progress while paused", events.take("completed").isEmpty());

        player.play();
        idle(Duration.ofSeconds(3));
        assertEquals(Collections.singletonList("completed v1"), events.take("completed"));
        assertEquals(2_000, events.lastProgress);

        player.release();
        idle(Duration.ZERO);
        assertEquals(Arrays.asList("json v1 0", "release v1"), events.take("json", "release"));
        assertEquals(Integer.valueOf(-1), GlobalPlayController.INSTANCE.getInfo(PlayTimeSyncCommand.INSTANCE));
    }

    @Test
    public void aSourceThatCannotBeOpenedEndsInAnError() {
        PlayerController player = SimKitEntry.getInstance().getPlayerController();
        Recorder events = new Recorder();
        player.setPlayerListener(events);
        player.setPlaySource(source("v2", new File(app.getCacheDir(), "missing.mp4").getPath(), 0));

        player.play();
        idle(Duration.ZERO);

        assertTrue(events.take("started").isEmpty());
        assertEquals(Collections.singletonList("json v2 " + com.ss.ttvideoengine.utils.Error.CodeSourceNotFound),
                events.take("json"));
    }

    @Test
    public void preloadFetchesTheStartOfAVideoOnce() throws Exception {
        File video = new File(app.getCacheDir(), "source.mp4");
        byte[] bytes = new byte[3 * 1024 * 1024];
        Arrays.fill(bytes, (byte) 7);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
        MediaModel2 model = new MediaModel2();
        model.setMediaInfo(MediaInfo.parse(new JSONObject()
                .put("video_id", "v3")
                .put("video_duration", 12.5)
                .put("auto_definition", "720p")
                .put("video_list", new JSONObject()
                        .put("video_1", new JSONObject().put("definition", "540p").put("file_hash", "h540")
                                .put("main_url", "file:///nowhere/540.mp4"))
                        .put("video_2", new JSONObject().put("definition", "720p").put("file_hash", "h720")
                                .put("main_url", "file://" + video.getPath())))
                .toString()));
        assertEquals("h720", model.getUrlKey());
        assertEquals(12_500, model.getDuration());

        PreloadManager preloads = SimKitEntry.getInstance().getPreloadManager();
        assertSame(preloads, IVideoPreloadManager.getInstance());
        assertTrue(preloads.canPreload(model));
        assertTrue(preloads.preload(model, 800));
        waitUntil(() -> preloads.isCached(model));

        assertEquals(800 * 1024, com.ss.ttvideoengine.TTVideoEngine.getCacheFileSize("h720"));
        assertEquals(100, preloads.getPreloadProgress(model));
        assertFalse("cached once", preloads.canPreload(model));
        assertFalse(preloads.preload(model, 800));

        MediaModel2 noUrls = new MediaModel2();
        noUrls.setSourceId("v4");
        assertFalse(preloads.canPreload(noUrls));
        assertFalse(preloads.canPreload(null));
        assertFalse(preloads.canPreload(model, -1));
    }

    @Test
    public void theTrackerIsTheRateSettingsSelectorWhichWithoutACurveCapsNoBitrate() {
        BitrateSelector tracker = SimKitService2.getService().getTracker();
        assertTrue(tracker instanceof DynamicCurveSelectorWrapper);
        // the assets' rate settings are `{}`: no curve, no gear set
        BitrateSelection selection = tracker.select(Arrays.asList(item(800_000), item(3_000_000), item(2_000_000)),
                new HashMap<>());
        assertEquals(3_000_000, selection.selectedBitRate);
    }

    @Test
    public void resolutionsMapBetweenTheKitAndTheEngine() {
        for (IResolution resolution : IResolution.values()) {
            assertEquals(resolution, ResolutionMapper.INSTANCE.toIResolution(ResolutionMapper.INSTANCE.toResolution(resolution)));
            assertEquals(resolution, com.ss.android.ugc.aweme.video.preload.enginepreloader.ResolutionMapper.INSTANCE
                    .toIResolution(com.ss.android.ugc.aweme.video.preload.enginepreloader.ResolutionMapper.INSTANCE.toResolution(resolution)));
        }
        assertEquals(com.ss.ttvideoengine.Resolution.Undefine, ResolutionMapper.INSTANCE.toResolution(null));
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    private static PlaySource source(String key, String url, long durationMs) {
        MediaSource media = new MediaSource() {
            @Override
            public String getId() {
                return key;
            }

            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public int getBitrate() {
                return 1_000_000;
            }

            @Override
            public List<String> getUrlList() {
                return Collections.singletonList(url);
            }

            @Override
            public long getDuration() {
                return durationMs;
            }
        };
        return new PlaySource() {
            @Override
            public String getKey() {
                return key;
            }

            @Override
            public List<MediaSource> getSources() {
                return Collections.singletonList(media);
            }
        };
    }

    private static BitRateItem item(int bitrate) {
        return new BitRateItem() {
            @Override
            public int getBitRate() {
                return bitrate;
            }

            @Override
            public String getGearName() {
                return "g" + bitrate;
            }

            @Override
            public String getUrlKey() {
                return "k" + bitrate;
            }

            @Override
            public List<String> urlList() {
                return Collections.emptyList();
            }

            @Override
            public long getSize() {
                return 0;
            }

            @Override
            public int isBytevc1() {
                return 0;
            }

            @Override
            public String getChecksum() {
                return "";
            }

            @Override
            public int getQualityType() {
                return 0;
            }
        };
    }

    /** Keeps the listener's events as "name key value" lines. */
    private static final class Recorder implements PlayerEventListener {
        private final List<String> lines = new ArrayList<>();
        long lastProgress = -1;

        List<String> take(String... names) {
            List<String> taken = new ArrayList<>();
            for (String line : new ArrayList<>(lines)) {
                for (String name : names) {
                    if (line.startsWith(name + " ")) {
                        taken.add(line);
                        lines.remove(line);
                    }
                }
            }
            return taken;
        }

        @Override
        public void onPlayStarted(String key) {
            lines.add("started " + key);
        }

        @Override
        public void onFirstFrameChanged(String key, boolean rendered) {
            lines.add("firstFrame " + key);
        }

        @Override
        public void onStateChanged(String key, boolean playing) {
            lines.add("state " + key + " " + playing);
        }

        @Override
        public void onPrepared(String key) {
            lines.add("prepared " + key);
        }

        @Override
        public void onWatchDuration(String key, long position, long duration) {
            lastProgress = position;
        }

        @Override
        public void onPlayCompleted(String key) {
            lines.add("completed " + key);
        }

        @Override
        public void onJsonEvent(String key, JSONObject json) {
            lines.add("json " + key + " " + json.optInt("error_code"));
        }

        @Override
        public void onRelease(String key) {
            lines.add("release " + key);
        }
    }
}
