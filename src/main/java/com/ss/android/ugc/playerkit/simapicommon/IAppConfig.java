package com.ss.android.ugc.playerkit.simapicommon;

import android.content.Context;

import java.util.List;

/** What the host app tells the player kit about itself. */
public interface IAppConfig {
    int getAppId();

    String getChannel(Context context);

    String getSessionId();

    String getCdnHost();

    String getRegion();

    boolean isUseCustomHeaders();

    List<String> getHeaders();

    String getUserAgent();

    default boolean isDebug() {
        return false;
    }
}
