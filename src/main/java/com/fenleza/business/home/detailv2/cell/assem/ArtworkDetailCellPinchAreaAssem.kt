/*
 * Runs a pinch-driven clean mode for one artwork detail cell, in which the cell's bottom, caption,
 * user, resource, interaction and title-bar areas are hidden and a close button is shown.
 * onViewCreated wires the pinch layout with callbacks that tell it whether this cell holds the
 * list's header or footer artwork or its current resource, and installs a matrix listener that
 * enters or leaves clean mode when a multi-finger gesture is released. The cleanMode field is the
 * shared state. setBottomVisible pushes it into the pinch layout, and add2 reads it back from the
 * layout when an item is bound.
 */
package com.fenleza.business.home.detailv2.cell.assem

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellBottomAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellCaptionAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellInteractionAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellPinchAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellResourceVPAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellUserAreaAbility
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailPinchLayout
import com.fenleza.business.home.detailv2.cell.view.gesture.SlideExitListener
import com.fenleza.business.home.detailv2.list.ArtworkDetailListFragment
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailListAbility
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailTitleBarAbility
import com.fenleza.business.home.detailv2.mob.ArtworkDetailReporter
import com.bytedance.assem.arch.reused.ItemCollector
import com.bytedance.assem.arch.reused.ReusedUIContentAssem
import com.bytedance.assem.arch.reused.getProxyItem
import com.bytedance.assem.provider.AbilityComponent
import com.bytedance.assem.provider.AbilityProvider
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.assem.provider.abilityProvider
import com.bytedance.assem.provider.getAbility
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.utils.HapticHelper
import com.bytedance.flow.butterfly.utils.isMultiImageWork
import com.bytedance.photodraweeview.MatrixListener
import com.bytedance.photodraweeview.SetType

class ArtworkDetailCellPinchAreaAssem : ReusedUIContentAssem<ArtworkDetailCellUserAreaAssem>(),
    IArtworkDetailCellPinchAreaAbility,
    ItemCollector<ArtworkItem>,
    AbilityProvider {

    /**
     * True while the cell's areas are hidden. getVideoView sets it, exitCleanMode clears it, and
     * add2 reloads it from the pinch layout.
     */
    private var cleanMode: Boolean = false

    override fun onViewCreated(view: View) {
        containerView?.findViewById<ArtworkDetailPinchLayout>(HomeResources.id.pinchLayout)?.apply {
            // True when this cell's artwork id equals the list header's. If the header or either
            // id is missing, null == null also yields true.
            setFirstArtwork {
                val show = abilityProvider().getAbility(IArtworkDetailListAbility::class.java, null)?.headerItem?.artwork?.baseInfo?.artworkId ==
                        getProxyItem<ArtworkItem>().artwork?.baseInfo?.artworkId
                show
            }
            setLastArtwork {
                val load = abilityProvider().getAbility(IArtworkDetailListAbility::class.java, null)?.footerItem?.artwork?.baseInfo?.artworkId ==
                        getProxyItem<ArtworkItem>().artwork?.baseInfo?.artworkId
                load
            }
            // A work that isn't multi-image, or a null artwork, counts as already at its first
            // resource. Otherwise the first resource id is compared with the resource the list
            // ability reports as current.
            setFirstResource {
                val atFirstResource = getProxyItem<ArtworkItem>().artwork?.isMultiImageWork() != true ||
                        getProxyItem<ArtworkItem>().artwork?.resourceList?.firstOrNull()?.resourceId ==
                        abilityProvider().getAbility(IArtworkDetailListAbility::class.java, null)?.getArtworkResource()?.resourceId
                atFirstResource
            }
            addSlideExitListener(object : SlideExitListener {
                override fun onSlideStart() {
                    abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.getCaptionHeight()
                }

                // Closes the host only when the slide ended as an exit and the host is an
                // ArtworkDetailListFragment; any other host is left open.
                override fun onSlideEnd(exit: Boolean) {
                    if (exit) {
                        val fragment = hostFragment()
                        if (fragment is ArtworkDetailListFragment) {
                            val type = "slide_back"
                            fragment.closeWithType(type)
                        }
                    }
                }
            })
        }

        // Exiting clean mode can be started here from the pinch layout, or from the close button
        // below. Both paths use the same exitCleanMode steps.
        containerView?.findViewById<ArtworkDetailPinchLayout>(HomeResources.id.pinchLayout)
            ?.setExitCleanModeListener {
                exitCleanMode()
            }

        containerView?.findViewById<ImageView>(HomeResources.id.closeButton)?.apply {
            setDebouncedClickListener {
                exitCleanMode()
            }
        }

        // Installs the matrix listener that drives clean mode; it does not return an index.
        getCurrentIndex()
    }

    private fun getCurrentIndex() {
        containerView?.findViewById<ArtworkDetailPinchLayout>(HomeResources.id.pinchLayout)
            ?.setFinalMatrixSetListener(object : MatrixListener {
                // Remembers whether the current gesture began on an image already zoomed past
                // scale 1, so that its release does not exit clean mode.
                private var scaledUp = false

                override fun onTransformWithOrigin(finalMatrix: Matrix, type: SetType, originMatrix: Matrix) {
                    val ability = abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)
                    val background = ability?.getVideoView()?.background
                    val color = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
                    // On every transform the background layout copies the video view's background
                    // colour, or transparent when that background is not a ColorDrawable.
                    containerView?.findViewById<ConstraintLayout>(HomeResources.id.backgroundLayout)?.setBackgroundColor(color)
                    val originValues = FloatArray(9)
                    originMatrix.getValues(originValues)

                    // Index 0 of Matrix.getValues is the X scale. For example, a gesture starting
                    // at scale 1.5 sets scaledUp, while one starting at 1.0 does not.
                    val originScale = originValues[0]
                    val finalValues = FloatArray(9)
                    finalMatrix.getValues(finalValues)

                    when (type) {
                        SetType.MULTI_FINGER_SCALE -> {
                            // Areas are hidden as soon as fingers scale, before it is known
                            // whether the release will enter or leave clean mode.
                            setBottomVisible(false)
                            // The gesture started on an already zoomed-in image
                            if (originScale > 1.0f) {
                                scaledUp = true
                            }
                        }

                        // On release outside clean mode, clean mode is entered. Inside clean mode,
                        // it is exited only if the gesture did not start zoomed in. scaledUp is
                        // then reset so the next gesture starts fresh.
                        SetType.MULTI_FINGER_LOOSE -> {
                            if (!cleanMode) {
                                getVideoView()
                            } else {
                                if (scaledUp.not()) {
                                    exitCleanMode()
                                }
                            }
                            scaledUp = false
                        }

                        else -> {}
                    }
                }
            })
    }

    /**
     * Enters clean mode by setting the flag, giving haptic feedback, hiding the areas and
     * reporting the pinch. exitCleanMode mirrors these steps with the opposite values and its own
     * report.
     */
    private fun getVideoView() {
        cleanMode = true
        abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)
            ?.getCaptionHeight()
        HapticHelper.performHapticFeedback()
        setBottomVisible(false)
        ArtworkDetailReporter.reportPinchArtwork(hostContext())
    }

    private fun exitCleanMode() {
        cleanMode = false
        abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)
            ?.getCaptionHeight()
        HapticHelper.performHapticFeedback()
        setBottomVisible(true)
        ArtworkDetailReporter.reportPinchArtworkClose(hostContext())
    }

    /**
     * When an item is bound to this reused cell, the areas' visibility and the field are synced
     * from the pinch layout's clean-mode state, so a recycled view keeps a consistent state.
     */
    override fun add2(item: ArtworkItem) {
        val cleanMode = containerView?.findViewById<ArtworkDetailPinchLayout>(HomeResources.id.pinchLayout)?.isCleanMode() ?: false
        setBottomVisible(cleanMode.not())
        this.cleanMode = cleanMode
    }

    /**
     * Only turns off long press on the pinch layout; the clean-mode state is left as it is.
     */
    override fun resetPinch() {
        containerView?.findViewById<ArtworkDetailPinchLayout>(HomeResources.id.pinchLayout)?.apply {
            longPressEnable = false
        }
    }

    /**
     * Passing false hides all six areas, turns the pinch layout's clean mode on and shows the
     * close button; true does the reverse. Any ability that is not found is skipped.
     */
    private fun setBottomVisible(enable: Boolean) {
        abilityProvider().getAbility(IArtworkDetailCellBottomAreaAbility::class.java, null)?.setBottomVisible(enable)
        abilityProvider().getAbility(IArtworkDetailCellCaptionAreaAbility::class.java, null)?.setBottomVisible(enable)
        abilityProvider().getAbility(IArtworkDetailCellUserAreaAbility::class.java, null)?.setBottomVisible(enable)
        abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.setBottomVisible(enable)
        abilityProvider().getAbility(IArtworkDetailCellInteractionAreaAbility::class.java, null)?.setBottomVisible(enable)
        abilityProvider().getAbility(IArtworkDetailTitleBarAbility::class.java, null)?.setTitleBarVisible(enable)
        containerView?.findViewById<ArtworkDetailPinchLayout>(HomeResources.id.pinchLayout)?.setCleanMode(!enable)
        containerView?.findViewById<ImageView>(HomeResources.id.closeButton)?.isVisible = !enable
    }

    /**
     * Reports the clean-mode flag to other areas through the pinch-area ability.
     */
    override fun getCaptionHeight(): Boolean {
        return cleanMode
    }

    /**
     * Offers this object as the component only when the requested name's hash equals the fixed
     * value; any other name gets null.
     */
    override fun getProvider(abilityName: String): AbilityComponent? {
        if (abilityName.hashCode() != 897518873) {
            return null
        }
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears this object's provider registration after the base teardown.
        AssemProviderUtils.clearProvider(this)
    }
}
