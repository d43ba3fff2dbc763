package com.ss.android.ugc.bitrate.core.select.api.model;

/** A source of bitrates (a video's encodings) that a selector hears has changed. */
public interface BitrateSource {
}
