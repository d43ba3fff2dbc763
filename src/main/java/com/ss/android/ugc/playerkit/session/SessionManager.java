package com.ss.android.ugc.playerkit.session;

import android.os.SystemClock;

import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.playerkit.simapicommon.model.BitrateRecord;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;
import com.ss.android.ugc.playerkit.simapicommon.model.SimAudioBitrate;
import com.ss.android.ugc.playerkit.videoview.player.VideoPlayer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The kit's play sessions: one for each play of a source, opened when the player core prepares the
 * source and closed when the play fails or is let go, each with a play session id of its own. The
 * reporters ask whether a play session is still going; the load control how many plays began lately.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    /** How long the starts of plays are kept for getCountInWindow. */
    private static final long START_HISTORY_MS = 10 * 60 * 1000;

    /** The session of each source playing, by source id. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final AtomicLong sequence = new AtomicLong();
    private final Deque<Long> starts = new ArrayDeque<>();
    /** The checksum of the file chosen for each cache key. */
    private final Map<String, String> checksums = new ConcurrentHashMap<>();
    /** The bandwidth factor the bitrate of each source was chosen with, and how it was chosen. */
    private final Map<String, Float> bandwidthFactors = java.util.Collections.synchronizedMap(new java.util.HashMap<>());
    private final Map<String, BitrateRecord> bitrateRecords = java.util.Collections.synchronizedMap(new java.util.HashMap<>());
    private final Map<String, java.util.List<BitrateRecord>> selectRecordLists = new ConcurrentHashMap<>();

    /** What the bitrate selection of each source chose, and from what. */
    private final Map<String, SelectRecord> selectRecords = new ConcurrentHashMap<>();

    /** The engine's video id each source plays. */
    private final Map<String, String> videoIds = new ConcurrentHashMap<>();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Keeps which of the engine's videos the source plays. */
    public void bindVideoId(String sourceId, String videoId) {
        if (sourceId != null && videoId != null) {
            videoIds.put(sourceId, videoId);
        }
    }

    /** Opens a new play of the source (in place of its last one) and gives its session. */
    public Session startSession(String sourceId) {
        if (sourceId == null) {
            return null;
        }
        long now = SystemClock.elapsedRealtime();
        Session session = new Session(sourceId, sourceId + "_" + sequence.incrementAndGet(), now);
        sessions.put(sourceId, session);
        synchronized (starts) {
            starts.addLast(now);
            while (!starts.isEmpty() && now - starts.peekFirst() > START_HISTORY_MS) {
                starts.removeFirst();
            }
        }
        return session;
    }

    public void endSession(String sourceId) {
        if (sourceId != null) {
            sessions.remove(sourceId);
        }
    }

    /** The play of the source going on, or null. */
    public Session getSession(String sourceId) {
        return sourceId == null ? null : sessions.get(sourceId);
    }

    /** The play session id of the source's play going on, or null. */
    public String getPlaySessionId(String sourceId) {
        Session session = getSession(sourceId);
        return session == null ? null : session.playSessionId;
    }

    /** The play going on of that url (or of a model with that uri), or null. */
    public Session getSessionByUri(String uri) {
        if (uri == null) {
            return null;
        }
        for (Session session : sessions.values()) {
            if (uri.equals(session.url) || (session.urlModel != null && uri.equals(session.urlModel.getUri()))) {
                return session;
            }
        }
        return null;
    }

    public String getSessionScene(String sourceId) {
        Session session = getSession(sourceId);
        return session == null ? null : session.scene;
    }

    public String getSessionTag(String sourceId) {
        Session session = getSession(sourceId);
        return session == null ? null : session.tag;
    }

    /** How long the play's first frame took from prepare, in ms; -1 before it showed. */
    public float getFirstFrameCost(String sourceId) {
        Session session = getSession(sourceId);
        return session == null ? -1 : session.firstFrameCost;
    }

    /** When (elapsedRealtime) the play was prepared and its first frame showed, as far as known. */
    public Map<String, Long> getEventTimes(String sourceId) {
        Session session = getSession(sourceId);
        if (session == null) {
            return null;
        }
        Map<String, Long> times = new java.util.LinkedHashMap<>();
        times.put("prepare", session.startTime);
        if (session.firstFrameCost >= 0) {
            times.put("first_frame", session.startTime + session.firstFrameCost);
        }
        return times;
    }

    /** Whether the play of this play session id is still going. */
    public boolean isSessionActive(String playSessionId) {
        if (playSessionId == null) {
            return false;
        }
        for (Session session : sessions.values()) {
            if (playSessionId.equals(session.playSessionId)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the checksum of the file chosen for the cache key. */
    public void putChecksum(String urlKey, String checksum) {
        if (urlKey != null && checksum != null) {
            checksums.put(urlKey, checksum);
        }
    }

    /** Keeps the bandwidth factor the source's bitrate is chosen with (a null source id too). */
    public void setBandwidthFactor(String sourceId, float factor) {
        bandwidthFactors.put(sourceId, factor);
    }

    /** The bandwidth factor the source's bitrate was chosen with; 1 where none was kept. */
    public float getBandwidthFactor(String sourceId) {
        Float factor = bandwidthFactors.get(sourceId);
        return factor == null ? 1f : factor;
    }

    /** The engine the kit plays the source on (the kit's player type). */
    public int getPlayerType(String sourceId) {
        return com.ss.android.ugc.aweme.simkit.SimKitEntry.getInstance().getPlayerType();
    }

    /** Keeps the dynamic bitrate curve picked for the source (its five values), or null where none was. */
    public void setPickedCurve(String sourceId, String curve) {
        SelectRecord record = getSelectRecord(sourceId);
        if (record != null) {
            record.pickedCurve = curve;
        }
    }

    /** Keeps the bitrates the dimension filter left of the source's (all of them where no filter ran). */
    public void recordFilterResult(String sourceId, java.util.List<? extends BitRateItem> before,
                                   java.util.List<? extends BitRateItem> after, java.util.List<?> filters) {
        SelectRecord record = getSelectRecord(sourceId);
        if (record != null) {
            record.filtered = after;
        }
    }

    /** Keeps the record as the source's last one, and among its select records till they are cleared. */
    public void setBitrateRecord(String sourceId, BitrateRecord record) {
        bitrateRecords.put(sourceId, record);
        if (sourceId != null) {
            selectRecordLists.computeIfAbsent(sourceId, id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(record);
        }
    }

    public BitrateRecord getBitrateRecord(String sourceId) {
        return bitrateRecords.get(sourceId);
    }

    /** The source's bitrate records since they were last cleared, or null. */
    public java.util.List<BitrateRecord> getSelectRecords(String sourceId) {
        return sourceId == null ? null : selectRecordLists.get(sourceId);
    }

    public void clearSelectRecords(String sourceId) {
        if (sourceId != null) {
            selectRecordLists.remove(sourceId);
        }
    }

    /** The network speed the source's bitrate was chosen at; -1 without a play going on. */
    public float getNetworkSpeed(String sourceId) {
        Session session = getSession(sourceId);
        return session == null ? -1 : (float) session.speed;
    }

    /** What the bitrate selection of the source chose, or null. */
    public BitRateItem getSelectedBitRate(String sourceId) {
        SelectRecord record = sourceId == null ? null : selectRecords.get(sourceId);
        return record == null ? null : record.selected;
    }

    /** The chosen bitrate the source plays (the selection's). */
    public BitRateItem getPlayingBitRate(String sourceId) {
        return getSelectedBitRate(sourceId);
    }

    /** The chosen track of a dash source, or null. */
    public MediaTrack getDashTrack(String sourceId) {
        BitRateItem selected = getSelectedBitRate(sourceId);
        return selected instanceof MediaTrack ? (MediaTrack) selected : null;
    }

    /** The gear the source's quality was chosen by (the chosen encoding's), or null before a choice. */
    public String getQualityKey(String sourceId) {
        BitRateItem selected = getSelectedBitRate(sourceId);
        return selected == null ? null : selected.getGearName();
    }

    /** The encodings the selection of the source chose from, or null. */
    public java.util.List<MediaTrack> getTracks(String sourceId) {
        SelectRecord record = sourceId == null ? null : selectRecords.get(sourceId);
        return record == null ? null : record.bitrates;
    }

    /** Of the encodings chosen from, the one with that url (or cache key), or null. */
    public MediaTrack getTrack(String url) {
        if (url == null) {
            return null;
        }
        for (SelectRecord record : selectRecords.values()) {
            java.util.List<MediaTrack> tracks = record.bitrates;
            for (MediaTrack track : tracks == null ? java.util.Collections.<MediaTrack>emptyList() : tracks) {
                if (url.equals(track.getUrlKey()) || (track.getUrlList() != null && track.getUrlList().contains(url))) {
                    return track;
                }
            }
        }
        return null;
    }

    public String getSelectInfo(String sourceId) {
        SelectRecord record = sourceId == null ? null : selectRecords.get(sourceId);
        return record == null ? null : record.info;
    }

    /** The dynamic bitrate curve picked for the source, or null. */
    public String getBitrateCurve(String sourceId) {
        SelectRecord record = sourceId == null ? null : selectRecords.get(sourceId);
        return record == null ? null : record.pickedCurve;
    }

    /** The key of the file chosen last, with its checksum. */
    public void updateUrlKey(String urlKey, String checksum) {
        putChecksum(urlKey, checksum);
    }

    /** How many plays began within the last windowMs milliseconds. */
    public int getCountInWindow(int windowMs) {
        long now = SystemClock.elapsedRealtime();
        int count = 0;
        synchronized (starts) {
            for (Iterator<Long> it = starts.descendingIterator(); it.hasNext(); ) {
                if (now - it.next() > windowMs) {
                    break;
                }
                count++;
            }
        }
        return count;
    }

    /** The bitrate selection's record for the source, made at its first use; null for a null source id. */
    public SelectRecord getSelectRecord(String sourceId) {
        return sourceId == null ? null : selectRecords.computeIfAbsent(sourceId, id -> new SelectRecord());
    }

    public void setBitrateFactor(String sourceId, float factor) {
        SelectRecord record = getSelectRecord(sourceId);
        if (record != null) {
            record.bitrateFactor = factor;
        }
    }

    public void setBitrateList(String sourceId, java.util.List<MediaTrack> bitrates) {
        SelectRecord record = getSelectRecord(sourceId);
        if (record != null) {
            record.bitrates = bitrates;
        }
    }

    public void setAudioBitrate(String sourceId, SimAudioBitrate audio) {
        SelectRecord record = getSelectRecord(sourceId);
        if (record != null) {
            record.audio = audio;
        }
    }

    public void setSelectedBitrate(String sourceId, BitRateItem selected) {
        SelectRecord record = getSelectRecord(sourceId);
        if (record != null) {
            record.selected = selected;
        }
    }

    /** The encoding the bitrate selection chose for the source, or null. */
    public BitRateItem getBitrateInfo(String sourceId) {
        return getSelectedBitRate(sourceId);
    }

    /** Forgets the encoding chosen for the source. */
    public void removeBitrateInfo(String sourceId) {
        setSelectedBitrate(sourceId, null);
    }

    public void setSelectedTrack(String sourceId, MediaTrack track) {
        setSelectedBitrate(sourceId, track);
    }

    public void setSelectResult(String sourceId, VideoPlayer result) {
        SelectRecord record = getSelectRecord(sourceId);
        if (record != null) {
            record.result = result;
        }
    }

    public void setSelectInfo(String sourceId, String info) {
        SelectRecord record = getSelectRecord(sourceId);
        if (record != null) {
            record.info = info;
        }
    }

    /** One source's bitrate selection: its bitrate factor, the encodings left after the filters, the choice and its audio. */
    public static class SelectRecord {
        public volatile float bitrateFactor = 1f;
        public volatile java.util.List<MediaTrack> bitrates;
        public volatile BitRateItem selected;
        public volatile SimAudioBitrate audio;
        public volatile VideoPlayer result;
        public volatile String info;
        public volatile String pickedCurve;
        public volatile java.util.List<? extends BitRateItem> filtered;
    }
}
