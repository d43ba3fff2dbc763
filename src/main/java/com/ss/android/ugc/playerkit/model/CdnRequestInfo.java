package com.ss.android.ugc.playerkit.model;

/** One request of a video to its CDN. */
public class CdnRequestInfo {
}
