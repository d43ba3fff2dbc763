package com.bytedance.push.config;

/** The host's push listener, told of the push events it asks for. */
public interface PushConfig {
}
