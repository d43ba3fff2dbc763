/*
 * Optional hook that turns a media model into a bitrate item or best-resolution info. Both
 * defaults return null, so an implementer overrides only the one it needs.
 */
package com.ss.android.ugc.playerkit.videoview.urlselector;

import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.aweme.player.sdk.model.IVideoModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.videoview.source.BestResolutionInfo;

public interface VideoSourceHook {
    default BitRateItem resolveSource(MediaModel2 mediaModel, boolean isTcSrEnable, int chooseRatio) {
        return null;
    }

    default BestResolutionInfo resolvePlayerSource(MediaModel2 mediaModel, IVideoModel2 videoModel, boolean isTcSrEnable) {
        return null;
    }
}
