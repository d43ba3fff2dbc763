package com.ss.android.ugc.playerkit.model;

/** What a play source carries: a video with its picture, or sound alone. */
public enum MediaType {
    VIDEO,
    AUDIO
}
