package com.bytedance.abtest;

import java.lang.reflect.Type;

/**
 * Turns an experiment's stored JSON text into a value of the asked type.
 */
public interface ExperimentListener {
    <T> T parse(String json, Type type);
}
