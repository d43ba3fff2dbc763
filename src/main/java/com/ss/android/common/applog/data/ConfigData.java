package com.ss.android.common.applog.data;

/** AppLog's config as the settings hold it. */
public class ConfigData {
}
