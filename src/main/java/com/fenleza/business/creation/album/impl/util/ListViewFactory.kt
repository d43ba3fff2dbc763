/*
 * Builds a new AlbumThumbnailView on every call, each showing the thumbnail list captured at
 * construction, so one factory can produce several identical views.
 */
package com.fenleza.business.creation.album.impl.util

import android.content.Context
import android.view.View
import com.fenleza.business.creation.album.impl.views.AlbumThumbnailView

class ListViewFactory(
    private val thumbnails: List<String>
) : Function1<Context, View> {

    override fun invoke(context: Context): View {
        return context.let {
            AlbumThumbnailView(it).apply {
                setThumbnails(thumbnails)
            }
        }
    }
}
