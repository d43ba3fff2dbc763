/*
 * Tracks media sources grouped into buckets by business id, and which source is currently being
 * prepared or played. The single instance listens on DirectEventHub: full prepares and playing
 * events set pendingSourceId and resolve currentSource through getSource. A release event for that
 * id clears both. Lookups search the current business's bucket first and then any bucket holding
 * the id. setCurrentId switches the business id and notifies listeners.
 */
package com.ss.android.ugc.playerkit.scene;

import android.text.TextUtils;
import android.util.Log;

import com.ss.android.ugc.aweme.debuglog.ServiceLoader;
import com.ss.android.ugc.aweme.player.sdk.api.DirectEventHub;
import com.ss.android.ugc.aweme.player.sdk.api.PlayingEvent;
import com.ss.android.ugc.aweme.player.sdk.api.PrepareEvent;
import com.ss.android.ugc.aweme.player.sdk.api.StopEvent;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SceneManager implements SourceManager {
    /**
     * Keyed by business id; ConcurrentHashMap, so lookups may run alongside event callbacks.
     */
    private final Map<String, SourceBucket> buckets = new ConcurrentHashMap<>();
    private List<SourceIdListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Read once when the instance is built; a later change to the setting has no effect on this
     * instance.
     */
    private boolean preloadSyncEnabled = PlayerSettingCenter.INSTANCE.getSC_PRELOAD_SYNC_MEDIA_LIST_ENABLE();
    private String currentId;
    private String defaultId;
    private MediaModel2 currentSource;
    private String pendingSourceId;//预处理或者正在播的
    //DVideoPreloadManager
    private PlayerCallback preloadManager;

    private SceneManager() {
        // Registered once, because the holder builds exactly one instance.
        DirectEventHub.INSTANCE.prepareEvents.addListener(prepareEvent -> {
            onPreparePlay(prepareEvent);
        });
        DirectEventHub.INSTANCE.playingEvents.addListener(playingEvent -> {
            onPlaying(playingEvent);
        });
        DirectEventHub.INSTANCE.releaseEvents.addListener(stopEvent -> {
            onSourceRemoved(stopEvent);
        });
        if (preloadSyncEnabled) {
            // Loaded by class name only when the preload-sync setting is on; otherwise it stays
            // null.
            preloadManager = (PlayerCallback) ServiceLoader.newInstance("com.ss.android.ugc.aweme.video.preload.DVideoPreloadManager");
        }
    }

    private void onPlaying(PlayingEvent playingEvent) {
        Log.d("SceneManager", "onPlaying : sourceId = " + playingEvent.getSourceID());
        // Skips blank ids and repeat events for the same source, so a playing event after its
        // prepare does not redo the lookup.
        if (!TextUtils.isEmpty(playingEvent.getSourceID()) && !TextUtils.equals(playingEvent.getSourceID(), pendingSourceId)) {
            pendingSourceId = playingEvent.getSourceID();
            currentSource = getSource(pendingSourceId);
        }
    }

    private void onPreparePlay(PrepareEvent prepareEvent) {
        // Prepare-only events are ignored because they do not start playback of the current
        // source.
        if (prepareEvent != null && !prepareEvent.getPrepareOnly()) {
            Log.d("SceneManager", "onPreparePlay : sourceId = " + prepareEvent.getSourceID());
            pendingSourceId = prepareEvent.getSourceID();
            // May be null if the bucket lacks the source yet; getCurrentSource retries later.
            currentSource = getSource(pendingSourceId);
        }
    }

    private void onSourceRemoved(StopEvent stopEvent) {
        // Only a release of the tracked source clears state; releases of other sources leave it
        // intact.
        if (TextUtils.equals(stopEvent.getSourceID(), pendingSourceId)) {
            currentSource = null;
            pendingSourceId = null;
        }
    }

    public static SourceManager getInstance() {
        // The holder class is initialised on first call, giving a lazy, thread-safe singleton.
        return SceneManagerHolder.instance;
    }

    public MediaModel2 findSource(String businessId, String sourceId) {
        if (TextUtils.isEmpty(businessId)
                || TextUtils.isEmpty(sourceId)
                || buckets.isEmpty()) {
            return null;
        }
        SourceBucket bucket = buckets.get(businessId);
        MediaModel2 sourceItem = null;
        // Example: with buckets A and B, findSource("A", "x") first checks A; if A lacks x, it
        // returns x from whichever bucket the scan reaches first that contains it.
        if (bucket != null) {
            sourceItem = bucket.getSource(sourceId);
            if (sourceItem != null) {
                return sourceItem;
            }
        }
        // ConcurrentHashMap iteration order is unspecified, so if several buckets hold the id,
        // which one wins is not fixed.
        for (SourceBucket next : buckets.values()) {
            if (next.containsSource(sourceId)) {
                sourceItem = next.getSource(sourceId);
                break;
            }
        }
        return sourceItem;
    }

    @Override
    public void setCurrentId(String businessId) {
        if (TextUtils.isEmpty(businessId)) {
            return;
        }
        this.currentId = businessId;
        // The first non-empty id becomes the default for good, which isCurrentDefault compares
        // against.
        if (defaultId == null) {
            defaultId = businessId;
        }
        // Listeners are notified on every accepted call, even when the id is unchanged.
        for (SourceIdListener listener : listeners) {
            listener.onSourceIdChanged(businessId);
        }
    }

    @Override
    public boolean isCurrentDefault() {
        return TextUtils.equals(currentId, defaultId);
    }

    @Override
    public String getCurrentId() {
        return currentId;
    }

    @Override
    public MediaModel2 getCurrentSource() {
        // Retries a lookup that failed when the event arrived, for example because the current id
        // was unset and getSource then returns null.
        if (currentSource == null && !TextUtils.isEmpty(pendingSourceId)) {
            currentSource = getSource(pendingSourceId);
        }
        return currentSource;
    }

    @Override
    public List<MediaModel2> getSourceList(String sourceId) {
        if (TextUtils.isEmpty(sourceId)) {
            return new ArrayList<>();
        }
        for (SourceBucket bucket : buckets.values()) {
            if (bucket.containsSource(sourceId)) {
                // Returns a copy of the first matching bucket's list, so callers can change it
                // without affecting the bucket.
                return bucket.getSources();
            }
        }
        return new ArrayList<>();
    }

    private static class SceneManagerHolder {
        private static final SourceManager instance = new SceneManager();
    }
}
