/*
 * Shows one notice group's list inside the notice pager. newInstance packs the group as JSON, a
 * session uuid and an entry time into the arguments. initViews copies them into a
 * NoticeListViewModel keyed by its class name, then assembles the list UI through
 * UiContentConfigurer. onNoticeRecorded only rewrites the arguments, so new values reach the view
 * model when onNoticeRefresh next runs.
 */
package com.fenleza.business.profile.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.assem.arch.extensions.assembleFragment
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.arch.extensions.getVMStoreProducer
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.utils.toJson
import com.bytedance.flow.butterfly.widget.recyclerView.ShadowRoundRectDrawable
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.provider.ViewTagKeys
import com.bytedance.provider.abilityProvider
import com.bytedance.services.apm.api.ApmErrorReporter
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.data.NoticeGroupWrapper
import com.fenleza.business.profile.notice.data.NoticeListState
import com.fenleza.business.profile.notice.data.NoticeListViewModel
import com.google.gson.Gson

class NoticeFragment : BaseFragment(), NoticeCallback {

    /**
     * The key is "assem_" plus the view model's class name, and the initial state passes through
     * IdentityViewModelFactory unchanged before the cast to NoticeListState.
     */
    private val viewModel: NoticeListViewModel by AssemVMLazy(
        NoticeListViewModel::class,
        AssemKeyProvider(NoticeListViewModel::class),
        getDispatcherFactoryProducer(),
        getLifecycleOwnerProducer(),
        getVMStoreProducer(),
        { defaultViewModelProviderFactory },
        { IdentityViewModelFactory(it) as NoticeListState }
    )

    companion object Factory {

        fun newInstance(groupWrapper: NoticeGroupWrapper?, uuid: String, enterTime: Long) = NoticeFragment().apply {
            arguments = Bundle().apply {
                // A null group is stored as a null string, which initViews later turns into a null
                // wrapper.
                putString("group", groupWrapper?.toJson())
                putString("uuid", uuid)
                putLong("enter_time", enterTime)
            }
        }

        // Inflates through the base fragment and tags the root view with the owning fragment
        @JvmStatic
        fun createViewWithTag(fragment: BaseFragment, inflate: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = (fragment as NoticeFragment).superOnCreateView(inflate, container, savedInstanceState)?.apply {
            this.setTag(ViewTagKeys.FragmentTag.fragment, fragment)
        }
    }

    override fun getLayoutId(): Int = ProfileResources.Layout2.fragment_notice

    /**
     * Overridden with no body; arguments are read in initViews instead.
     */
    override fun initData(savedInstanceState: Bundle?) { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = createViewWithTag(
        this,
        inflater,
        container,
        savedInstanceState
    )?.let { ShadowRoundRectDrawable.wrapView(it) }

    override fun initViews() {
        super.initViews()

        // A missing group yields null; malformed JSON is printed, reported and also yields null.
        viewModel.noticeGroupWrapper = (try {arguments?.getString("group")?.let { Gson().fromJson(it, NoticeGroupWrapper::class.java) }} catch (thr: Throwable){thr.printStackTrace();ApmErrorReporter.reportException(thr);null})
        viewModel.pageCursor = arguments?.getString("uuid") ?: ""
        // getLong returns 0 for a missing key, so the fallback only applies when there are no
        // arguments.
        viewModel.idOffset = arguments?.getLong("enter_time") ?: 0L
        // Assembles the list UI only after the view model fields above are set.
        assembleFragment {
            uiContentAssem(this@NoticeFragment, UiContentConfigurer)
        }
    }

    override fun onNoticeRecorded(uuid: String, enterTime: Long) {
        // Only the arguments change here; the view model keeps its old cursor and offset until
        // onNoticeRefresh.
        arguments?.let {
            it.putString("uuid", uuid)
            it.putLong("enter_time", enterTime)
        }
    }

    override fun onNoticeDismissed() {
        // Scrolls the list back to the top after a dismissal.
        view?.findViewById<PowerList>(ProfileResources.Id.noticeList)?.scrollToPosition(0)
    }

    override fun onNoticeRefresh() {
        viewModel.pageCursor = arguments?.getString("uuid") ?: ""
        viewModel.idOffset = arguments?.getLong("enter_time") ?: 0L
        // If no input ability is found, nothing is cleared.
        AssemProviderUtils.getAbility(abilityProvider(), NoticeInputAbility::class.java, null)?.clearInput()
    }

    /**
     * Lets the static createViewWithTag reach the base onCreateView.
     */
    private fun superOnCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? =
        super.onCreateView(inflater, container, savedInstanceState)

}
