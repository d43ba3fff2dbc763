package com.fenleza.business.home.followtab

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
import com.fenleza.business.home.followtab.alibity.IFollowListAbility
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.SourceAnimElement

/**
 * The home tab's follow page: the feed of followed users' artworks, mounted by its assems into the
 * container view (the title bar's and the feed list's).
 */
class FollowTabFragment : Fragment(), MainTabCallback {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_follow_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        assembleFragment {
            uiContentAssem(this@FollowTabFragment, TitleBarAssemConfigurer)
            hierarchyData(this@FollowTabFragment, HierarchyDataConfigurer)
            uiContentAssem(this@FollowTabFragment, ListAssemConfigurer)
        }
    }

    /**
     * Plays the published artwork's flight from the publish page into the list, where it is
     * inserted at the top. Without a published artwork there is nothing to show.
     */
    fun animateFromSource(sourceElement: SourceAnimElement, model: HomeSchemaModel?) {
        val artwork = model?.publishArtwork ?: return
        CreationTransitionWithPublishScene(activity, sourceElement, model.isShowBottomShare)
            .perform(model.isFirstPublish, artwork, InsertUgcArtWorkReference(this)::invoke)
    }

    /** Inserts the artwork at the top of the list; with no list the animation ends at once. */
    fun insertUGCArtWorkAtTop(artwork: Artwork, updateTime: Long, onPosition: (PointF) -> Unit, onAnimationEnd: () -> Unit) {
        AssemProviderUtils.getAbility(providerScope(), IFollowListAbility::class.java, null)
            ?.insertArtWork(artwork, updateTime, onPosition, onAnimationEnd)
            ?: onAnimationEnd()
    }

    companion object {
        @JvmStatic
        fun insertUGCArtWorkAtTop(
            fragment: FollowTabFragment,
            artwork: Artwork,
            updateTime: Long,
            onPosition: (PointF) -> Unit,
            onAnimationEnd: () -> Unit
        ) = fragment.insertUGCArtWorkAtTop(artwork, updateTime, onPosition, onAnimationEnd)
    }
}
