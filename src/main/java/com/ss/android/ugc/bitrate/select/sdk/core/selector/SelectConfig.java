package com.ss.android.ugc.bitrate.select.sdk.core.selector;

import java.util.HashMap;
import java.util.Map;

/** The options of one bitrate selection, as the map a BitrateSelector takes. */
public final class SelectConfig {
    public static final String KEY_SPEED = "speed";
    /** A factor that bends the bitrate curve, or one that scales the items' bitrates. */
    public static final String KEY_CURVE_FACTOR = "curve_factor";
    public static final String KEY_BITRATE_FACTOR = "bitrate_factor";

    private SelectConfig() {
    }

    public static final class Builder {
        private final Map<String, Object> options = new HashMap<>();

        public static Builder newBuilder() {
            return new Builder();
        }

        /** The network speed to select at, in bits per second. */
        public Builder setSpeed(int speed) {
            options.put(KEY_SPEED, speed);
            return this;
        }

        public Builder adjustCurve(float factor) {
            options.put(KEY_CURVE_FACTOR, factor);
            return this;
        }

        public Builder adjustBitrate(float factor) {
            options.put(KEY_BITRATE_FACTOR, factor);
            return this;
        }

        public Map<String, Object> build() {
            return new HashMap<>(options);
        }
    }
}
