package com.bytedance.bdinstall.device;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One part of the registration header, loaded into it in turn. A part that loaded is not loaded
 * again unless it is repeatable (or syncs from a sub process while the app has no identity); an
 * optional part does not hold the header back when it cannot load.
 */
abstract class CommandHandler {
    boolean loaded;
    final boolean repeatable;
    final boolean optional;
    final boolean syncFromSub;

    CommandHandler(boolean repeatable, boolean optional, boolean syncFromSub) {
        this.repeatable = repeatable;
        this.optional = optional;
        this.syncFromSub = syncFromSub;
    }

    /** Before a load: clears what this part wrote last time. */
    void prepare(JSONObject header) {
    }

    /** Writes this part's fields; false when it cannot yet. */
    abstract boolean load(JSONObject header) throws JSONException;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{loaded=" + loaded + "}";
    }
}
