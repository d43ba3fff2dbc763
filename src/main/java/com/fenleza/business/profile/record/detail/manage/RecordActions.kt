/*
 * Reports user taps on the work management screens as analytics events and shows the confirmation
 * dialog before deletion. Events that carry a list of ImageWithRecord share one payload built by
 * buildTrackParams, holding record ids, image ids and a count. The track methods differ in which
 * null inputs make them return early without sending anything. showDeleteDialog only reports the
 * user's choice through its callback, so deleting and tracking the confirm tap stay with the
 * caller.
 */
package com.fenleza.business.profile.record.detail.manage

import android.content.Context
import com.fenleza.business.profile.ProfileResources.ProfilePluralIds
import com.fenleza.business.profile.ProfileResources.ProfileStringIds
import com.fenleza.fly.roma.ImageWithRecord
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import org.json.JSONArray
import org.json.JSONObject

object RecordActions {

    /**
     * 「作品管理」按钮点击
     */
    fun trackWorkManage(context: Context) {
        CommonEventTracker.trackWithContext(
            event = "click_work_manage",
            context = context,
        )
    }

    /**
     * Both id lists get one entry per item in the same order, and a null refRecord becomes 0 to
     * keep them aligned. For example, items with image ids 11 and 12, where only the first has
     * record 5, give record_ids [5,0], image_ids [11,12] and image_cnt 2. A null list gives empty
     * arrays and a count of 0.
     */
    private fun buildTrackParams(list: List<ImageWithRecord>?): JSONObject {
        val params = JSONObject()
        val imageIds = mutableListOf<Long>()
        val recordIds = mutableListOf<Long>()
        list?.forEach {
            imageIds.add(it.image.imgId)
            recordIds.add(it.refRecord?.recordId ?: 0L)
        }
        params.put("record_ids", JSONArray(recordIds))
        params.put("image_ids", JSONArray(imageIds))
        params.put("image_cnt", recordIds.size)
        return params
    }

    /**
     * 「作品管理页」下载按钮点击
     * @param list 下载的作品列表
     */
    fun trackDownload(
        context: Context?,
        list: List<ImageWithRecord>?
    ) {
        // A null list sends nothing, but a null context is still passed on to the tracker.
        list ?: return
        CommonEventTracker.trackWithContext(
            event = "click_download",
            params = buildTrackParams(list),
            context = context
        )
    }

    /**
     * 「作品管理页」删除按钮点击
     * @param list 删除的作品列表
     */
    fun trackImageDelete(
        context: Context?,
        list: List<ImageWithRecord>?
    ) {
        // Unlike trackDownload, this needs both list and context to be non-null before anything is
        // sent.
        list ?: return
        context ?: return
        CommonEventTracker.trackWithContext(
            event = "click_image_delete",
            params = buildTrackParams(list),
            context = context
        )
    }

    /**
     * 「删除确认弹窗」确定按钮点击
     * @param list 删除的作品列表
     */
    fun trackImageDeleteConfirm(
        context: Context?,
        list: List<ImageWithRecord>?
    ) {
        // Like trackDownload, only a null list stops the event; the context may be null.
        list ?: return
        CommonEventTracker.trackWithContext(
            event = "click_image_delete_confirm",
            params = buildTrackParams(list),
            context = context
        )
    }

    /**
     * 删除确认弹窗
     */
    fun showDeleteDialog(
        context: Context,
        imageCount: Int,
        imageType: Boolean,
        confirmationCallback: () -> Unit
    ) {
        // getQuantityString picks the plural form for imageCount, and format then fills it in. The
        // count is passed as an Int when imageType is true and as its decimal string otherwise.
        val title = if (imageType) {
            context.resources.getQuantityString(
                ProfilePluralIds.formatWithNumber,
                imageCount
            ).format(imageCount)
        } else {
            context.resources.getQuantityString(
                ProfilePluralIds.formatWithString,
                imageCount
            ).format(imageCount.toString())
        }
        DialogBuilder2(context).apply {
            setTitle(title)
            setMessage(context.getString(ProfileStringIds.deleteMessage))
            // The cancel button's action has an empty body, and only the destructive button
            // invokes confirmationCallback.
            setCancelable(false)
            withButtonGroup {
                addButton(ProfileStringIds.cancelButton, BFDialogActionType.SECONDARY) {
                }
                setForceVertical(false)
                addButton(ProfileStringIds.deleteButton, BFDialogActionType.DESTRUCTIVE) {
                    confirmationCallback.invoke()
                }
            }
        }.build().show()
    }

    /**
     * 「图片管理页」去发布按钮点击
     */
    fun trackGoPublish(
        context: Context?,
        list: List<ImageWithRecord>?
    ) {
        // Needs both list and context to be non-null, like trackImageDelete.
        list ?: return
        context ?: return
        CommonEventTracker.trackWithContext(
            event = "click_go_publish",
            params = buildTrackParams(list),
            context = context
        )
    }

    /**
     * 「图片管理页」取消按钮点击
     */
    fun trackWorkManageCancel(context: Context) {
        // Carries no list payload, only the event name and context.
        CommonEventTracker.trackWithContext(
            event = "click_work_manage_cancel",
            context = context,
        )
    }
}
