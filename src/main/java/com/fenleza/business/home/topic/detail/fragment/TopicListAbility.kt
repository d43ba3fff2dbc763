package com.fenleza.business.home.topic.detail.fragment

import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.fly.roma.SourceAnimElement

/**
 * A topic's artwork list (a tab of the topic page): a newly published artwork joins it, with the
 * publish flight or without, and its insert animation can be switched.
 */
interface TopicListAbility {
    /** The page's tab is selected (the page shows). */
    fun onPageSelected()

    /** Another tab is selected. */
    fun onPageUnselected()

    /** The page is left (its stay ends). */
    fun onPageExited()

    /** The selected page's tab is tapped again: the page stays as it is unless it says otherwise. */
    fun onPageReselected() {}

    suspend fun addItemWithTransitionAnim(artwork: Artwork, element: SourceAnimElement, animate: Boolean)

    suspend fun addItem(artwork: Artwork)

    /** Drops the artwork [id] from the list; the list animates its changes when [enableAnimator]. */
    fun updateAnimator(id: Long?, enableAnimator: Boolean)
}
