/*
 * Declares the selection contract. getInstance always returns the ColdBootUrlSelector singleton,
 * which Java callers reach as a static method.
 */
package com.ss.android.ugc.playerkit.videoview.urlselector

import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2 as MediaModel
import com.ss.android.ugc.playerkit.videoview.source.SelectedSource

interface UrlSelector {
    companion object {
        @JvmStatic
        fun getInstance(): UrlSelector = ColdBootUrlSelector
    }

    /**
     * 返回选中的数据，如果不选，就返回null
     */
    fun select(urlModel: MediaModel): SelectedSource?
}
