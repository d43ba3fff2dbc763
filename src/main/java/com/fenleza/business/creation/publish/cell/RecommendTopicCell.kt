/*
 * Shows one recommended topic in a list and, when tapped, makes it the topic of the shared publish
 * content and logs the choice. The view model comes from activity scope, so every cell and the
 * page read and change one state.
 */
package com.fenleza.business.creation.publish.cell

import android.view.View
import android.view.ViewGroup
import com.fenleza.business.creation.publish.R
import com.fenleza.business.creation.publish.model.PublishContentState
import com.fenleza.business.creation.publish.util.trackEvent
import com.fenleza.business.creation.publish.viewmodel.PublishContentViewModel
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.ext_power_list.activityAssemViewModel
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView

class RecommendTopicCell : PowerCell<TopicItem>() {

    // The view model is the activity's (the publish page's shared content state), keyed by its class.
    val viewModel: PublishContentViewModel by activityAssemViewModel(PublishContentViewModel::class)

    override fun getLayoutId(): Int = R.layout.publish_cell_recommend_topic

    override fun createItemView(parent: ViewGroup): View {
        return super.createItemView(parent).apply {
            setDebouncedClickListener {
                // While the state reports loading, a tap does nothing: no topic change and no
                // tracking event.
                if ((viewModel.getState() as PublishContentState).isLoading) return@setDebouncedClickListener
                // The cell data is read when the tap happens, so a reused view uses the item bound
                // at that moment.
                viewModel.onTopicChange(getCellData()?.topic, true)
                trackEvent(
                    "cilck_candidate_topic",
                    viewModel.buildPublishParams(getCellData()?.topic), itemView.context
                )
            }
        }
    }

    override fun bindCell(item: TopicItem) {
        super.bindCell(item)
        itemView.findViewById<TuxTextView>(R.id.publish_tv_title)!!.text = item.topic.title
    }
}
