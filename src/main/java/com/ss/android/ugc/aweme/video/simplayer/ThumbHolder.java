package com.ss.android.ugc.aweme.video.simplayer;

/** Holds a video's thumbnail info, in the form of the engine that plays it. */
public interface ThumbHolder {
    Object getThumbInfo();
}
