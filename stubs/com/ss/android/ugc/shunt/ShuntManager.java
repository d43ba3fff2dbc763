// Stand-in for the network library's traffic shunt (outside code, no registry serves it): the header that puts a
// request into a test group. The groups come from its settings server, which is not here, so no request is in one.
package com.ss.android.ugc.shunt;

import android.util.Pair;

public final class ShuntManager {
    private static final ShuntManager INSTANCE = new ShuntManager();

    private ShuntManager() {
    }

    public static ShuntManager getInstance() {
        return INSTANCE;
    }

    /** The header of the request's test group; null: no group was handed out. */
    public Pair<String, String> getHeader(ShuntConfig config) {
        return null;
    }
}
