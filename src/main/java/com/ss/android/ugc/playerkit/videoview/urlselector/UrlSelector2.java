/*
 * Picks a playable source from a media model. Both shorter selectSource overloads feed into the
 * five-argument one. The four-argument form always passes false for isPrRepeat. The three-argument
 * form takes useSR from PlayerSettingCenter's all-scene SR setting. getSourceFor returns null
 * unless an implementer overrides it. Implementers must supply refineModel, refineSource and the
 * full selectSource.
 */
package com.ss.android.ugc.playerkit.videoview.urlselector;

import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.model.ProcessUrlData;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.videoview.source.BestResolutionInfo;
import com.ss.android.ugc.playerkit.videoview.source.SelectedSource;
import com.ss.android.ugc.playerkit.videoview.source.SourceRequest;

public interface UrlSelector2 {

    default SelectedSource selectSource(MediaModel2 mediaModel, PlayerConfig.Type type, boolean isR) {
        return selectSource(mediaModel,
                type,
                isR,
                PlayerSettingCenter.INSTANCE.getOpenSrForAllScene());
    }

    default SelectedSource selectSource(MediaModel2 mediaModel, PlayerConfig.Type type, boolean isR, boolean useSR) {
        return selectSource(mediaModel, type, isR, useSR, false);
    }

    default BestResolutionInfo getSourceFor(final SourceRequest sourceRequest) {
        return null;
    }


    /**
     * isAsync is passed straight to the implementer, which decides how it uses it.
     */
    ProcessUrlData refineModel(ProcessUrlData urlData, MediaModel2 mediaModel, PlayerConfig.Type type, boolean isR, boolean isAsync);

    SelectedSource selectSource(MediaModel2 mediaModel, PlayerConfig.Type type, boolean isR, boolean useSR, boolean isPrRepeat);

    ProcessUrlData refineSource(SourceRequest sourceRequest);
}
