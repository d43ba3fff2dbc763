/*
 * Registers itself as the follow title bar ability in the host fragment's provider scope once its
 * view exists, and removes that registration on destroy, so others can reach it only in between.
 * Each method looks the bar up in the container view by id. When the bar is missing, a method does
 * nothing or reports it as not visible.
 */
package com.fenleza.business.home.followtab.assem

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.animation.doOnEnd
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.provider.providerScope
import com.facebook.drawee.view.SimpleDraweeView
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.followtab.alibity.IFollowTitleBarAbility

/**
 * The follow tab's title bar over its list ([HomeResources.ViewIds.titleBar]): transparent until
 * it is given a background image (the recommended users' first cover), which it fades in.
 */
class FollowTitleBarAssem : UIContentAssem(), IFollowTitleBarAbility {

    /**
     * Only setBackground changes it, to false; nothing in this class sets it back to true.
     */
    private var transparent = true

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        AssemProviderUtils.registerAbility(hostFragment()?.providerScope(), this, IFollowTitleBarAbility::class.java)
    }

    /**
     * Undoes the registration made in onViewCreated, with the same scope and ability type.
     */
    override fun onDestroy() {
        AssemProviderUtils.unregisterAbility(hostFragment()?.providerScope(), IFollowTitleBarAbility::class.java)
        super.onDestroy()
    }

    fun findCachedView(id: Int): View? = containerView.findViewById(id)

    override fun isTransparent(): Boolean = transparent

    override fun isVisible(): Boolean = findCachedView(HomeResources.ViewIds.titleBar)?.visibility == View.VISIBLE

    override fun setBackground(background: Image) {
        val bar = findCachedView(HomeResources.ViewIds.titleBar) ?: return
        (bar as? SimpleDraweeView)?.loadSmallImage(background)
        transparent = false
        // The animation starts from the bar's current alpha, so an already opaque bar shows no
        // visible fade.
        ObjectAnimator.ofFloat(bar, View.ALPHA, bar.alpha, 1f).apply {
            duration = 300L
            // The end action receives the flag as it stands after the change above, which is
            // false.
            doOnEnd(TitleBarAlphaAnimatorAction(transparent, this@FollowTitleBarAssem))
        }.start()
    }

    override fun hide() {
        // After this, isVisible reports false.
        findCachedView(HomeResources.ViewIds.titleBar)?.visibility = View.GONE
    }
}
