/*
 * A frame layout that inflates the video container layout into itself. It hands out its
 * video_layout child, typed as ArtworkVideoResourceContainer, both as the play view container and
 * through getVideoLayout.
 */
package com.bytedance.flow.butterfly.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.ss.android.ugc.aweme.simkit.api.PlayViewHolder

class VideoContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayViewHolder {

    private val viewCache = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.video_container, this)
    }

    fun findCachedView(id: Int): View? {
        // Caches lookups by id; the return inside the inline getOrPut exits with null without
        // caching, so a missing view is looked up again on the next call.
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }

    override fun getPlayViewContainer(): FrameLayout {
        // Throws if video_layout is missing or is not an ArtworkVideoResourceContainer.
        return findCachedView(ResourceIds.ViewIds.video_layout) as ArtworkVideoResourceContainer
    }

    fun getVideoLayout(): ArtworkVideoResourceContainer {
        return findCachedView(ResourceIds.ViewIds.video_layout) as ArtworkVideoResourceContainer
    }
}
