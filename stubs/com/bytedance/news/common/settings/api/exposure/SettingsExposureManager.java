// Stand-in for the settings SDK's exposure manager (outside code, no registry serves it), under the
// names its callers use (see api.b.a_2).
package com.bytedance.news.common.settings.api.exposure;

import android.content.Context;
import com.bytedance.news.common.settings.api.b.a_2;

public final class SettingsExposureManager {
    private static final SettingsExposureManager instance = new SettingsExposureManager(a_2.a((Context) null));
    private final a_2 manager;

    private SettingsExposureManager(a_2 manager) {
        this.manager = manager;
    }

    public static SettingsExposureManager getInstance(Context context) {
        return instance;
    }

    public static SettingsExposureManager get(Context context) {
        return instance;
    }

    public static SettingsExposureManager create(Context context) {
        return instance;
    }

    public void expose(String key) {
        manager.a(key);
    }

    public void record(String key) {
        manager.a(key);
    }

    public void markExposed(String key) {
        manager.a(key);
    }

    public void recordExposure(String key) {
        manager.a(key);
    }

    public static long currentTime() {
        return a_2.c();
    }

    public static long exposureTime() {
        return a_2.c();
    }

    public static long getTime() {
        return a_2.c();
    }

    public static boolean hasPendingExposure(String key) {
        return a_2.c(key);
    }

    public static boolean isExposed(String key) {
        return a_2.c(key);
    }

    public static boolean shouldLogAccess(String key) {
        return a_2.c(key);
    }

    public static boolean shouldReport(String key) {
        return a_2.c(key);
    }

    public static boolean shouldReportAccess(String key) {
        return a_2.c(key);
    }

    public static boolean isEnabled() {
        return a_2.b();
    }

    public static boolean isOneSpEnabled() {
        return a_2.b();
    }

    public static boolean isStrictMode() {
        return a_2.b();
    }

    public static boolean isUseOneSp() {
        return a_2.b();
    }

    public static boolean isUseOneSpForAppSettings() {
        return a_2.b();
    }

    public static boolean isUseOneSpForAppSettingsStatic() {
        return a_2.b();
    }

    public static boolean shouldCheckExposure() {
        return a_2.b();
    }

    public static boolean shouldFetch() {
        return a_2.b();
    }
}
