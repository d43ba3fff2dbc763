/*
 * Hosts the creation tab of a profile page. The uid comes from the fragment arguments, and the
 * list view model is keyed by that uid. initViews registers the page data, a list config and the
 * list assem in the layout's container. Each data load sets the view model's tab id and then
 * refreshes it. setActive and isActive act on the PowerList, found through a per-view cache that
 * is emptied when the view is destroyed. The root view is tagged with this fragment and then
 * wrapped by RecyclerViewWrapper.
 */
package com.fenleza.business.profile.tabs.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.fenleza.business.profile.R
import com.fenleza.business.profile.my.fragment.ProfileTabCallback
import com.fenleza.business.profile.tabs.common.model.ProfileTabPageData
import com.fenleza.business.profile.tabs.creation.assem.ProfileCreationTabListAssem
import com.fenleza.business.profile.tabs.creation.model.ProfileCreationTabListViewModel
import com.fenleza.business.profile.tabs.creation.view.ProfileCreationTabSketchView
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.fenleza.middleware.account.AccountManager
import com.bytedance.assem.Attrs
import com.bytedance.assem.arch.extensions.getVMStoreProducer
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.extensions.getAssemServiceStoreProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getFragmentAssemDataProducer
import com.bytedance.assem.arch.extensions.getFragmentHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig
import com.bytedance.flow.butterfly.framework.base.page.BaseLazyFragment
import com.bytedance.flow.butterfly.widget.recyclerView.RecyclerViewWrapper
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.provider.ViewTagKeys

class ProfileCreationTabFragment : BaseLazyFragment(), ProfileTabCallback {

    /**
     * Views cached by id; findCachedView fills this cache and onDestroyView clears it.
     */
    private val viewCache107 = mutableMapOf<Int, View>()

    /**
     * Reads the uid once, on first access; a missing arguments bundle or a missing key both give
     * 0.
     */
    private val uidLazy = kotlin.lazy {
        arguments?.getLong("uid", 0L) ?: 0L
    }
    private val uid by uidLazy

    /**
     * The delegate is built when the fragment is constructed, but the view model is only resolved
     * when listViewModel is first read. keyFactory reads uid at that moment, so the arguments must
     * already be set, as newInstance does.
     */
    private val viewModelDelegate = run {
        MethodCollector.i(6444)
        val fragmentAssemDataProducer = getFragmentAssemDataProducer(false)
        val assemServiceStoreProducer = getAssemServiceStoreProducer(true)
        val fragmentHierarchyDataVScopeProducer = getFragmentHierarchyDataVScopeProducer(false)
        val delegate = AssemVMLazy(
            viewModelClass = ProfileCreationTabListViewModel::class,
            keyFactory = { ProfileCreationTabListViewModel.keyFor(uid) },
            dispatcherFactory = getDispatcherFactoryProducer(),
            lifecycleProducer = getLifecycleOwnerProducer(),
            storeProducer = getVMStoreProducer(),
            factoryProducer = Attrs.defaultFactory(this as? HasDefaultViewModelProviderFactory),
            argumentsAcceptor = { it },
            bundleProducer = fragmentAssemDataProducer,
            delegateProducer = assemServiceStoreProducer,
            hierarchyDataVScopeProducer = fragmentHierarchyDataVScopeProducer
        )
        MethodCollector.o(6444)
        return@run delegate
    }


    companion object {
        /**
         * Stores uid under the "uid" key, which uidLazy reads back.
         */
        fun newInstance(uid: Long): ProfileCreationTabFragment {
            val fragment = ProfileCreationTabFragment()
            val args = Bundle()
            args.putLong("uid", uid)
            fragment.arguments = args
            return fragment
        }

        fun getExhibitKey(): String {
            return "publish_exhibit"
        }
    }

    /**
     * Every data load ends in refresh.
     */
    override fun loadData(savedInstanceState: Bundle?) {
        super.loadData(savedInstanceState)
        refresh()
    }

    /**
     * Becoming active scrolls the list smoothly to the top, while becoming inactive jumps there
     * without animation; if the list is not found, nothing happens.
     */
    override fun setActive(active: Boolean) {
        if (active) {
            (findCachedView(R.id.profile_tab_creation_list) as PowerList?)?.smoothScrollToPosition(0)
        } else {
            (findCachedView(R.id.profile_tab_creation_list) as PowerList?)?.scrollToPosition(0)
        }
    }

    /**
     * True only when the list exists and its vertical scroll offset is at most 0: offset 0 gives
     * true, 120 gives false, and a missing list gives false.
     */
    override fun isActive(): Boolean {
        return (findCachedView(R.id.profile_tab_creation_list) as PowerList?)?.computeVerticalScrollOffset()
            ?.let { it <= 0 } ?: false
    }

    /**
     * A miss is cached only when the lookup finds a view, so lookups made before the view exists
     * are tried again later.
     */
    override fun findCachedView(id: Int): View? {
        return viewCache107[id] ?: view?.findViewById<View>(id)?.also { viewCache107[id] = it }
    }

    /**
     * The tab id is set before refresh so the reload uses this page's uid.
     */
    override fun refresh() {
        listViewModel.setTabId(uid)
        listViewModel.refresh()
    }

    /**
     * Resolved through viewModelDelegate, which must be declared above this line because property
     * initializers run in declaration order.
     */
    private val listViewModel: ProfileCreationTabListViewModel by viewModelDelegate

    private fun bindLoadingView() {
        // The loading view must contain a ProfileCreationTabSketchView child, or first throws; a
        // missing loading view yields null, and the lines below then do nothing.
        val child =
            (findCachedView(R.id.profile_tab_creation_loading) as CommonLoadingView?)?.let { group ->
                (0 until group.childCount).map { group.getChildAt(it) }
                    .first { it is ProfileCreationTabSketchView }
            }
        child?.id = R.id.profile_creation_sketch
        (findCachedView(R.id.profile_tab_creation_loading) as CommonLoadingView?)?.setLoadingView(child)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile_creation_tab
    }

    override fun initViews() {
        super.initViews()
        bindLoadingView()
        assemble {
            // Named page_data so that assems under this fragment can look up the uid.
            hierarchyData(this@ProfileCreationTabFragment) {
                data = ProfileTabPageData(uid)
                setName("page_data")
            }

            hierarchyData(this@ProfileCreationTabFragment) {
                // isMine is true only when a logged-in user id exists and equals uid. For example,
                // uid 0 with no logged-in user gives false.
                data = kotlin.run {
                    val uid = uid
                    val isMine = AccountManager.getUserId()?.let { uid == it } ?: false
                    val notMine = !isMine
                    // Owner-only items are shown when isMine is true; header tab, artist tools and
                    // report appear otherwise.
                    // The list config has no menu flags (nothing reads them); the page's uid is the
                    // one checked before a card opens a profile.
                    FeedCardListConfig(
                        checkUidBeforeEnterProfile = uid,
                    )
                }
                setName("list_config")
            }

            // Mounts the list assem into profile_creation_list_container in this layout.
            uiContentAssem(this@ProfileCreationTabFragment) {
                assemClass(ProfileCreationTabListAssem::class)
                containerId(R.id.profile_creation_list_container)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Lets the root view be traced back to this fragment
        view?.setTag(ViewTagKeys.FragmentTag.fragment, this)
        // Returns the wrapped view instead of the inflated one; a null view stays null.
        return view?.let { RecyclerViewWrapper.wrap(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed stops old views from being returned; the next view
        // hierarchy refills the cache.
        viewCache107.clear()
    }
}
