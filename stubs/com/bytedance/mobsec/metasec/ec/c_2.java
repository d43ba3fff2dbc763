// Stand-in for the MetaSec security SDK's entry (outside code, no registry serves it; the security SDK is not
// rebuilt): a(context, config) starts it with the app's ids, a(aid) gives the reporter of an app's id changes.
// Nothing is sent: each call is logged under the tag "MetaSec".
package com.bytedance.mobsec.metasec.ec;

import android.content.Context;
import android.util.Log;

public final class c_2 {
    private static final String TAG = "MetaSec";

    private c_2() {
    }

    public static void a(Context context, a_2 config) {
        Log.i(TAG, "init aid=" + config.getAid() + " device_id=" + config.getDeviceId());
    }

    public static Report a(String aid) {
        return new Report(aid);
    }

    /** A report of the app's ids: b(did), c(iid), a(scene), d(token). */
    public static final class Report {
        private final String aid;

        Report(String aid) {
            this.aid = aid;
        }

        public Report b(String deviceId) {
            Log.i(TAG, "report aid=" + aid + " device_id=" + deviceId);
            return this;
        }

        public Report c(String installId) {
            Log.i(TAG, "report aid=" + aid + " install_id=" + installId);
            return this;
        }

        public Report a(String scene) {
            Log.i(TAG, "report aid=" + aid + " scene=" + scene);
            return this;
        }

        public Report d(String token) {
            return this;
        }
    }
}
