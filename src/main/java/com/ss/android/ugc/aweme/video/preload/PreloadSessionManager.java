package com.ss.android.ugc.aweme.video.preload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The preloads going on, one session a video (by its preload key, the source id), with their speed. */
public class PreloadSessionManager {
    private static final PreloadSessionManager INSTANCE = new PreloadSessionManager();

    private final Map<String, PreloadSession> sessions = new ConcurrentHashMap<>();

    public static PreloadSessionManager getInstance() {
        return INSTANCE;
    }

    /** The video's preload session, or null when it was never preloaded. */
    public PreloadSession getSession(String key) {
        return key == null ? null : sessions.get(key);
    }

    /** Starts the video's preload session (a new one in place of any it had). */
    public PreloadSession createSession(String key) {
        PreloadSession session = new PreloadSession();
        if (key != null) {
            sessions.put(key, session);
        }
        return session;
    }

    /** One preload of a video. */
    public static class PreloadSession {
        /** The speed the preload fetched at. */
        public volatile double speed;
    }
}
