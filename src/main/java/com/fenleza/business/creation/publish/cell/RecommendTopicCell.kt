package com.fenleza.business.creation.publish.cell

import android.view.View
import android.view.ViewGroup
import com.fenleza.business.creation.publish.R
import com.fenleza.business.creation.publish.model.PublishContentState
import com.fenleza.business.creation.publish.util.trackEvent
import com.fenleza.business.creation.publish.viewmodel.PublishContentViewModel
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.getFragmentActivityForAssemVm
import com.bytedance.ext_power_list.getFragmentForAssemVm
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.ies.powerlist.PowerHost
import com.bytedance.provider.ProviderExtensions
import com.bytedance.tux.input.TuxTextView

/**
 * List cell for one recommended topic; tapping it adds that topic to the shared publish content
 * state.
 */
class RecommendTopicCell : PowerCell<TopicItem>() {

    // The view model is resolved through the Assem VM scope, which defaults to the activity here.
    val viewModel: PublishContentViewModel by run {
        val host: PowerHost = this
        val scope: AssemVMScope? = AssemVMScope.Activity
        val viewModelClass = PublishContentViewModel::class
        // The key depends only on the view model class, so every lookup of this class in the same
        // store shares one instance.
        val keyFactory = { "assem_" + viewModelClass.java.name }
        val configState: State.() -> State = { this }
        // Scope is fixed to Activity above, so this branch is the one taken.
        if (scope == AssemVMScope.Activity) {
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<PublishContentState>() },
                { getFragmentActivityForAssemVm(host.getContext()) },
                { getFragmentActivityForAssemVm(host.getContext()).viewModelStore },
                { AssemViewModelFactory() },
                configState,
                {
                    val activity = getFragmentActivityForAssemVm(host.getContext())
                    Assembler.of(activity).findHost(activity)
                },
                null,
                { ProviderExtensions.providerOf(getFragmentActivityForAssemVm(host.getContext())) }
            )
        } else if (scope == AssemVMScope.Fragment) {
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<PublishContentState>() },
                { getFragmentForAssemVm(host.getLifecycleOwner()) },
                { getFragmentForAssemVm(host.getLifecycleOwner()).viewModelStore },
                { AssemViewModelFactory() },
                configState,
                {
                    val fragment = getFragmentForAssemVm(host.getLifecycleOwner())
                    // Yields null when the fragment is not attached to an activity.
                    fragment.activity?.let { Assembler.of(it).findHost(fragment) }
                },
                null,
                { ProviderExtensions.providerOf(getFragmentForAssemVm(host.getLifecycleOwner())) }
            )
        } else {
            // A null scope falls through to the Assem path; any scope other than Assem throws.
            if (scope != null && scope != AssemVMScope.Assem) {
                throw IllegalArgumentException("Don't support this VMScope: $scope there")
            }
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<PublishContentState>() },
                {
                    // Fails with IllegalStateException if the lifecycle owner is not an Assem.
                    check(host.getLifecycleOwner() is Assem)
                    host.getLifecycleOwner() as Assem
                },
                {
                    check(host.getLifecycleOwner() is Assem)
                    (host.getLifecycleOwner() as Assem).viewModelStore
                },
                {
                    check(host.getLifecycleOwner() is Assem)
                    (host.getLifecycleOwner() as Assem).defaultViewModelProviderFactory
                },
                configState,
                null,
                null,
                {
                    check(host.getLifecycleOwner() is Assem)
                    (host.getLifecycleOwner() as? Assem)?.let { AssemProviderUtils.providerOf(it) }
                }
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.publish_cell_recommend_topic

    override fun createItemView(parent: ViewGroup): View {
        // The click listener is set once per created view, not per bind, so it reads cellData at
        // tap time and acts on whichever item is bound then.
        return super.createItemView(parent).apply {
            setDebouncedClickListener {
                // Taps during loading are dropped, so the topic is neither added nor tracked.
                if ((viewModel.getState() as PublishContentState).isLoading) return@setDebouncedClickListener
                // cellData is nullable, so a null topic can reach both calls below.
                viewModel.addChallengeOrTopic(cellData?.topic, true)
                trackEvent(
                    "cilck_candidate_topic",
                    viewModel.getExtra(cellData?.topic), itemView.context
                )
            }
        }
    }

    override fun bindCell(item: TopicItem) {
        super.bindCell(item)
        itemView.findViewById<TuxTextView>(R.id.publish_tv_title).text = item.topic.title
    }
}
