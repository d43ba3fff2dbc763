/*
 * Tracks media sources by business and source id; getSource searches from the current business id,
 * so it returns null while no current id is set.
 */
package com.ss.android.ugc.playerkit.scene;

import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

import java.util.List;

public interface SourceManager {
    MediaModel2 findSource(String businessId, String sourceId);

    default MediaModel2 getSource(String sourceId) {
        return findSource(getCurrentId(), sourceId);
    }

    void setCurrentId(String businessId);

    boolean isCurrentDefault();

    String getCurrentId();

    MediaModel2 getCurrentSource();

    List<MediaModel2> getSourceList(String sourceId);
}
