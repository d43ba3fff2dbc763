package com.ss.android.ugc.playerkit.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loader's cache reports, kept in memory by video id and read back by cache key. */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void aFileKeyIsKeptUnderItsVideoIdAndReadBackOnlyUnderThatKey() {
        ICacheManager manager = ICacheManager.getInstance();
        manager.updateCacheInfo("vfile_720", 400, 100, ICacheManager.CacheFrom.Preload);
        CacheInfo info = manager.getCacheInfoFromMemoryByKey("vfile_720");
        assertEquals(400, info.getFileSize());
        assertEquals(0.25f, info.getProgress(), 0.0001f);
        assertFalse(info.isFullyCached());
        // The same video under another key is not the entry that was asked for.
        assertSame(NoCache.INSTANCE, manager.getCacheInfoFromMemoryByKey("vfile_1080"));
        // Sizes that are not positive are not stored.
        manager.updateCacheInfo("vfile_720", 400, 0, ICacheManager.CacheFrom.Play);
        assertEquals(100, manager.getCacheInfoFromMemoryByKey("vfile_720").getCacheSize());
    }

    @Test
    public void theStreamsOfADashVideoAddUp() {
        CacheInfo video = new DashCacheInfo("vdash");
        ((WritableCacheInfo) video).update("hash-video", 300, 300, ICacheManager.CacheFrom.Play);
        ((WritableCacheInfo) video).update("hash-audio", 100, 50, ICacheManager.CacheFrom.Play);
        assertEquals(400, video.getFileSize());
        assertEquals(350, video.getCacheSize());
        assertEquals(2, video.getChildren().size());
        assertTrue(video.isCached());
        assertFalse(video.isFullyCached());
    }
}
