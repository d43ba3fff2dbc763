package com.ss.android.ugc.playerkit.model;

/** One bitrate of a video as the url selector chose it. */
public class BitRate {
}
