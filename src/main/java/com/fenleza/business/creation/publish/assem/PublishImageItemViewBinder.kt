/*
 * Binds a CreationImage to a grid cell by loading its small thumbnail and forwarding debounced
 * taps with the item and the tapped view. Video items also show a duration badge. The duration is
 * parsed from the video model JSON on an IO coroutine and set on the main thread only if the text
 * view's tag still holds the same item. Non-video items hide the badge.
 */
package com.fenleza.business.creation.publish.assem

import android.view.View
import android.widget.ImageView

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.common.resource.kotlin.ResourceType

import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.media.model2.VideoModelInfo
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.DateUtils
import org.json.JSONObject
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView

import com.fenleza.business.creation.publish.PublishResources.Layouts
import com.fenleza.business.creation.publish.PublishResources.PublishViewIds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

class PublishImageItemViewBinder(private val onClickListener:(CreationImage, View)->Unit) : LayoutViewBinder<CreationImage>() {
    override fun getLayoutResId2(): Int = Layouts.publish_multiple_content_item

    override fun bindItem(holder: KotlinViewHolder, item: CreationImage) {
        holder.containerView?.findViewById<SimpleDraweeView>(PublishViewIds.publish_multiple_content_item_image)?.let {
            it.setImage(item.img, type = ImageType.SMALL)
        }
        // Unlike the lookup above, this uses !!, so a null container or a missing image view
        // throws here instead of being skipped.
        holder.containerView?.findViewById<SimpleDraweeView>(PublishViewIds.publish_multiple_content_item_image)!!.setDebouncedClickListener {
            onClickListener(item, it)
        }

        if(item.resourceType == ResourceType.Video){
            holder.containerView?.findViewById<ImageView>(PublishViewIds.multi_item_video_duration_bg)!!.visible()
            val realVideo = item.video
            holder.containerView?.findViewById<TuxTextView>(PublishViewIds.multi_item_duration_text)!!.visible()
            // The tag records which item this view was last bound to. A later bind overwrites it,
            // and the identity check after parsing relies on that.
            holder.containerView?.findViewById<TuxTextView>(PublishViewIds.multi_item_duration_text)!!.tag = item

            // Parse the video model off the main thread, then show the duration
            GlobalScope.safeLaunch(Dispatchers.IO) {
                // A null video, a null model string or malformed JSON all give a null info,
                // because the empty-string fallback fails JSON parsing and runCatching turns any
                // thrown exception into null.
                val videoModelInfo = runCatching { VideoModelInfo(JSONObject(realVideo?.videoModel?:"")) }.getOrNull()
                val def = videoModelInfo?.durationMs

                // View updates must run on the main thread. The holder is looked up again because
                // containerView may be null by then, and the text is set only if it still shows this item.
                withContext(Dispatchers.Main) {
                    holder.containerView?.findViewById<TuxTextView>(PublishViewIds.multi_item_duration_text)?.run {
                        if (tag === item) text  = DateUtils.formatDuration(def)
                    }
                }
            }
        }else{
            // Both badge views are hidden so that a recycled holder that last showed a video does
            // not keep its duration badge.
            holder.containerView?.findViewById<ImageView>(PublishViewIds.multi_item_video_duration_bg)!!.gone()
            holder.containerView?.findViewById<TuxTextView>(PublishViewIds.multi_item_duration_text)!!.gone()
        }
    }

}
