package com.bytedance.bdinstall.event;

/**
 * Takes the registry's events (HeaderChangedEvent, RegisterResponseEvent, DeviceParamsEvent) to
 * whoever listens.
 */
public interface EventDispatcher {
    void dispatch(Object event);
}
