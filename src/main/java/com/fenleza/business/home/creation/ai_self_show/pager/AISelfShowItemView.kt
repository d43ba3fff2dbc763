/*
 * Builds and fills one page of the AI self-show pager. The constructor inflates the page layout
 * into this view, sets the main image to crop around its top-centre, and picks a region badge by
 * locale. bind then loads a PagerItem's main image and shows the round indicator only when a fill
 * URL is present. All child lookups go through a per-view map keyed by view id.
 */
package com.fenleza.business.home.creation.ai_self_show.pager

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView

class AISelfShowItemView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds child views found by id, so repeated lookups in bind skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    fun findCachedView(id: Int): View? {
        // Only non-null results are stored, so an id that is missing from the layout is searched
        // again on every call.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    init {
        LayoutInflater.from(context).inflate(HomeResources.LayoutIds.aiSelfShowPagerItem, this, true)
        (findCachedView(HomeResources.ViewIds.mainImage) as SimpleDraweeView?)?.apply {
            // FOCUS_CROP with focus point (0.5, 0) keeps the horizontal centre and the top edge,
            // so the top of a tall image stays visible when it is cropped.
            hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                .setActualImageFocusPoint(PointF(0.5f, 0f))
                .build()
        }
        (findCachedView(HomeResources.ViewIds.regionImage) as ImageView?)?.apply {
            // Taiwan is checked before the US, and any other locale gets the default drawable.
            setImageResource(
                if (LocaleConfig.isTaiwan()) HomeResources.DrawableIds.regionImageTaiwan
                else if (LocaleConfig.isUS()) HomeResources.DrawableIds.regionImageUs
                else HomeResources.DrawableIds.regionImageDefault
            )
        }
    }

    fun bind(item: PagerItem) {
        (findCachedView(HomeResources.ViewIds.mainImage) as SimpleDraweeView?)?.apply {
            // Animated images start playing as soon as they load, without a separate start call.
            setImage(item.mainImage, ImageType.LARGE) {
                it.setAutoPlayAnimations(true)
            }
        }

        val fillImageUrl = item.roundIndicatorFillImageUrl
        // A null, empty or whitespace-only URL hides the whole indicator container. Otherwise the
        // container is shown and the fill image is loaded.
        if (fillImageUrl.isNullOrBlank()) {
            (findCachedView(HomeResources.ViewIds.roundIndicatorContainer) as FrameLayout?)?.apply {
                gone()
            }
        } else {
            (findCachedView(HomeResources.ViewIds.roundIndicatorContainer) as FrameLayout?)?.apply {
                visible()
            }
            (findCachedView(HomeResources.ViewIds.roundIndicatorFillImage) as SimpleDraweeView?)?.apply {
                setImageURI(fillImageUrl)
            }
        }
    }
}
