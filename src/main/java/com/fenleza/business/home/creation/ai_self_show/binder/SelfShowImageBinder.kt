/*
 * Shows one image string as a small tilted tile. Each bind scales the image view against a
 * 390-wide reference screen, loads the string into it, and tilts the whole row left or right
 * depending on whether its adapter position is even or odd.
 */
package com.fenleza.business.home.creation.ai_self_show.binder

import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.facebook.drawee.view.SimpleDraweeView

class SelfShowImageBinder : LayoutViewBinder<String>() {
    override fun getLayoutResId2(): Int {
        return HomeResources.LayoutIds.item_self_show_image
    }

    override fun bindItem(holder: KotlinViewHolder, item: String) {
        holder.containerView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.self_show_image)?.apply {
            // The 50x67 size is scaled by screen width over 390. For example, a 780 px wide screen
            // gives 100x134 px.
            this.setViewSize(
                (50f * ScreenUtils.getSystemScreenWidth() / 390).toInt(),
                (67f * ScreenUtils.getSystemScreenWidth() / 390).toInt()
            )
        }
        holder.containerView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.self_show_image)?.setImageURI(item)
        val position = holder.bindingAdapterPosition
        val imageIndex = position % 2
        // Even positions tilt to -3 degrees and odd ones to +3, so neighbours alternate. A holder
        // with no adapter position (-1) gives -1 here and takes the +3 branch.
        if (imageIndex == 0){
            holder.itemView.rotation = -3f
        }else{
            holder.itemView.rotation = 3f
        }

    }
}
