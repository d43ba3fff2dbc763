package com.ss.android.ugc.aweme.video.simplayer;

/** How a sim player is made: whether it plays at all. */
public class SimPlayerOptions {
    private final boolean enabled;

    private SimPlayerOptions(Builder builder) {
        this.enabled = builder.enabled;
    }

    /** A disabled player takes no source. */
    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {
        private boolean enabled;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public SimPlayerOptions build() {
            return new SimPlayerOptions(this);
        }
    }
}
