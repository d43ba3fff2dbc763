/*
 * Holds one business's media sources: a list kept in order and a map from source id to model for
 * fast lookup. Lookups reject blank ids, and getSources returns a copy of the list. EMPTY is a
 * shared bucket with an empty id.
 */
package com.ss.android.ugc.playerkit.scene;

import android.text.TextUtils;

import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class SourceBucket {
    public static final SourceBucket EMPTY = new SourceBucket("");
    private final String id;
    /**
     * Copy-on-write list, so iteration needs no locking.
     */
    private final List<MediaModel2> sources = new CopyOnWriteArrayList<>();
    private final Map<String, MediaModel2> sourceMap = new ConcurrentHashMap<>();
    private final Map<String, MediaModel2> aliasMap = new ConcurrentHashMap<>();

    SourceBucket(String id) {
        this.id = id;
    }

    MediaModel2 getSource(String sourceId) {
        // Blank ids give null without touching the map.
        return TextUtils.isEmpty(sourceId) ? null : sourceMap.get(sourceId);
    }

    List<MediaModel2> getSources() {
        return new ArrayList<>(sources);
    }

    boolean containsSource(String sourceId) {
        return !TextUtils.isEmpty(sourceId) && sourceMap.containsKey(sourceId);
    }
}
