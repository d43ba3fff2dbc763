/*
 * Keeps JSON headers in memory, grouped by aid, and copies each one to disk so it can still be
 * found once it is gone from the map. addHeader gives a header a new id, stores it under aid and
 * id, writes it through HeaderStore under the key "<aid>_<id>", and after the first write asks
 * HeaderStore to delete expired files. getHeader looks in memory first, then in the file, and if
 * neither has it falls back to ApmConfig.getHeader for the aid. Ids come from one static counter
 * shared by every instance.
 */
package com.bytedance.framwork.core.sdklib.apm6.header;

import com.bytedance.framwork.core.sdklib.apm6.ApmConfig;
import com.bytedance.framwork.core.sdklib.apm6.log.ApmLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class HeaderCache {
    /**
     * Volatile so that double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile HeaderCache instance;
    /**
     * Outer key is the aid passed to addHeader and getHeader, inner key is the header id from
     * generateId.
     */
    private ConcurrentHashMap<Long, ConcurrentHashMap<Long, JSONObject>> headers = new ConcurrentHashMap();
    /**
     * Set by the first trimExpiredFiles call, so each HeaderCache instance runs the disk cleanup
     * at most once.
     */
    private volatile boolean initialized=false;
    /**
     * Holds the last id handed out; each id is strictly greater than the one before it.
     */
    private static final AtomicLong lastId = new AtomicLong();

    public static HeaderCache getInstance() {
        if (instance == null) {
            synchronized (HeaderCache.class) {
                if (instance == null) {
                    instance = new HeaderCache();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so other instances can be made; they get their own map and flag but share lastId.
     */
    public HeaderCache() {

    }

    /**
     * For example aid 1234 and id 65536042 give "1234_65536042"; HeaderStore adds ".bin" and later
     * splits the name on "_" to read the id back.
     */
    private String buildKey(long j10, long j11) {
        return j10 + "_" + j11;
    }

    /**
     * Synchronized so two first callers cannot both start the cleanup.
     */
    private synchronized void trimExpiredFiles(){
        if(initialized){
            return;
        }
        initialized=true;
        HeaderStore.getInstance().clearExpired();
    }
    // Timestamp shifted left by 16 bits, combined with the process id.
    private static long generateId(){
        // Example: 1000 ms << 16 is 65536000, and with pid 42 this gives 65536042. HeaderStore
        // shifts it right by 16 to get back 1000.
        // If that id was already given out, the timestamp part is moved on by one millisecond.
        long candidate = (System.currentTimeMillis() << 16) | android.os.Process.myPid();
        // Retries until compareAndSet wins, so racing threads never return the same id; if last
        // was 65536042 and the candidate is equal, next becomes 65601578.
        while (true) {
            long last = lastId.get();
            long next = candidate > last ? candidate : last + (1L << 16);
            if (lastId.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    /**
     * The returned id is what a caller must pass back to getHeader to find this header again.
     */
    public long addHeader(long j10, JSONObject jSONObject) {
        long id=generateId();

        if (!this.headers.containsKey(Long.valueOf(j10))) {
            // putIfAbsent keeps a single inner map even when two threads pass the check at once.
            this.headers.putIfAbsent(Long.valueOf(j10), new ConcurrentHashMap());
        }

        this.headers.get(Long.valueOf(j10)).put(Long.valueOf(id), jSONObject);
        String key=buildKey(j10,id);
        if (ApmConfig.isDebugMode()) {
            ApmLog.debug("APM-SDK", "header init:" + j10 + ":" + key + " " + jSONObject);
        }
        // Written after the map update, so in-memory lookups still work if the disk write fails,
        // since writeHeader only logs its errors.
        HeaderStore.getInstance().writeHeader(key, com.bytedance.framwork.core.sdklib.util.HeaderCodec.encode(jSONObject));
        trimExpiredFiles();
        return id;
    }

    /**
     * Returns null only when memory, the file and the ApmConfig fallback all have nothing.
     */
    public JSONObject getHeader(long j10, long j11) {
        ConcurrentHashMap<Long, JSONObject> concurrentHashMap = this.headers.get(Long.valueOf(j10));
        if (concurrentHashMap != null && concurrentHashMap.containsKey(Long.valueOf(j11))) {
            return concurrentHashMap.get(Long.valueOf(j11));
        }
        JSONObject readHeader = HeaderStore.getInstance().readHeader(buildKey(j10, j11));
        if (ApmConfig.isDebugMode()) {
            ApmLog.debug("APM-SDK", "header init:" + j10 + ":" + j11 + " " + buildKey(j10, j11));
        }
        if (!this.headers.containsKey(Long.valueOf(j10))) {
            this.headers.putIfAbsent(Long.valueOf(j10), new ConcurrentHashMap());
        }
        // Only a header read from disk is cached; a fallback from ApmConfig is not stored, so it
        // is fetched again on every miss.
        if (readHeader != null) {
            this.headers.get(Long.valueOf(j10)).put(Long.valueOf(j11), readHeader);
        } else {
            readHeader = ApmConfig.getHeader(j10);
        }
        if (readHeader == null) {
            ApmLog.logError("APM-SDK", "header==null " + j10);
        }
        return readHeader;
    }
}
