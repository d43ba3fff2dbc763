package com.bytedance.crash.core;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live crash records, each registered when it is made, that an ANR is reported to.
 */
public final class CrashRecordRegistry {
    private static final Set<CrashRecord> RECORDS = ConcurrentHashMap.newKeySet();

    private CrashRecordRegistry() {
    }

    static void register(CrashRecord record) {
        RECORDS.add(record);
    }

    public static Collection<CrashRecord> getAll() {
        return Collections.unmodifiableSet(RECORDS);
    }
}
