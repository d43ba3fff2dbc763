/*
 * Shows a bottom toast bar offering deletion of an image set, record or work, and tracks the
 * related analytics events. showDeleteBar switches to the main thread, reports an exposure event,
 * and builds the toast with a text-plus-icon end slot. Tapping the toast reports a click event and
 * opens FeedbackDeleteDialog with the same type and ids. reportDeleteEvent builds each event
 * payload, keyed by the delete type, and sends it through CommonEventTracker.
 */
package com.fenleza.business.profile.feedbackdelete

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.profile.ProfileResources
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.util2.mergeJson
import com.bytedance.tux.drawable.TuxDrawableBuilder
import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.toast.BottomToastBuilder
import com.bytedance.tux.util.findActivity
import com.bytedance.tux.util.findFragmentActivity
import org.json.JSONObject

object FeedbackDelete {
    /**
     * value is what gets written as "del_type" in tracked events, e.g. DeleteRecord puts 2.
     */
    enum class DeleteType(val value: Int) {
        DeleteImage(1), DeleteRecord(2), DeleteWork(3)
    }

    /**
     * Only the id matching deleteType reaches the tracked events, but all ids are passed on to the
     * dialog. If that matching id is null, the bar still shows while both of its events are
     * skipped.
     */
    fun showDeleteBar(context: Context, deleteType: DeleteType, workId: Long? = null, recordId: Long? = null, imageIds: List<Long>? = null) {
        MainThreadUtils.runOnMainThread {
            // The exposure event is sent before the activity lookup, so it is reported even when
            // no activity is found and no toast appears.
            reportDeleteEvent("expose_del_bar", deleteType, workId, recordId, imageIds, context)
            context.findActivity()?.let {
                BottomToastBuilder(it)
                    .setStartVariant(0)
                    .setMessage(ResourceStrings.getString(ProfileResources.ProfileStringIds.deleteBarMessage))
                    .setMessageFont(1105)
                    .setEndVariant(3)
                    .setEndSlot {
                        // "it" is the slot container here
                        val ll = LinearLayout(it.context).apply {
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // Centers the text and icon inside the end slot, which wraps its
                            // content.
                            gravity = Gravity.CENTER
                        }
                        val desc = TuxTextView(it.context).apply {
                            text = ResourceStrings.getString(ProfileResources.ProfileStringIds.deleteBarAction)
                            this.setTextStyle(1115)
                            this.setTextColor(Color.parseColor("#80000000"))
                        }
                        // The icon sits after the text, spaced from it by a 3dp left margin.
                        val tuxIconView =  TuxIconView(context).also {
                            val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            lp.leftMargin = 3.dpToPx().toInt()
                            it.layoutParams = lp
                            it.setTuxIcon(
                                TuxDrawableBuilder().also { drawableBuilder ->
                                    drawableBuilder.size = ProfileResources.DrawableResources.deleteBarIcon
                                    drawableBuilder.color = Color.parseColor("#80000000")
                                    drawableBuilder.width = 8.dpToPx().toInt()
                                    drawableBuilder.height = 16.dpToPx().toInt()
                                }
                            )
                        }
                        // Adding order decides layout: label first, icon second.
                        ll.addView(desc)
                        ll.addView(tuxIconView)
                        it.addView(ll)
                    }
                    .setBottomMargin(60.dpToPx().toInt())
                    .setOnClickListener { view ->
                        reportDeleteEvent("click_del_bar", deleteType, workId, recordId, imageIds, view.context)
                        // view.context is used so the dialog is looked up from the context of the
                        // tapped toast view.
                        showDialog(view.context, deleteType, workId, recordId, imageIds)
                    }
                    .setDuration(2000)
                    .setUnique(true)
                    .show()
            }
        }
    }

    private fun showDialog(context: Context, type: DeleteType, workId: Long?, recordId: Long?, imageIds: List<Long>?) {
        // If the context resolves to no FragmentActivity, the dialog is silently not shown.
        context.findFragmentActivity()?.supportFragmentManager?.let {
            val dialog = FeedbackDeleteDialog()
            // setDeleteParams takes recordId before workId, the reverse of this method's parameter
            // order.
            dialog.setDeleteParams(type, recordId, workId, imageIds)
            dialog.show(it, "FeedbackDeleteDialog")
        }
    }

    /**
     * Returns without tracking when type is null or the id for that type is null, so every sent
     * event carries del_type plus exactly one id field. For example, DeleteWork with workId 42
     * sends {"del_type":3,"work_id":42} merged with extra.
     */
    fun reportDeleteEvent(event: String, type: DeleteType?, workId: Long?, recordId: Long?, imageIds: List<Long>?, context: Context?, extra: JSONObject? = null) {
        if (type == null) {
            return
        }
        val json = JSONObject()
        when(type) {
            DeleteType.DeleteWork -> {
                if (workId == null) {
                    return
                }
                json.put("del_type", DeleteType.DeleteWork.value)
                json.put("work_id", workId)
            }
            DeleteType.DeleteRecord -> {
                if (recordId == null) {
                    return
                }
                json.put("del_type", DeleteType.DeleteRecord.value)
                json.put("record_id", recordId)
            }
            DeleteType.DeleteImage -> {
                if (imageIds == null) {
                    return
                }
                json.put("del_type", DeleteType.DeleteImage.value)
                // Ids are sent as one bracketed string, not a JSON array: [4, 7] becomes "[4,7]".
                // An empty list still sends "[]".
                json.put("image_ids", imageIds.joinToString(",", "[", "]"))
            }
        }
        // extra fields are merged into the payload before it is tracked under the given event
        // name.
        CommonEventTracker.trackWithContext(event, json.mergeJson(extra), context = context)
    }
}
