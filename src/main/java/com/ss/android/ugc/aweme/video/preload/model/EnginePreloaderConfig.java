package com.ss.android.ugc.aweme.video.preload.model;

/** Network settings of the engine's preloader; 1 turns a switch on. */
public class EnginePreloaderConfig {
    public int enableSocketIdleTimeout;
    public int enableSocketReuse;
    public int enableExternDns;
}
