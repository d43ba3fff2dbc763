/*
 * Defines the contract of a kit view. load, reload, getSchema, getGlobalProps, onShow, onHide and
 * destroy must be written by each implementation, and everything else has a default. The sendEvent
 * overloads cast their arguments and pass them to sendEventWithList, sendEventWithMap or
 * sendEventWithJson, which do nothing unless overridden. The data, prop, context and schema
 * updates are likewise empty by default.
 */
package com.bytedance.lynx.hybrid.base;

import android.content.Context;
import android.view.View;
import com.bytedance.lynx.hybrid.param.HybridParam;
import com.bytedance.lynx.hybrid.param.HybridSchemaParam;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * A hybrid page's view on one engine (web, Lynx, SDUI): loads the page, sends it events and data,
 * and goes through show, hide and destroy.
 */
public interface KitView {
    HybridParam getHybridContext();

    void load();

    /**
     * The url is ignored by default, so this simply calls load().
     */
    default void load(String url) {
        load();
    }

    void reload();

    /** Whether the page is ready for events; until then they wait in the session's buffer. */
    default boolean isReady() {
        // Reads readiness from the hybrid context, so this default needs getHybridContext to
        // return a non-null value.
        return getHybridContext().isReady();
    }

    default View getRealView() {
        // A kit view that is itself an Android View returns itself; any other returns null unless
        // it overrides this.
        return this instanceof View ? (View) this : null;
    }

    default boolean isLiteView() {
        return false;
    }

    String getSchema();

    Map<String, Object> getGlobalProps();

    @SuppressWarnings("unchecked")
    default void sendEvent(String eventName, List<?> params) {
        // The unchecked cast only changes the static type; the same list object reaches
        // sendEventWithList.
        sendEventWithList(eventName, (List<Object>) params);
    }

    @SuppressWarnings("unchecked")
    default void sendEvent(String eventName, Map<?, ?> params) {
        // Keys are taken to be Strings without any check, so a map with other keys reaches the
        // implementation as it is.
        sendEventWithMap(eventName, (Map<String, Object>) params);
    }

    default void sendEvent(String eventName, JSONObject params) {
        sendEventWithJson(eventName, params);
    }

    default void sendEventWithList(String eventName, List<Object> params) {}

    default void sendEventWithMap(String eventName, Map<String, Object> params) {}

    default void sendEventWithJson(String eventName, JSONObject params) {}

    default void updateData(Map<String, Object> data) {}

    default void updateData(String json, String processorName) {}

    default void updateData(Map<String, ?> data, String processorName) {}

    default void updateGlobalProps(Map<String, Object> data) {}

    default void updateGlobalPropsByIncrement(Map<String, Object> data) {
        // By default, an incremental update is handled as a full update with the given entries.
        updateGlobalProps(data);
    }

    default void updateContext(Context context) {}

    default void updateSchemaParam(HybridSchemaParam hybridSchemaParam) {}

    default void onLoadSuccess() {}

    void onShow();

    void onHide();

    void destroy(boolean force);

    default void release() {}

    default void onRelease() {
        // onRelease only calls release, so overriding release covers both.
        release();
    }
}
