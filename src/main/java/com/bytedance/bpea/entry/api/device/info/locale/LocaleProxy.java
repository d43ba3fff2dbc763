package com.bytedance.bpea.entry.api.device.info.locale;

import java.util.Locale;

/** The privacy entry of the device's locale: reads a locale's parts for the app. */
public final class LocaleProxy {
    private LocaleProxy() {
    }

    /** The locale's country code (upper case, "" when it has none). */
    public static String getCountry(Locale locale) {
        return locale == null ? "" : locale.getCountry();
    }
}
