/*
 * Binds one topic candidate into a list row: the title, plus either the typed text for the
 * topic-creation row (topic id 0) or a pluralized artwork count. Tapping the row sends a tracking
 * event and passes the topic to the shared view model as selected. The click listener is attached
 * once when the view is created and reads the cell data at click time, so it follows later
 * rebinds.
 */
package com.fenleza.business.creation.publish.cell

import android.view.View
import android.view.ViewGroup
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.ext_power_list.assemViewModel
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.findProviderScope
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.creation.publish.PublishResources
import com.fenleza.business.creation.publish.ability.QueryTopicListAbility
import com.fenleza.business.creation.publish.util.trackEvent
import com.fenleza.business.creation.publish.viewmodel.QueryTopicListViewModel

internal class QueryTopicCell : PowerCell<TopicItem>() {

    // The view model is the one of the fragment that hosts the list (the fragment scope), keyed by
    // its class, so every cell shares the list assem's QueryTopicListViewModel.
    private val viewModel: QueryTopicListViewModel by assemViewModel(QueryTopicListViewModel::class)

    override fun getLayoutId() = PublishResources.Layouts.QUERY_TOPIC

    override fun createItemView(parent: ViewGroup): View {
        val view = super.createItemView(parent)

        view.setDebouncedClickListener {
            // 创建话题选择了文字描述，并且没填内容，直接忽略点击事件。
            val isCreateTopic = getCellData()?.topic?.id == 0L
            if (isCreateTopic && getCellData()?.topic?.description.isNullOrEmpty()) {
                // Returning here also skips the tracking event, so an empty creation tap leaves no
                // trace.
                return@setDebouncedClickListener
            }

            // The ability is looked up from the row's provider scope on every click. If none is
            // found, params is null and the event is still tracked.
            val queryTopicListAbility = AssemProviderUtils.getAbility(
                itemView.findProviderScope(),
                QueryTopicListAbility::class.java,
                null
            )
            val params = queryTopicListAbility?.topicToJson(getCellData()?.topic)

            trackEvent(
                if (isCreateTopic) "click_create_topic" else "cilck_candidate_topic",
                params,
                itemView.context
            )

            // The view model owns the selection state. This cell only reports the tap.
            viewModel.onTopicChange(getCellData()?.topic, isSelected = true)
        }
        return view
    }

    override fun bindCell(item: TopicItem) {
        super.bindCell(item)
        itemView.findViewById<TuxTextView>(PublishResources.PublishViewIds.TOPIC_TITLE)
            ?.setText(item.topic.title)

        // 查找结果的模式下，显示相关插画数量。
        val isCreateTopic = getCellData()?.topic?.id == 0L
        val descriptionTextView =
            itemView.findViewById<TuxTextView>(PublishResources.PublishViewIds.TOPIC_DESCRIPTION)
                ?: return
        descriptionTextView.text =
            if (isCreateTopic) {
                // 创建话题时，显示原始文字。
                item.topic.description
            } else {
                // A null count becomes 0 for both the plural choice and the shown number. For
                // example, 3 picks the "other" form with "3".
                itemView.context?.resources?.getQuantityString(
                    PublishResources.Plurals.ARTWORK_COUNT,
                    (item.topic.totalArtworkCnt ?: 0L).toInt(),
                    (item.topic.totalArtworkCnt ?: 0L).toString()
                )
            }
    }
}
