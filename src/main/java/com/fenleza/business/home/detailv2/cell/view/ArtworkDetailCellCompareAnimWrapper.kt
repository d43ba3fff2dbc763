/*
 * Shows a before/after comparison for an artwork, using either a style comparison layout or an
 * outpaint comparison layout. bindCompareData stores the images, the show-original flag and the
 * style-mode flag, and pins the compare icon to the top end. resetLayouts then calls
 * handleLongPress to bind the chosen layout and the icon, shows that layout, starts its autoplay
 * and hides the icon. The inherited isStyleMode() picks the layout that is bound and played, while
 * the stored styleMode flag drives visibility inside handleLongPress and the icon.
 */
package com.fenleza.business.home.detailv2.cell.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.widget.bling.ComparedAnimWrapperV2
import com.bytedance.flow.butterfly.widget.bling.EtDataWrapper
import com.bytedance.flow.butterfly.widget.bling.OutpaintComparedAnimLayoutV2
import com.bytedance.flow.butterfly.widget.bling.StyleComparedAnimLayoutV2

class ArtworkDetailCellCompareAnimWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ComparedAnimWrapperV2(context, attrs, defStyleAttr) {
    /**
     * Holds the last isStyleMode argument from bindCompareData. It also decides whether
     * bindCompareData delegates to the superclass.
     */
    private var styleMode = false
    /**
     * Passed to both comparison layouts and to the outpaint layout's corner radius.
     */
    private var showOriginal = false
    /**
     * Placeholder values until bindCompareData runs.
     */
    private var etData2 = EtDataWrapper(0L,0L,"",0L,0L)
    /**
     * Binds the comparison layout, its status listener and the compare icon from the stored
     * fields, then rebinds touch listeners. The corner radius is applied first, so it still
     * updates when either image path is null or blank and the method stops early.
     */
    private fun handleLongPress() {
        findViewById<OutpaintComparedAnimLayoutV2>(HomeResources.ViewIds.outpaintCompareLayout)?.let {
            it.setCornerRadius(cornerRadius, showOriginal)
        }

        if (renderImg.isNullOrBlank()) {
            return
        }
        if (oriImg.isNullOrBlank()) {
            return
        }
        if (renderImg.isBlank()) {
            return
        }
        if (oriImg.isBlank()) {
            return
        }

        // The inherited isStyleMode() picks which layout to bind. Here the stored styleMode only
        // sets that layout's visibility.
        if (isStyleMode()) {
            if (styleMode) {
                findViewById<StyleComparedAnimLayoutV2>(HomeResources.ViewIds.styleCompareLayout)
                    ?.let {
                        it.visible()
                    }
            } else {
                findViewById<StyleComparedAnimLayoutV2>(HomeResources.ViewIds.styleCompareLayout)
                    ?.let {
                        it.gone()
                    }
            }
            findViewById<OutpaintComparedAnimLayoutV2>(HomeResources.ViewIds.outpaintCompareLayout)
                ?.gone()
            // The style layout gets true as its first flag and the outpaint layout gets false,
            // along with the same images, flags and wrapper.
            findViewById<StyleComparedAnimLayoutV2>(HomeResources.ViewIds.styleCompareLayout)
                ?.bindArtwork(true, renderImg, oriImg, showOriginal,styleMode,etData2)
            findViewById<StyleComparedAnimLayoutV2>(HomeResources.ViewIds.styleCompareLayout)
                ?.setStatusListener(this)

        } else {
            findViewById<StyleComparedAnimLayoutV2>(HomeResources.ViewIds.styleCompareLayout)
                ?.let {
                    it.gone()
                }
            if (styleMode) {
                findViewById<OutpaintComparedAnimLayoutV2>(HomeResources.ViewIds.outpaintCompareLayout)
                    ?.let {
                        it.visible()
                    }
            } else {
                findViewById<OutpaintComparedAnimLayoutV2>(HomeResources.ViewIds.outpaintCompareLayout)
                    ?.let {
                        it.gone()
                    }
            }
            // Whatever the branch above set, the outpaint layout ends up hidden at this point.
            // resetLayouts makes it visible afterwards.
            findViewById<OutpaintComparedAnimLayoutV2>(HomeResources.ViewIds.outpaintCompareLayout)
                ?.gone()
            findViewById<OutpaintComparedAnimLayoutV2>(HomeResources.ViewIds.outpaintCompareLayout)
                ?.setCompareImages(false, renderImg, oriImg, showOriginal,styleMode,etData2)
            findViewById<OutpaintComparedAnimLayoutV2>(HomeResources.ViewIds.outpaintCompareLayout)
                ?.setStatusListener(this)

        }

        // In style mode the icon container is hidden. Otherwise it shows the icon animation held
        // at progress 1f, which is its final frame.
        if (styleMode) {
            findViewById<FrameLayout>(HomeResources.ViewIds.compareIconContainer)?.let {
                it.gone()
            }
        } else {
            findViewById<FrameLayout>(HomeResources.ViewIds.compareIconContainer)?.let {
                it.visible()
            }
            findViewById<LottieAnimationView>(HomeResources.ViewIds.compareIconLottie)
                ?.setAnimation("compare_icon.json")
            findViewById<LottieAnimationView>(HomeResources.ViewIds.compareIconLottie)
                ?.progress = 1f
        }


        // Listeners are rebound on every call, after the layouts are configured.
        bindTouchListeners()
    }

    /**
     * Rebinds everything through handleLongPress, then overrides its visibility choices. The
     * layout chosen by isStyleMode() is shown and autoplayed, and the other is hidden. The compare
     * icon is hidden whatever handleLongPress set.
     */
    override fun resetLayouts() {
        handleLongPress()
        if (isStyleMode()) {
            findViewById<StyleComparedAnimLayoutV2>(HomeResources.ViewIds.styleCompareLayout)
                ?.let {
                    it.visible()
                }
            findViewById<OutpaintComparedAnimLayoutV2>(HomeResources.ViewIds.outpaintCompareLayout)
                ?.gone()
            findViewById<StyleComparedAnimLayoutV2>(HomeResources.ViewIds.styleCompareLayout)
                ?.autoPlayForArtwork()
        } else {
            findViewById<StyleComparedAnimLayoutV2>(HomeResources.ViewIds.styleCompareLayout)
                ?.let {
                    it.gone()
                }
            findViewById<OutpaintComparedAnimLayoutV2>(HomeResources.ViewIds.outpaintCompareLayout)
                ?.visible()
            findViewById<OutpaintComparedAnimLayoutV2>(HomeResources.ViewIds.outpaintCompareLayout)?.autoPlayAnim()
        }
        findViewById<FrameLayout>(HomeResources.ViewIds.compareIconContainer)?.let {
            it.gone()
        }
    }
    /**
     * Moves only the compare icon container, through translationY, so its layout margins stay
     * untouched.
     */
    fun setLayoutOffset(offset: Float) {
        findViewById<FrameLayout>(HomeResources.ViewIds.compareIconContainer)?.let {
            it.translationY = offset
        }
    }
    override fun bindCompareData(
        isStyle: Boolean,
        renderPath: String?,
        oriPath: String?,
        isShowOriginal: Boolean,
        isStyleMode: Boolean,
        etDataWrapper: EtDataWrapper
    ) {
        // These are stored before branching so that handleLongPress sees them whichever path runs.
        showOriginal = isShowOriginal
        styleMode = isStyleMode
        etData2 = etDataWrapper
        // In style mode the inherited fields are set directly instead of calling
        // super.bindCompareData. Null paths become empty strings.
        if (isStyleMode){
            style = isStyle
            renderImg = renderPath.orEmpty()
            oriImg = oriPath.orEmpty()
            etData = etDataWrapper
        }else{
            super.bindCompareData(
                isStyle,
                renderPath,
                oriPath,
                isShowOriginal,
                isStyleMode,
                etDataWrapper
            )
        }

        // The icon container is pinned to the top and end with 16dp margins. Reassigning
        // layoutParams makes the gravity change take effect.
        findViewById<FrameLayout>(HomeResources.ViewIds.compareIconContainer)?.let {
            val params = it.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.END or Gravity.TOP

            it.setMargins(0, 16.dp, 16.dp, 0)
            it.layoutParams = params
        }
    }
}
