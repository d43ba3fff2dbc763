package com.fenleza.business.home.topic.detail.fragment

import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.fly.roma.SourceAnimElement

/**
 * A topic's artwork list (a tab of the topic page): a newly published artwork joins it, with the
 * publish flight or without, and its insert animation can be switched.
 */
interface TopicListAbility {
    suspend fun addItemWithTransitionAnim(artwork: Artwork, element: SourceAnimElement, animate: Boolean)

    suspend fun addItem(artwork: Artwork)

    /** Drops the artwork [id] from the list; the list animates its changes when [enableAnimator]. */
    fun updateAnimator(id: Long?, enableAnimator: Boolean)
}
