package com.bytedance.flow.butterfly.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bytedance.flow.butterfly.widget.artwork.ArtworkRenderResourceContainer

class ArtworkVideoResourceContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ArtworkRenderResourceContainer(context, attrs, defStyleAttr) {

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Every instance is fixed to the Video content type at construction, before any caller can
     * change it.
     */
    init {
        setRenderContentType(ArtworkRenderResourceContainer.ContentType.Video)
    }
}
