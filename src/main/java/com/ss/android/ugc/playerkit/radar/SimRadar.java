package com.ss.android.ugc.playerkit.radar;

import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;

/**
 * The player's radar: key points (keyScan) and errors (errorScan) of a play, each one line of the
 * tag, the point and its values, handed to the configured transmitter while it is enabled.
 */
public final class SimRadar {
    private static final Analyzer ANALYZER = new Analyzer();

    private SimRadar() {
    }

    public static void keyScan(String tag, String point, Object... values) {
        send(tag, "[key] ", point, values);
    }

    public static void errorScan(String tag, String point, Object... values) {
        send(tag, "[error] ", point, values);
    }

    public static Analyzer analyzer() {
        return ANALYZER;
    }

    private static void send(String tag, String kind, String point, Object... values) {
        IRadarTransmitter transmitter = SimApiCommon.getRadarTransmitter();
        if (transmitter == null || !transmitter.isEnabled()) {
            return;
        }
        StringBuilder line = new StringBuilder(kind).append(point);
        if (values != null) {
            for (Object value : values) {
                line.append(", ").append(value);
            }
        }
        transmitter.transmit(tag, line.toString());
    }

    /** Counts reported errors by name. */
    public static final class Analyzer {
        private final java.util.Map<String, Integer> errors = new java.util.concurrent.ConcurrentHashMap<>();

        public void reportError(String sourceId, String name) {
            errors.merge(name, 1, Integer::sum);
            errorScan("Analyzer", name, sourceId);
        }

        public int getErrorCount(String name) {
            Integer count = errors.get(name);
            return count == null ? 0 : count;
        }
    }
}
