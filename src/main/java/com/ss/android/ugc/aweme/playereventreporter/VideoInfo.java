package com.ss.android.ugc.aweme.playereventreporter;

/** What the loader reports about a video it fetched. */
public class VideoInfo {
}
