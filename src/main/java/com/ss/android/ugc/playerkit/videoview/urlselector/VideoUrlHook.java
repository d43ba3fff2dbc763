/*
 * Chained hooks choose a video URL. Each hook gets a Chain, reads its UrlCandidates, and either
 * returns a SelectOutput or calls proceed to defer to the next hook.
 */
package com.ss.android.ugc.playerkit.videoview.urlselector;

/**
 * 选择视频地址的HOOK类
 */
public interface VideoUrlHook {
    /**
     * Fallback that picks the first candidate URL, or returns null when there are no candidates.
     * It is marked not required.
     */
    VideoUrlHook DEFAULT = new VideoUrlHook() {
        @Override
        public SelectOutput process(Chain chain) {
            UrlCandidates input = chain.getInput();
            if (input.getUrls().length == 0) {
                return null;
            } else {
                return new SelectOutput(input.getUrls()[0], this);
            }
        }

        @Override
        public boolean isRequired() {
            return false;
        }

        @Override
        public String getName() {
            return "DefaultVideoUrlHook";
        }

    };

    SelectOutput process(Chain chain);

    default boolean isEnabled() {
        return true;
    }

    default boolean isRequired() {
        return true;
    }

    String getName();

    interface Chain {
        UrlCandidates getInput();

        SelectOutput proceed(final UrlCandidates input);
    }
}
