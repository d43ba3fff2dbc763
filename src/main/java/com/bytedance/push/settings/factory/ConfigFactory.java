/*
 * Builds SettingsModel instances, either empty or from a given body string.
 */
package com.bytedance.push.settings.factory;

public class ConfigFactory {

    public SettingsModel create(){
        return new SettingsModel();
    }

    public SettingsModel createFrom(String body) {
        return new SettingsModel(body);
    }
}
