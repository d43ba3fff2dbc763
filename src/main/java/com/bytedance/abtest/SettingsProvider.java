package com.bytedance.abtest;

import java.lang.reflect.Type;

/**
 * The settings service that ExperimentManager asks for an experiment's value; null means it has none.
 */
public interface SettingsProvider {
    <T> T getValue(String key, Type type, T defaultValue);
}
