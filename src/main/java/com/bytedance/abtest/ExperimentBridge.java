/*
 * Forwards value lookups, setup and enable toggles to a pluggable ExperimentSource, such as a
 * debug panel. While no source is set, lookups return null and the other calls do nothing.
 */
package com.bytedance.abtest;

import android.app.Application;

import java.lang.reflect.Type;

public final class ExperimentBridge {
    private static ExperimentSource source;

    /**
     * A null result tells ExperimentManager.getValue to move on to its next source.
     */
    static <T> T getValue(String key, Type type){
        return source == null ? null : source.<T>getValue(key, type);
    }

    static void init(Application application, SettingsProvider settingsProvider, ExperimentListener listener, ExperimentClient client){
        if(source == null)return;
        source.init(application, settingsProvider, listener, client);
    }

    public static void setEnabled(boolean enabled){
        if(source == null)return;
        source.setEnabled(enabled);
    }

    public interface ExperimentSource{
        <T> T getValue(String key, Type type);
        void init(Application application, SettingsProvider settingsProvider, ExperimentListener listener, ExperimentClient client);
        void setEnabled(boolean enabled);
    }
}
