/*
 * Hosts a horizontal pager whose first page shows the artwork list item passed in the arguments,
 * and which can gain a second page for the creator's profile. onViewCreated installs the page
 * listener, then the adapter, then the event observer. Every later call looks the pager up again
 * from the view, so before onViewCreated or after the view is gone it returns null or does
 * nothing. Page 0 keeps the activity's default transition with dark status bar icons off. Any
 * other page uses transition 0 with dark icons on. The artwork, resource and header accessors all
 * go through the fragment at page 0.
 */
package com.fenleza.business.home.detailv2

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detailv2.list.ArtworkDetailListFragment
import com.fenleza.business.home.detailv2.list.ArtworkDetailListItem
import com.fenleza.business.home.detailv2.profile.ArtworkDetailProfileItem
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.util2.StatusBarHelper
import com.bytedance.flow.butterfly.livedatabus.artwork.detail.ArtworkDetailEnterItemDisplayEvent
import com.bytedance.flow.butterfly.livedatabus.observeEvent
import com.bytedance.flow.butterfly.utils.DefaultPageTransformer
import com.bytedance.flow.butterfly.widget.recyclerView.RecyclerViewHelper
import com.bytedance.tiktok.sdk.powerviewpager.PowerViewPager
import com.bytedance.tiktok.sdk.powerviewpager.config.FragmentPagerConfigBuilder
import com.bytedance.tiktok.sdk.powerviewpager.config.ViewPagerFragmentLifeCyclePolicy
import com.bytedance.tux.binder.DialogLifecycleBinder

class ArtworkDetailFragment : Fragment() {

    /**
     * The arguments are read only on the first access to item, and the result is kept.
     */
    private val itemLazy = lazy(::loadItem)

    private fun loadItem(): ArtworkDetailListItem {
        // On API 33 and above the typed getParcelable overload is used, and older versions use the
        // untyped one. A missing bundle or key gives a default ArtworkDetailListItem, so item is
        // never null.
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getParcelable("item", ArtworkDetailListItem::class.java)
        else
            arguments?.getParcelable<ArtworkDetailListItem>("item"))
            ?: ArtworkDetailListItem()
    }

    private val item: ArtworkDetailListItem
        get() {
            return itemLazy.value
        }

    val isCommonAbilityEnabled: Boolean
        get() {
            // This is false when the item has no commonAbility, which turns off both swiping and
            // the profile page.
            return item.commonAbility?.canSlideInProfile ?: false
        }

    private fun setupPageListener() {
        StatusBarHelper.disableDarkIcons(activity)
        // This applies the page-0 state right away, matching what onPageSelected sets for position
        // 0.
        DialogLifecycleBinder.bind(this)
            .setTransition(ArtworkDetailActivity.defaultMode)
            .commit()
        view?.findViewById<PowerViewPager>(HomeResources.ViewIds.detailPager)?.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Only the list page keeps the activity's default transition. The profile page
                    // sets transition 0 and switches the status bar to dark icons.
                    if (position == 0) {
                        StatusBarHelper.disableDarkIcons(activity)
                        DialogLifecycleBinder.bind(this@ArtworkDetailFragment)
                            .setTransition(ArtworkDetailActivity.defaultMode)
                            .commit()
                    } else {
                        DialogLifecycleBinder.bind(this@ArtworkDetailFragment)
                            .setTransition(0)
                            .commit()
                        StatusBarHelper.enableDarkIcons(activity)
                    }
                }
            })
        }
    }

    private fun setupPagerAdapter() {
        view?.findViewById<PowerViewPager>(HomeResources.ViewIds.detailPager)?.apply {
            setPageTransformer(DefaultPageTransformer())
            // If the inner RecyclerView is found, its over-scroll effect is turned off.
            RecyclerViewHelper.findRecyclerView(this)?.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
            }
            setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            fragmentItemOperator.applyConfig(FragmentPagerConfigBuilder().apply {
                // A limit of 1 is enough because the pager holds at most two pages.
                offscreenPageLimit = 1
                lifeCyclePolicy = ViewPagerFragmentLifeCyclePolicy.FRAGMENTS_NO_DESTROY
            })
            // The pager starts with exactly one page, the list item. onProfileEvent may append the
            // profile page later.
            fragmentItemOperator.dataSource.setItems(listOf(item))
        }
    }

    private fun observeProfileEvents() {
        // The observer is bound to this fragment as its lifecycle owner.
        observeEvent(ArtworkDetailEnterItemDisplayEvent::class.java, this) {
            onProfileEvent(it)
        }
    }

    private fun onProfileEvent(event: ArtworkDetailEnterItemDisplayEvent) {
        // Events that arrive while the activity is finishing or exiting are ignored, so the pager
        // is left unchanged.
        if (ArtworkDetailActivity.isFinishedOrExiting(activity)) return
        val pager = view?.findViewById<PowerViewPager>(HomeResources.ViewIds.detailPager)
        // Swiping follows the item's ability flag each time the event arrives.
        pager?.setUserInputEnabled(isCommonAbilityEnabled)
        val pager2 = view?.findViewById<PowerViewPager>(HomeResources.ViewIds.detailPager)
        val dataSource = pager2?.fragmentItemOperator?.dataSource
        // A missing pager or data source counts as 0 items, and dataSource?.add then does nothing.
        // For example, size 1 adds the profile page and size becomes 2, so a repeated event adds
        // nothing.
        val size = dataSource?.items?.size?: 0
        // Append the creator's profile page once, if sliding into it is allowed
        if (isCommonAbilityEnabled && size < 2) {
            val creator = getArtwork()?.baseInfo?.creator
            // The profile item is built even when the artwork or creator is missing, in which case
            // its userId is null.
            val item = ArtworkDetailProfileItem(creator?.userId)
            dataSource?.add(item)
        }
    }

    private fun getListFragment(): ArtworkDetailListFragment? {
        return view?.findViewById<PowerViewPager>(HomeResources.ViewIds.detailPager)
            ?.fragmentItemOperator
            ?.getFragment(0) as? ArtworkDetailListFragment
    }

    val currentArtwork: Artwork?
        get() {
            val index = view?.findViewById<PowerViewPager>(HomeResources.ViewIds.detailPager)
                ?.currentItem
            // A null index, when there is no view, also differs from 0, so this returns null both
            // on the profile page and when there is no view.
            if (index != 0) {
                return null
            }
            return getListFragment()?.getFeedCell()?.artwork
        }

    fun setPagerInputEnabled(enabled: Boolean) {
        view?.findViewById<PowerViewPager>(HomeResources.ViewIds.detailPager)
            ?.setUserInputEnabled(isCommonAbilityEnabled && enabled)
    }

    fun getArtwork(): Artwork? {
        return getListFragment()?.getFeedCell()?.artwork
    }

    fun getArtworkResource(): ArtworkResource? {
        return getListFragment()?.getArtworkResource()
    }

    fun getListView(): View? {
        return getListFragment()?.getHeaderView()
    }

    fun handleBackPressed(): Boolean {
        // If the interceptor shows a login dialog, that dialog consumes the back press.
        if (LoginInterceptor.showLoginDialog(context)) {
            return true
        }
        val pager = view?.findViewById<PowerViewPager>(HomeResources.ViewIds.detailPager)
        val index = pager?.currentItem?: 0
        val size = (pager?.fragmentItemOperator?.cells?.size?: 0)
        // On page 1, or with a single page, back goes to the activity and false is returned. On
        // page 0 with 2 cells, the pager animates to the profile page and true is returned.
        return if (index > 0 || size < 2) {
            activity?.onBackPressed()
            false
        } else {
            pager?.setCurrentItem(1, true)
            true
        }
    }

    fun scrollToFirstPage(): Boolean {
        val pager = view?.findViewById<PowerViewPager>(HomeResources.ViewIds.detailPager)
        val index = pager?.currentItem?: 0
        // This returns true only when it actually scrolled back to page 0.
        return if (index > 0) {
            pager?.setCurrentItem(0, true)
            true
        } else {
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(HomeResources.LayoutIds.fragmentArtworkDetail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPageListener()
        setupPagerAdapter()
        observeProfileEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The item is stored under the "item" key, which loadItem reads back.
         */
        fun newInstance(artworkDetailListItem: ArtworkDetailListItem) = ArtworkDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("item", artworkDetailListItem)
            }
        }

    }

}
