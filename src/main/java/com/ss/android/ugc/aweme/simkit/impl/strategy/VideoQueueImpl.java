/*
 * Ordered play list with a cursor on the current video. setVideos replaces the list and finds the
 * cursor again by key. setCurrent moves the cursor and records the direction of the move. getRange
 * slices the list around the cursor, and getPreviousVideos and getNextVideos are built on it.
 * Matching is by key throughout, so entries that share a key resolve to the first one.
 */
package com.ss.android.ugc.aweme.simkit.impl.strategy;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.simkit.api.MediaSource;
import com.ss.android.ugc.aweme.simkit.api.PlaySource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoQueueImpl implements VideoQueue {

    private PlaySource current;

    private final int initialIndex = -1;
    /**
     * A value of -1 means there is no current video in the list, and getRange then returns an
     * empty list.
     */
    private int index = initialIndex;

    private List<PlaySource> videos = Collections.synchronizedList(new ArrayList<>());
    /**
     * True unless the last setCurrent moved to the same or an earlier position with both positions
     * known.
     */
    private boolean movedBackward = false;

    public VideoQueueImpl() {
        MethodCollector.i(40165);
        MethodCollector.o(40165);
    }

    private int indexOf(PlaySource v) {
        MethodCollector.i(40246);
        if (v != null) {
            for (int i = 0; i < videos.size(); i++) {
                if (TextUtils.equals(videos.get(i).getKey(), v.getKey())) {
                    MethodCollector.o(40246);
                    return i;
                }
            }
        }
        MethodCollector.o(40246);
        return -1;
    }

    @Override
    public PlaySource getCurrent() {
        return current;
    }

    @Override
    public List<PlaySource> getPreviousVideos(int count, int target) {
        MethodCollector.i(40478);
        List<PlaySource> range = getRange(0, count, 0, target);
        MethodCollector.o(40478);
        return range;
    }

    /**
     * oldStart  oldCount  newStart  newCount
     */
    public List<PlaySource> getRange(int oldStart, int oldCount, int newStart, int newCount) {
        MethodCollector.i(40514);
        List<PlaySource> result = new ArrayList<>();
        if (index == initialIndex || videos.size() == 0) {
            MethodCollector.o(40514);
            return result;
        }
        // Example with index 5, a list of ten, both starts 0, oldCount 2 and newCount 3: the old
        // side covers positions 3 to 4 and the new side positions 6 to 8. Bounds are clamped to
        // the list, so ranges near either end just shrink.
        int oldFrom = Math.max(0, index - oldCount - oldStart);
        int oldTo = Math.max(index - oldStart, 0);

        int from = Math.min(index + newStart + 1, videos.size());
        int to = Math.min(index + newCount + newStart + 1, videos.size());

        // When one count is zero, the other side is returned as a subList view of the queue's list
        // rather than as a new list.
        if (newCount == 0 || oldCount == 0) {
            if (oldCount == 0) {
                MethodCollector.o(40514);
                return videos.subList(from, to);
            } else if (newCount == 0) {
                MethodCollector.o(40514);
                return videos.subList(oldFrom, oldTo);
            } else {
                MethodCollector.o(40514);
                return result;
            }
        }
        result.addAll(videos.subList(oldFrom, oldTo));
        result.addAll(videos.subList(from, to));
        MethodCollector.o(40514);
        return result;
    }

    /**
     * Replaces the queue's videos, in play order, and finds the current one again among them.
     */
    public void setVideos(List<PlaySource> list) {
        videos = Collections.synchronizedList(new ArrayList<>(list));
        // The index becomes -1 when the current video is not in the new list, and every range
        // stays empty until the cursor is set again.
        index = indexOf(current);
    }

    public void setCurrent(PlaySource v) {
        MethodCollector.i(40221);
        if (videos.size() == 0) {
            MethodCollector.o(40221);
            return;
        }

        int newIndex = indexOf(v);
        // For example, moving from position 3 to 4 sets this true, while moving from 3 to 2 or 3
        // to 3 sets it false.
        movedBackward = !(newIndex != -1 && index != -1 && newIndex <= index);
        index = newIndex;
        current = v;
        MethodCollector.o(40221);
    }

    @Override
    public boolean contains(String id) {
        MethodCollector.i(40335);
        if (current == null) {
            MethodCollector.o(40335);
            return false;
        }
        // An id matches when it equals the current video's key or the URL of any of its primary or
        // fallback sources.
        boolean matched = TextUtils.equals(id, current.getKey()) ||
            matchesIn(id, current.getSources()) ||
            matchesIn(id, current.getFallbackSources());
        MethodCollector.o(40335);
        return matched;
    }

    private boolean matchesIn(String id, List<MediaSource> sources) {
        MethodCollector.i(40427);
        if (sources == null) {
            MethodCollector.o(40427);
            return false;
        }
        for (MediaSource source : sources) {
            if (TextUtils.equals(source.getUrl(), id)) {
                MethodCollector.o(40427);
                return true;
            }
        }
        MethodCollector.o(40427);
        return false;
    }

    @Override
    public List<PlaySource> getNextVideos(int count, int target) {
        MethodCollector.i(40563);
        List<PlaySource> range;
        // When movedBackward is true, this returns up to count videos after the cursor; otherwise
        // it returns up to count videos before it.
        if (movedBackward) {
            range = getRange(0, 0, 0, count);
        } else {
            range = getRange(0, count, 0, 0);
        }
        MethodCollector.o(40563);
        return range;
    }
}
