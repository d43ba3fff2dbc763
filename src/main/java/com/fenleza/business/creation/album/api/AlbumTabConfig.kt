/*
 * Models the album's two tabs as a sealed hierarchy, so a when over AlbumTabConfig only has to
 * handle AllTabConfig and FaceTabConfig. Each subclass resolves its title string resource through
 * context() when it is constructed, then forwards an optional view binder and click listener to
 * the base class.
 */
package com.fenleza.business.creation.album.api

import android.view.View
import com.bytedance.flow.butterfly.util2.context

sealed class AlbumTabConfig(
    private val title: String,
    val selectConfig: AlbumViewBinder?,
    private val clickListener: ((View) -> Unit)?
) {
    class AllTabConfig(
        selectConfig: AlbumViewBinder? = null,
        clickListener: ((View) -> Unit)? = null
    ): AlbumTabConfig(context().getString(R.string.scanface_album_all), selectConfig, clickListener)

    class FaceTabConfig(
        val sourceFaceFeature: List<Float>? = null, // #人脸页人脸特征#
        val maxFaceCount: Int = -1,
        selectConfig: AlbumViewBinder? = null,
        clickListener: ((View) -> Unit)? = null
    ): AlbumTabConfig(context().getString(R.string.scanface_album_facial), selectConfig, clickListener)
}
