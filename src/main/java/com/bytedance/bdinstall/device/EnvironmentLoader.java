package com.bytedance.bdinstall.device;

import android.content.Context;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/** Where the user is: language, region and time zone (hours from UTC); read again each time. */
class EnvironmentLoader extends CommandHandler {
    EnvironmentLoader(Context context) {
        super(true, true, false);
    }

    @Override
    boolean load(JSONObject header) throws JSONException {
        Locale locale = Locale.getDefault();
        header.put("language", locale.getLanguage());
        header.put("region", locale.getCountry());
        header.put("timezone", TimeZone.getDefault().getRawOffset() / 3600000);
        header.put("tz_name", TimeZone.getDefault().getID());
        return true;
    }
}
