package com.ss.android.ugc.aweme.video.preload.api;

import java.util.ArrayList;
import java.util.List;

/** The preload strategy: the rules that say how much of which videos is preloaded. */
public interface PreloadStrategyConfig {

    /** None by default. */
    default List<PreloadRule> getPreloadRules() {
        return new ArrayList<>();
    }

    /**
     * One preload rule: preload count videos from offset on, each at least minSize and at most
     * maxSize (in KB).
     */
    class PreloadRule {
        public final int minSize;
        public final int offset;
        public final int count;
        public final int maxSize;

        public PreloadRule(int minSize, int offset, int count, int maxSize) {
            this.minSize = minSize;
            this.offset = offset;
            this.count = count;
            this.maxSize = maxSize;
        }
    }
}
