package com.ss.android.ugc.playerkit.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The kit's play sessions: one for each play of a source, opened when the player core prepares the
 * source and closed when the play fails or is let go, each with a play session id of its own. The
 * reporters ask whether a play session is still going.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    /** The play session id of each source playing, by source id. */
    private final Map<String, String> playSessionIds = new ConcurrentHashMap<>();
    private final AtomicLong sequence = new AtomicLong();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Opens a new play of the source (closing its last one) and gives its play session id. */
    public String startSession(String sourceId) {
        if (sourceId == null) {
            return null;
        }
        String id = sourceId + "_" + sequence.incrementAndGet();
        playSessionIds.put(sourceId, id);
        return id;
    }

    public void endSession(String sourceId) {
        if (sourceId != null) {
            playSessionIds.remove(sourceId);
        }
    }

    /** Whether the play of this play session id is still going. */
    public boolean isSessionActive(String playSessionId) {
        return playSessionId != null && playSessionIds.containsValue(playSessionId);
    }
}
