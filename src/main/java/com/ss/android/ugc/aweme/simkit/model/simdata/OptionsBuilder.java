/*
 * Collects three play options with defaults (not muted, cacheable, video) and writes them into its
 * SimData only when done is called; until then the data keeps whatever options it had.
 */
package com.ss.android.ugc.aweme.simkit.model.simdata;

import com.ss.android.ugc.aweme.simkit.api.PlayerOptions;
import com.ss.android.ugc.playerkit.model.MediaType;

/** Sets how a SimData plays: muted or not, its media type, whether it may be cached. */
public class OptionsBuilder {
    private final SimData data;
    private boolean muted;
    private boolean cacheable = true;
    private MediaType mediaType = MediaType.VIDEO;

    OptionsBuilder(SimData data) {
        this.data = data;
    }

    public OptionsBuilder muted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public OptionsBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public OptionsBuilder cacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    public SimData done() {
        // Each done builds a fresh PlayerOptions and replaces the data's options and media type
        // together, so any choice left unset falls back to the defaults here, not to an earlier
        // value.
        data.setOptions(new PlayerOptions().setMuted(muted).setEnableCache(cacheable), mediaType);
        return data;
    }
}
