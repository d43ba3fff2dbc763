package com.fenleza.business.home.inspire

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.assem.arch.extensions.assembleFragment
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.home.tab.MainTabCallback
import com.bytedance.provider.providerScope
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.tab.animation.CreationTransitionWithPublishScene
import com.fenleza.business.home.inspire.assem.InspireListAbility
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.SourceAnimElement

/**
 * The home tab's inspire page: the recommended artworks, mounted by its assems into the content
 * container (the title bar's and the feed list's).
 */
class InspireTabFragment : Fragment(), MainTabCallback {

    /** Whether the home tab shows this page (its tab is selected). */
    var isFragmentShown: Boolean = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_inspire_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        assembleFragment {
            uiContentAssem(this@InspireTabFragment, InspireTitleBarContentInitializer)
            hierarchyData(this@InspireTabFragment, InspireListConfigInitializer)
            uiContentAssem(this@InspireTabFragment, InspireListContentInitializer)
        }
    }

    override fun onSelectedChanged(selected: Boolean) {
        isFragmentShown = selected
    }

    /** Plays the published artwork's flight from the publish page into the list. */
    fun animateFromSource(sourceElement: SourceAnimElement, model: HomeSchemaModel?) {
        val artwork = model?.publishArtwork ?: return
        CreationTransitionWithPublishScene(activity, sourceElement, model.isShowBottomShare)
            .perform(model.isFirstPublish, artwork, InsertUgcArtworkAtTopReference(this))
    }

    /**
     * Opens the artwork from the list; the flight lands where the list reports it, and ends at
     * once when the list has no place for it.
     */
    fun insertUGCArtWorkAtTop(artwork: Artwork, startTime: Long, onPosition: (PointF) -> Unit, onAnimationEnd: () -> Unit) {
        AssemProviderUtils.getAbility(providerScope(), InspireListAbility::class.java, null)
            ?.openArtworkDetail(artwork, startTime, { point -> if (point != null) onPosition(point) else onAnimationEnd() }, onAnimationEnd)
            ?: onAnimationEnd()
    }
}
