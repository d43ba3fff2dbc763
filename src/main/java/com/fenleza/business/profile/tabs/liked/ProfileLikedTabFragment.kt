/*
 * Shows the liked-items tab of a profile for the user id passed in arguments. That uid keys the
 * list view model and fills two hierarchy data entries, "page_data" and "list_config", which are
 * declared in the same assemble block that mounts ProfileLikedTabListAssem into its container.
 * View lookups go through a per-id cache that fills on first find and empties when the view is
 * destroyed. The list's scroll position decides whether the tab counts as active.
 */
package com.fenleza.business.profile.tabs.liked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.my.fragment.ProfileTabCallback
import com.fenleza.business.profile.tabs.common.model.ProfileTabPageData
import com.fenleza.business.profile.tabs.creation.view.ProfileCreationTabSketchView
import com.fenleza.business.profile.tabs.liked.assem.ProfileLikedTabListAssem
import com.fenleza.business.profile.tabs.liked.model.ProfileLikedTabListViewModel
import com.fenleza.middleware.account.AccountManager
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.extensions.getAssemServiceStoreProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getFragmentAssemDataProducer
import com.bytedance.assem.arch.extensions.getFragmentHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.Attrs
import com.bytedance.assem.arch.extensions.getVMStoreProducer
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig
import com.bytedance.flow.butterfly.framework.base.page.BaseLazyFragment
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.flow.butterfly.widget.recyclerView.RecyclerViewWrapper
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.provider.ViewTagKeys

class ProfileLikedTabFragment : BaseLazyFragment(), ProfileTabCallback {


    /**
     * Falls back to 0 when there are no arguments or no "uid" key; being lazy, it is read after
     * create() has set the arguments.
     */
    private val uid by lazy {
        arguments?.getLong("uid", 0L) ?: 0L
    }

    /**
     * The store key comes from keyFor(uid), so uid is read when the view model is first resolved.
     */
    private val viewModel by AssemVMLazy(
        ProfileLikedTabListViewModel::class,
        { ProfileLikedTabListViewModel.keyFor(uid) },
        getDispatcherFactoryProducer(),
        getLifecycleOwnerProducer(),
        getVMStoreProducer(),
        Attrs.defaultFactory(this as? HasDefaultViewModelProviderFactory),
        { it },
        getFragmentAssemDataProducer(false),
        getAssemServiceStoreProducer(true),
        getFragmentHierarchyDataVScopeProducer(false)
    )

    /**
     * Takes the first ProfileCreationTabSketchView child of the loading view, gives it the
     * loadingSketch id and installs it as that view's loading view.
     */
    private fun attachSketchView() {
        val list = (findCachedView(ProfileResources.Id.tab_loading_view) as CommonLoadingView?)
        val sketchView = list?.let { group ->
            (0 until group.childCount).map { group.getChildAt(it) }.first {
                it is ProfileCreationTabSketchView
            }
        }
        sketchView?.id = ProfileResources.Id.loadingSketch

        (findCachedView(ProfileResources.Id.tab_loading_view) as CommonLoadingView?)?.setLoadingView(sketchView)
    }

    override fun loadData(arguments: Bundle?) {
        super.loadData(arguments)

        // Loading data always triggers a view model refresh after the base handling.
        refresh()
    }

    override fun setActive(active: Boolean) {

        // Becoming active scrolls the list to the top with animation, while becoming inactive
        // jumps there without one.
        if (active) {
            (findCachedView(ProfileResources.Id.profile_tab_creation_list) as PowerList?)?.smoothScrollToPosition(0)
        } else {
            (findCachedView(ProfileResources.Id.profile_tab_creation_list) as PowerList?)?.scrollToPosition(0)
        }
    }

    override fun isActive(): Boolean {
        // The tab counts as active only when the list sits at its top (offset 0 or less); with no
        // list it is inactive.
        val list = (findCachedView(ProfileResources.Id.profile_tab_creation_list) as PowerList?) ?: return false
        return list.computeVerticalScrollOffset() <= 0
    }

    override fun findCachedView(resId: Int): View? {
        // A cache hit returns the stored view, and only found views are cached, so a lookup made
        // before the view exists is tried again later.
        return viewCache[resId] ?: view?.findViewById<View>(resId)?.also {
            viewCache[resId] = it
        }
    }

    override fun refresh() {
        // userId is set first so the refresh loads data for this tab's uid.
        viewModel.userId = uid
        viewModel.refresh()
    }

    /**
     * call this function when view need to clear view cache
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getLayoutId(): Int {
        return ProfileResources.Layout2.profileLikedTabFragment
    }

    override fun initViews() {
        super.initViews()
        // The sketch view is attached before the assems are assembled.
        attachSketchView()

        assemble {
            hierarchyData(this@ProfileLikedTabFragment) {
                data = ProfileTabPageData(uid)
                setName("page_data")
            }

            hierarchyData(this@ProfileLikedTabFragment) {
                // If getUserId() returns null, emphasis is off and the uid check stays on.
                // Otherwise the two flags are always opposites.
                val emphasizeFollowOnItemCard = AccountManager.getUserId()?.let {
                    uid == it
                } ?: false
                val needCheck = AccountManager.getUserId()?.let {
                    uid != it
                } ?: true
                // For uid 42 with signed-in user 42, emphasis is true and the check uid is null;
                // for signed-in user 7 it is false and 42.
                data = FeedCardListConfig(
                    emphasizeFollowOnItemCard = emphasizeFollowOnItemCard,
                    checkUidBeforeEnterProfile = uid.takeIf { needCheck },
                    mobProfileScene = uid.toString()
                )
                setName("list_config")
            }

            uiContentAssem(this@ProfileLikedTabFragment) {
                assemClass(ProfileLikedTabListAssem::class)
                containerId(ProfileResources.Id.likedListContainer)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // MethodCollector.i and o bracket this method with the same id.
        MethodCollector.i(6549)
        val view = super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // Tags the root view with its owning fragment
            setTag(ViewTagKeys.FragmentTag.fragment, this@ProfileLikedTabFragment)
        }
        // A null root stays null; otherwise the wrapped view is returned in place of the root.
        return view?.let { RecyclerViewWrapper.wrap(it) }.also {
            MethodCollector.o(6549)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache keeps views from the destroyed hierarchy from being returned later.
        clearViewCache()
    }

    companion object Factory {
        fun tabTag(): String = "liked"

        /**
         * The user id is stored under the same "uid" key that the uid property reads.
         */
        fun create(userId: Long) = ProfileLikedTabFragment().apply {
            arguments = Bundle().apply {
                putLong("uid", userId)
            }
        }
    }
}
