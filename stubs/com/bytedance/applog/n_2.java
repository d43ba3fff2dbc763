// Stand-in for the AppLog SDK's url config (outside code, no registry serves it): the install SDK's registration urls,
// where events are sent (batched and real-time) and where the log settings are fetched.
package com.bytedance.applog;

import com.bytedance.bdinstall.s;

public final class n_2 {
    private final s installUrls;
    private final String[] sendUrls;
    private final String[] realtimeUrls;
    private final String settingsUrl;

    private n_2(a_2 builder) {
        installUrls = builder.installUrls;
        sendUrls = builder.sendUrls;
        realtimeUrls = builder.realtimeUrls;
        settingsUrl = builder.settingsUrl;
    }

    s getInstallUrls() {
        return installUrls;
    }

    /** The builder. */
    public static final class a_2 {
        private s installUrls;
        private String[] sendUrls = new String[0];
        private String[] realtimeUrls = new String[0];
        private String settingsUrl;

        public a_2 a(s installUrls) {
            this.installUrls = installUrls;
            return this;
        }

        public a_2 a(String[] sendUrls) {
            this.sendUrls = sendUrls;
            return this;
        }

        public a_2 b(String[] realtimeUrls) {
            this.realtimeUrls = realtimeUrls;
            return this;
        }

        public a_2 a(String settingsUrl) {
            this.settingsUrl = settingsUrl;
            return this;
        }

        public n_2 a() {
            return new n_2(this);
        }
    }
}
