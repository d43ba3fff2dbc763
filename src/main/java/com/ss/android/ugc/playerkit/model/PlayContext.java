package com.ss.android.ugc.playerkit.model;

/** Where a play comes from: its tags, for a play that has none of its own. */
public interface PlayContext {
    String getTag();

    String getSubTag();
}
