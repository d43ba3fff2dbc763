// Stand-in for the AppLog SDK's data observer (outside code, no registry serves it): told when the device's ids are
// loaded from storage, when the registration server answers with ids, and when the server's log config arrives.
package com.bytedance.applog;

import org.json.JSONObject;

public interface g_2 {
    /** The ids kept from an earlier registration were loaded. */
    void a(String did, String iid, String ssid);

    /** The registration server answered with ids (local: they were taken from storage instead). */
    void a(boolean local, String oldDid, String did, String oldIid, String iid, String ssid, String abSdkVersion);

    /** The server's log config arrived (changed: it differs from the kept one). */
    void a(boolean changed, JSONObject config);
}
