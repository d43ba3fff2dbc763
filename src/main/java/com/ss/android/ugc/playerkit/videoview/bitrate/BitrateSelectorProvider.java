package com.ss.android.ugc.playerkit.videoview.bitrate;

import com.ss.android.ugc.bitrate.select.sdk.core.selector.BitrateSelector;
import com.ss.android.ugc.playerkit.session.SessionContext;

/** Hands out the bitrate selector a play's session selects with. */
public interface BitrateSelectorProvider {
    BitrateSelector selectBitrateSelector(SessionContext sessionContext);
}
