/*
 * Binds a String list item to the publish add-item layout, showing and wiring the add image only
 * for the "add_button" placeholder and hiding it for any other string. Clicks are debounced and
 * passed to the callback given at construction.
 */
package com.fenleza.business.creation.publish.assem

import android.widget.ImageView

import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder

import com.fenleza.business.creation.publish.PublishResources.Layouts
import com.fenleza.business.creation.publish.PublishResources.PublishViewIds

class AddButtonViewBinder(private val addClickBlock: () -> Unit) : LayoutViewBinder<String>() {
    override fun getLayoutResId2(): Int = Layouts.publish_multiple_add_item

    override fun bindItem(holder: KotlinViewHolder, item: String) {
        // Only the "add_button" placeholder item shows the clickable add image
        if (item == "add_button") {
            holder.containerView?.findViewById<ImageView>(PublishViewIds.publish_multiple_add_image)?.visible()
            // Each lookup is null-safe, so a missing container or image view skips this step
            // without error.
            holder.containerView?.findViewById<ImageView>(PublishViewIds.publish_multiple_add_image)?.setDebouncedClickListener {
                addClickBlock()
            }
        } else {
            // Holders are recycled, so this hide is needed: a holder that last showed the
            // placeholder would otherwise keep its visible image when rebound to another string.
            holder.containerView?.findViewById<ImageView>(PublishViewIds.publish_multiple_add_image)?.gone()
        }

    }
}
