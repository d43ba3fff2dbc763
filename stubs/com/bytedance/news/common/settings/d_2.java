// Stand-in for the settings SDK's lazy config under its obfuscated name (outside code, no registry
// serves it): the app's update version code.
package com.bytedance.news.common.settings;

public final class d_2 {
    final String updateVersionCode;

    private d_2(String updateVersionCode) {
        this.updateVersionCode = updateVersionCode;
    }

    public static final class a_2 {
        private String updateVersionCode;

        public a_2 a(String updateVersionCode) {
            this.updateVersionCode = updateVersionCode;
            return this;
        }

        public d_2 a() {
            return new d_2(updateVersionCode);
        }
    }
}
