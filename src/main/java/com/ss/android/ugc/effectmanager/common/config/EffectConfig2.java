package com.ss.android.ugc.effectmanager.common.config;

/** The effect manager's config as its fetchers hold it (they read none of it yet). */
public class EffectConfig2 {
}
