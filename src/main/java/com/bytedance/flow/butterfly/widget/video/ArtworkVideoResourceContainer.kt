package com.bytedance.flow.butterfly.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bytedance.butterfly.player.simplayer.SimPlayerController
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

    private var player: SimPlayerController? = null

    /** Follows the player's current video: the container takes the size of the frames it plays. */
    fun bindPlayer(player: SimPlayerController?) {
        this.player = player
        player?.addCallbacks { it.setOnSizeChanged { width, height -> setAspectRatioText("$width:$height") } }
    }

    /** Stops the bound player's video and lets the player go. */
    fun pause() {
        player?.stopCurrent()
        player = null
    }
}
