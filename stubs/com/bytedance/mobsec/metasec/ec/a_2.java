// Stand-in for the MetaSec security SDK's init config (outside code, no registry serves it; the security SDK is not
// rebuilt): the app id, licence and ids that the app reports, kept as given; the builder is a_3.
package com.bytedance.mobsec.metasec.ec;

public final class a_2 {
    final String aid;
    final String licence;
    final int region;
    final String channel;
    final String deviceId;
    final String installId;
    final String token;

    private a_2(a_3 builder) {
        aid = builder.aid;
        licence = builder.licence;
        region = builder.region;
        channel = builder.channel;
        deviceId = builder.deviceId;
        installId = builder.installId;
        token = builder.token;
    }

    public String getAid() { return aid; }
    public String getDeviceId() { return deviceId; }
    public String getInstallId() { return installId; }
    public String getToken() { return token; }

    public static final class a_3 {
        final String aid;
        final String licence;
        final int region;
        String channel;
        String deviceId;
        String installId;
        String token;
        int mode;
        int flags;

        public a_3(String aid, String licence, int region) {
            this.aid = aid;
            this.licence = licence;
            this.region = region;
        }

        public a_3 b(String channel) { this.channel = channel; return this; }
        public a_3 a(int mode) { this.mode = mode; return this; }
        public a_3 a(String deviceId) { this.deviceId = deviceId; return this; }
        public a_3 c(String installId) { this.installId = installId; return this; }
        public a_3 d(String token) { this.token = token; return this; }
        public a_3 b(int flags) { this.flags = flags; return this; }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
