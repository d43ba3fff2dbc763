package com.bytedance.platform.godzilla.plugin;

/**
 * When godzilla starts a stage of its plugins: REGISTER_EXCEPTION installs its crash handler, so the
 * plugins start taking uncaught exceptions.
 */
public enum StartType {
    REGISTER_EXCEPTION
}
