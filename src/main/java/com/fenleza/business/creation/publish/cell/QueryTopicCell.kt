package com.fenleza.business.creation.publish.cell

import android.view.View
import android.view.ViewGroup
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMArguments
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.PowerListHostUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.findProviderScope
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.creation.publish.PublishResources
import com.fenleza.business.creation.publish.ability.QueryTopicListAbility
import com.fenleza.business.creation.publish.model.QueryTopicListState
import com.fenleza.business.creation.publish.util.trackEvent
import com.fenleza.business.creation.publish.viewmodel.QueryTopicListViewModel

internal class QueryTopicCell : PowerCell<TopicItem>() {

    // The view model is resolved from the host that matches the chosen scope.
    private val viewModel: QueryTopicListViewModel by run {
        val scope: AssemVMScope? = AssemVMScope.FragmentScope
        val viewModelClass = QueryTopicListViewModel::class
        // The key depends only on the view model class, so every cell resolved from the same
        // fragment gets one shared QueryTopicListViewModel instance.
        val keyFactory = { "assem_" + viewModelClass.java.name }
        val argumentsAcceptor: AssemVMArguments.() -> AssemVMArguments = { this }
        when (scope) {
            AssemVMScope.ActivityScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<QueryTopicListState>() },
                { PowerListHostUtils.getFragmentActivityForAssemVm(getContext()) },
                { PowerListHostUtils.getFragmentActivityForAssemVm(getContext()).viewModelStore },
                { AssemViewModelFactory() },
                argumentsAcceptor,
                {
                    val activity = PowerListHostUtils.getFragmentActivityForAssemVm(getContext())
                    Assembler.from(activity).findHost(activity)
                },
                null,
                { PowerListHostUtils.getFragmentActivityForAssemVm(getContext()).findProviderScope() }
            )
            AssemVMScope.FragmentScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<QueryTopicListState>() },
                { PowerListHostUtils.getFragmentForAssemVm(getLifecycleOwner()) },
                { PowerListHostUtils.getFragmentForAssemVm(getLifecycleOwner()).viewModelStore },
                { AssemViewModelFactory() },
                argumentsAcceptor,
                {
                    val fragment = PowerListHostUtils.getFragmentForAssemVm(getLifecycleOwner())
                    val activity = fragment.activity
                    // A fragment that is no longer attached to an activity yields no host, instead
                    // of failing.
                    if (activity == null) null else Assembler.from(activity).findHost(fragment)
                },
                null,
                { PowerListHostUtils.getFragmentForAssemVm(getLifecycleOwner()).findProviderScope() }
            )
            null, AssemVMScope.AssemScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<QueryTopicListState>() },
                {
                    // Outside an Assem lifecycle owner, check throws IllegalStateException before
                    // the cast.
                    check(getLifecycleOwner() is Assem)
                    getLifecycleOwner() as Assem
                },
                {
                    check(getLifecycleOwner() is Assem)
                    (getLifecycleOwner() as Assem).viewModelStore
                },
                {
                    check(getLifecycleOwner() is Assem)
                    (getLifecycleOwner() as Assem).defaultViewModelProviderFactory
                },
                argumentsAcceptor,
                null,
                null,
                {
                    check(getLifecycleOwner() is Assem)
                    (getLifecycleOwner() as? Assem)?.let { AssemProviderUtils.getProviderScope(it) }
                }
            )
            else -> throw IllegalArgumentException("Don't support this VMScope: $scope there")
        }
    }

    override fun getLayoutId() = PublishResources.Layouts.QUERY_TOPIC

    override fun createItemView(parent: ViewGroup): View {
        val view = super.createItemView(parent)

        view.setDebouncedClickListener {
            // 创建话题选择了文字描述，并且没填内容，直接忽略点击事件。
            val isCreateTopic = cellData?.topic?.id == 0L
            // Id 0 marks the create-topic entry. If cellData is null, the id check is false and
            // the tap is handled as a candidate topic.
            if (isCreateTopic && cellData?.topic?.description.isNullOrEmpty()) {
                return@setDebouncedClickListener
            }

            val queryTopicListAbility = AssemProviderUtils.getAbility(
                itemView.findProviderScope(),
                QueryTopicListAbility::class.java,
                null
            )
            // When no QueryTopicListAbility is found in the scope, params is null and the event is
            // still tracked.
            val params = queryTopicListAbility?.topicToJson(cellData?.topic)

            trackEvent(
                if (isCreateTopic) "click_create_topic" else "cilck_candidate_topic",
                params,
                itemView.context
            )

            // The reset flag is false here, unlike a call that clears the current choice.
            viewModel.onTopicChange(cellData?.topic, needReset = false)
        }
        return view
    }

    override fun bindCell(item: TopicItem) {
        super.bindCell(item)
        itemView.findViewById<TuxTextView>(PublishResources.PublishViewIds.TOPIC_TITLE)
            ?.setText(item.topic.title)

        // 查找结果的模式下，显示相关插画数量。
        val isCreateTopic = cellData?.topic?.id == 0L
        // If the layout has no description view, binding stops here and only the title is set.
        val descriptionTextView =
            itemView.findViewById<TuxTextView>(PublishResources.PublishViewIds.TOPIC_DESCRIPTION)
                ?: return
        descriptionTextView.text =
            if (isCreateTopic) {
                // 创建话题时，显示原始文字。
                item.topic.description
            } else {
                // The count picks the plural form and is also shown as text. For example, a null
                // count shows as 0, and 3 selects the plural for 3 and prints "3". If the context
                // is null, the description becomes null.
                getContext()?.resources?.getQuantityString(
                    PublishResources.Plurals.ARTWORK_COUNT,
                    (item.topic.totalArtworkCnt ?: 0L).toInt(),
                    (item.topic.totalArtworkCnt ?: 0L).toString()
                )
            }
    }
}
