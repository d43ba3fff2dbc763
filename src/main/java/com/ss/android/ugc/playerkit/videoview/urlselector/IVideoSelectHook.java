/*
 * Callback told which media model was selected and why; DEF ignores every call.
 */
package com.ss.android.ugc.playerkit.videoview.urlselector;

import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

/**
 * VideoSelect 选中视频地址的回调
 */
public interface IVideoSelectHook {
    IVideoSelectHook DEF = new IVideoSelectHook() {
    };

    default void onSelected(String reason, MediaModel2 mediaModel) {
    }
}
