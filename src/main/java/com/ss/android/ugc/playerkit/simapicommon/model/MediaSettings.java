package com.ss.android.ugc.playerkit.simapicommon.model;

/** Settings a play source carries for its player: where it starts and whether it loops. */
public class MediaSettings {
    public long startTime;
    public boolean looping;
}
