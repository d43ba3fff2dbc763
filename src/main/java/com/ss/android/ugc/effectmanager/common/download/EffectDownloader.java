package com.ss.android.ugc.effectmanager.common.download;

/** Downloads an effect's package for the effect manager's fetchers. */
public interface EffectDownloader {
}
