/*
 * Animator callback that sets the cached title bar view to alpha 0 when transparent and alpha 1
 * otherwise.
 */
package com.fenleza.business.home.followtab.assem

import android.animation.Animator
import com.fenleza.business.home.HomeResources

internal class TitleBarAlphaAnimatorAction(
    private val transparent: Boolean,
    private val assem: FollowTitleBarAssem,
) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        val targetAlpha = if (transparent) 0f else 1f
        // Does nothing when the view is not found in the assem's cache.
        assem.findCachedView(HomeResources.ViewIds.titleBar)?.alpha = targetAlpha
    }
}
