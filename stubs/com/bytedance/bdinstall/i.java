// Stand-in for the install SDK's entry under its obfuscated name (outside code, no registry serves it): d() is the
// started install (once the AppLog stand-in has started), whose d() tells whether the device has a registered id;
// e() registers the device again (AppLog.register).
package com.bytedance.bdinstall;

import com.bytedance.applog.AppLog;

public final class i {
    private static final Started STARTED = new Started();

    private i() {
    }

    public static Started d() {
        return AppLog.e() ? STARTED : null;
    }

    public static void e() {
        AppLog.register();
    }

    public static final class Started {
        public boolean d() {
            return InstallUtils.isValidId(AppLog.j());
        }
    }
}
