/*
 * Replaces the items of the topic PowerList inside the given assem's container and then requests a
 * new layout.
 */
package com.fenleza.business.creation.publish.assem

import com.bytedance.assem.arch.core.UIAssem
import com.bytedance.ies.powerlist.PowerList
import com.fenleza.business.creation.publish.R
import com.fenleza.business.creation.publish.cell.TopicItem

internal object RefreshPowerListAction {
    fun refreshList(selectSubscribe: UIAssem, items: List<TopicItem>) {
        selectSubscribe.containerView?.findViewById<PowerList?>(R.id.topic_list)
            ?.state?.setItems(items)
        // The list is looked up again here, and a missing container or list makes both steps do
        // nothing.
        selectSubscribe.containerView?.findViewById<PowerList?>(R.id.topic_list)
            ?.requestLayout()
    }
}
