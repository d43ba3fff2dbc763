package com.ss.android.ugc.aweme.simkit.impl.decode.fallback;

/** Told when a play's first frame came from a software decoder (so the next plays may fall back to it). */
public interface CommandHandler {
    void onSoftwareDecodeFirstFrame();
}
