// Stand-in for the settings SDK's settings interface (outside code, no registry serves it). The
// SettingsManager (settings.e) hands each update to the generated X$$Impl through updateSettings;
// an implementation overrides the form (e or SettingsUpdate) that it is written against.
package com.bytedance.news.common.settings.api.annotation;

import com.bytedance.news.common.settings.api.SettingsUpdate;
import com.bytedance.news.common.settings.api.e;

public interface ISettings {
    default void updateSettings(e update) {
        updateSettings((SettingsUpdate) update);
    }

    default void updateSettings(SettingsUpdate update) {
    }
}
