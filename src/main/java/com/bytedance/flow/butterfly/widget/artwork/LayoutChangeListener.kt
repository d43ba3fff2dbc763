/*
 * Layout-change callback that maps the content type to a child layout content and scans the
 * container's children for it. It reports bounds only when they differ from those cached in
 * boundsRef, which it then updates.
 */
package com.bytedance.flow.butterfly.widget.artwork

import android.graphics.Rect
import android.view.View
import androidx.core.graphics.Insets
import kotlin.jvm.internal.Ref

// Reports the bounds of the non-gone child holding the given content type whenever they change.
class LayoutChangeListener(private val type: ArtworkRenderResourceContainer.ContentType, private val boundsRef: Ref.ObjectRef<Rect?>, private val onBoundsChanged: (mode: RenderLayoutMode, bounds: Rect, insets: Insets) -> Unit) : (ArtworkRenderResourceContainer, Int, Int, Int, Int, Int, Int, Int, Int) -> Unit {

    override fun invoke(
        container: ArtworkRenderResourceContainer,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val targetContent = when (type) {
            ArtworkRenderResourceContainer.ContentType.Image -> ArtworkRenderResourceContainer.ChildLayoutContent.RenderImage
            ArtworkRenderResourceContainer.ContentType.Video -> ArtworkRenderResourceContainer.ChildLayoutContent.RenderVideo
        }
        var navBounds: Rect? = null
        // Later matches overwrite earlier ones, so among several non-gone children with the target
        // content, the last in child order wins.
        for (i in 0 until container.childCount) {
            val c = container.getChildAt(i)
            if (c.visibility != View.GONE) {
                val lp = c.layoutParams as ArtworkRenderResourceContainer.LayoutParams
                if (lp.layoutContent == targetContent) {
                    navBounds = container.getChildBounds(c)
                }
            }
        }
        // Rect equality compares coordinates, so a relayout that leaves the child in place returns
        // here, as does a second pass with no match.
        if (navBounds == boundsRef.element) return
        // The cache is set even to null, so a vanished child fires nothing, and its return at the
        // old bounds reports again.
        boundsRef.element = navBounds
        if (navBounds != null) {
            onBoundsChanged(container.getRenderLayoutMode(), navBounds!!, container.getContentInsets())
        }
    }
}
