/*
 * Binds one record-history prompt row and wires its three actions: re-edit, generate more and
 * delete. Every bind first restores full opacity and then dims buttons for multi-select mode, and
 * dims re-edit alone for group-photo records. Each click handler is debounced and does nothing
 * while multi-select is active. Re-edit sends the record to the dress-up page, to an editor page
 * or to the prompt dialog, whose confirm step feeds generateMore. Generate more runs behind a
 * quota check, and delete runs behind a confirmation dialog; both report tracking events.
 */
package com.fenleza.business.profile.record.detail.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.RecordType
import butterfly.api.common.effect.kotlin.EffectType
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.feedbackdelete.FeedbackDelete
import com.fenleza.business.profile.record.detail.RecordHistoryViewModel
import com.fenleza.business.profile.record.detail.manage.RecordActions
import com.fenleza.business.profile.record.detail.model.RecordHistoryPromptData
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.creation.IDressUpService
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.IEditServiceV3.EditPageParams
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.extension.getQuotaSceneOfRecord
import com.bytedance.flow.butterfly.creation.extension.isDressingRecord
import com.bytedance.flow.butterfly.creation.extension.isImg2VideoRecord
import com.bytedance.flow.butterfly.creation.extension.isPortraitRecord
import com.bytedance.flow.butterfly.creation.extension.isTextPaintingRecord
import com.bytedance.flow.butterfly.creation.extension.needsAssociation
import com.bytedance.flow.butterfly.extensions.findActivity
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.utils.getPageName
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import org.json.JSONObject

/**
 * The view model is nullable and every call through it uses a safe call, so with no view model,
 * generate more and a confirmed delete only report tracking events.
 */
class RecordHistoryItemBinder(private val viewModel: RecordHistoryViewModel?) :
    LayoutViewBinder<RecordHistoryPromptData>() {
    override fun getLayoutResId2(): Int = ProfileResources.Layout2.recordHistoryPromptItem

    override fun bindItem(holder: KotlinViewHolder, item: RecordHistoryPromptData) {

        // Rows are recycled, so alpha is reset to 1 before any dimming; otherwise a row bound
        // earlier in multi-select mode would stay dimmed.
        showView(holder.containerView?.findViewById<LinearLayout>(ProfileResources.Id.reeditLayout))
        showView(holder.containerView?.findViewById<LinearLayout>(ProfileResources.Id.generateMoreLayout))
        showView(holder.containerView?.findViewById<LinearLayout>(ProfileResources.Id.deleteLayout))

        // Dimming only changes alpha and leaves the buttons clickable, so each click handler below
        // checks the same flag again.
        if (item.isMultiSelectAwake) {
            dimView(holder.containerView?.findViewById<LinearLayout>(ProfileResources.Id.reeditLayout))
            dimView(holder.containerView?.findViewById<LinearLayout>(ProfileResources.Id.generateMoreLayout))
            dimView(holder.containerView?.findViewById<LinearLayout>(ProfileResources.Id.deleteLayout))
        }
        // A group photo only dims re-edit; tapping it still reaches the click handler, which shows
        // a toast instead of re-editing.
        if (isGroupPhoto(item.relatedRecord)) {
            dimView(holder.containerView?.findViewById<LinearLayout>(ProfileResources.Id.reeditLayout))
        }

        holder.containerView?.findViewById<LinearLayout>(ProfileResources.Id.reeditLayout)?.let {
            it.setScaleOnTouch()
        }

        holder.containerView?.findViewById<LinearLayout>(ProfileResources.Id.reeditLayout)?.let {
            it.setDebouncedClickListener {
                if (item.isMultiSelectAwake) return@setDebouncedClickListener

                if (isGroupPhoto(item.relatedRecord)) {
                    showToast(ResourceStrings.getString2(ProfileResources.ProfileStringIds.groupPhotoReeditUnsupported))
                    return@setDebouncedClickListener
                }

                reedit(item, holder)
            }
        }

        holder.containerView?.findViewById<LinearLayout>(ProfileResources.Id.generateMoreLayout)?.let {
            it.setScaleOnTouch()
        }

        // The clicked view's context is passed on and later used for the quota check's tracking
        // event.
        holder.containerView?.findViewById<LinearLayout>(ProfileResources.Id.generateMoreLayout)?.setDebouncedClickListener {
            if (item.isMultiSelectAwake) return@setDebouncedClickListener
            generateMore(item, it.context)
        }

        holder.containerView?.findViewById<LinearLayout>(ProfileResources.Id.deleteLayout)?.let {
            it.setScaleOnTouch()
        }

        holder.containerView?.findViewById<LinearLayout>(ProfileResources.Id.deleteLayout)?.setDebouncedClickListener {
            if (item.isMultiSelectAwake) return@setDebouncedClickListener
            // The record id may be null; it is passed unchanged to countSelected, hideRecord and
            // the delete bar.
            val recordId = item.relatedRecord?.recordId
            val selectedCount = viewModel?.countSelected(recordId) ?: 0
            RecordActions.showDeleteDialog(it.context, selectedCount, true) {
                // The delete bar is shown only from hideRecord's callback, so it never appears
                // when the view model is null.
                viewModel?.hideRecord(recordId) {
                    deleteRecord(recordId, holder.context)
                }
                CommonEventTracker.trackWithContext(
                    "click_record_delete_confirm",
                    JSONObject(
                        mapOf(
                            "work_id" to item.relatedRecord?.workId,
                            "record_id" to item.relatedRecord?.recordId
                        )
                    ),
                    context = holder.context
                )
            }
            // This event is sent on every tap that passes the multi-select check, whether or not
            // the dialog is later confirmed.
            CommonEventTracker.trackWithContext(
                "click_record_delete",
                JSONObject(
                    mapOf(
                        "work_id" to item.relatedRecord?.workId,
                        "record_id" to item.relatedRecord?.recordId
                    )
                ),
                context = holder.context
            )
        }
    }

    /**
     * Alpha 1 is fully opaque; dimView's 0.17 is the faded state, and neither one enables or
     * disables the view.
     */
    private fun showView(it: View?) {
        it?.alpha = 1f
    }
    private fun dimView(it: View?) {
        it?.alpha = 0.17f
    }

    /**
     * A null record gives false, so a row with no record is never treated as a group photo.
     */
    private fun isGroupPhoto(it: CreationRecord?): Boolean {
        return it?.recordType == RecordType.GroupPhoto
    }

    private fun deleteRecord(
        it: Long?,
        context: Context
    ) {
        FeedbackDelete.showDeleteBar(
            context,
            FeedbackDelete.DeleteType.DeleteRecord,
            recordId = it
        )
    }

    /**
     * Called from the generate-more button and from the re-edit dialog's confirm step; the quota
     * scene comes from the record itself.
     */
    private fun generateMore(prompt: RecordHistoryPromptData, context: Context) {
        CreationQuotaManager.checkQuota(prompt.relatedRecord.getQuotaSceneOfRecord(), checkPassCallback = {
            if (prompt.clicked) {
                // The clicked flag is set and cleared inside this same callback, so this check
                // skips a pass only if one starts while shareRecord or reportRecord is still
                // running.
                return@checkQuota
            }
            prompt.clicked = true
            if (prompt.isChanged) viewModel?.shareRecord(prompt, "work_history-gent_more")
            else viewModel?.reportRecord(prompt, "work_history-gent_more")
            prompt.clicked = false

            CommonEventTracker.trackWithContext(
                "click_generate_more",
                JSONObject(
                    mapOf(
                        "work_id" to viewModel?.workId,
                        "record_id" to prompt.relatedRecord?.recordId
                    )
                ),
                context = context
            )
            viewModel?.loadMore()
        })
    }

    // Shows the prompt re-edit window; a confirmed prompt is generated again
    private fun exposeReeditWindow(
        holder: KotlinViewHolder,
        prompt: RecordHistoryPromptData,
        context: Context
    ) {
        // If the record is null, the `?: return` inside the argument list leaves the whole method
        // and no expose event is sent. If only the service is null, the safe call skips the dialog
        // but the expose event below is still sent.
        val promptInoutService: PromptInoutService? = ServiceLocator.getService(PromptInoutService::class)
        // Confirming stores the new prompt and its edited flag on the row data before generateMore
        // runs; an edited prompt then goes through shareRecord instead of reportRecord.
        promptInoutService?.showEditPromptDialogWithRecord(
            record = prompt.relatedRecord ?: return,
            confirmCallback = { newPrompt, hasEdit ->
                prompt.newPrompt = newPrompt
                prompt.isChanged = hasEdit
                generateMore(prompt, context)
            },
            dismissCallback = { isFinish, hasEdit ->
                CommonEventTracker.trackWithContext(
                    "finish_reedit",
                    JSONObject(
                        mapOf(
                            "work_id" to prompt.relatedRecord?.workId,
                            "record_id" to prompt.relatedRecord?.recordId,
                            "template_id" to prompt.relatedRecord?.templateId?.getOrNull(0),
                            "finish_type" to if (isFinish) "generate" else "abort",
                            "has_edited" to if (hasEdit) 1 else 0
                        )
                    ),
                    context = holder.context
                )
            }
        )
        // Sent as soon as the dialog is requested, before the user acts; the dismiss callback
        // later sends finish_reedit with "generate" or "abort" and has_edited 1 or 0.
        CommonEventTracker.trackWithContext(
            "expose_reedit_window",
            JSONObject(
                mapOf(
                    "work_id" to prompt.relatedRecord?.workId,
                    "record_id" to prompt.relatedRecord?.recordId,
                    "template_id" to prompt.relatedRecord?.templateId?.getOrNull(0)
                )
            ),
            context = holder.context
        )
    }

    /**
     * Nothing happens and no tracking event is sent if the record is missing, its effects are null
     * or empty, or the context's activity is not a BaseActivity.
     */
    private fun reedit(prompt: RecordHistoryPromptData, holder: KotlinViewHolder) {
        val record = prompt.relatedRecord ?: return
        val effects = record.effects ?: return
        // Only the first effect's type chooses the editor, and that type is used only when the
        // record has exactly one effect.
        val effect = effects.firstOrNull() ?: return
        val isPortrait = record.isPortraitRecord()
        val isTextPainting = record.isTextPaintingRecord()
        val isDressing = record.isDressingRecord()
        val singleEffect = effects.size == 1
        val activity =
            holder.context.findActivity() as? com.bytedance.flow.butterfly.framework.base.page.BaseActivity
                ?: return
        // Checked across the whole effect list, but it only matters for single-effect
        // text-painting records.
        val needsAssociation = effects.needsAssociation()

        // Dressing records open the dress-up page; non-portrait single-effect records open
        // their editor; everything else goes through the prompt re-edit window.
        if (isDressing) {
            // Dressing is tested first, so a dressing record opens the dress-up page even when it
            // is non-portrait and has a single effect.
            val dressUpService = ServiceLocator.getService(IDressUpService::class)
            dressUpService?.openDressUpActivity(
                holder.context,
                recordWorkId = record.workId,
                recordImage = record.image
            )
        } else if (!isPortrait && singleEffect) {
            // A non-portrait, single-effect text-painting record opens the painting page directly,
            // unless its effects need association, in which case it falls back to the prompt
            // dialog.
            if (isTextPainting) {
                if (!needsAssociation) {
                    val creationService = ServiceLocator.getService(PromptInoutService::class)
                    creationService?.openAIPaintingPage(
                        activity,
                        EditPageParams(
                            record = record,
                            enterFrom = activity.getPageName()
                        )
                    )
                } else {
                    exposeReeditWindow(holder, prompt, holder.context)
                }
            } else when (effect.type) {
                // Example: a non-portrait record whose single effect is Outpainting opens the
                // outpainting editor; the same record with two effects goes to the dialog on the
                // last branch instead.
                EffectType.Outpainting -> {
                    val manageEditPage =
                        ServiceLocator.getService(IEditServiceV3::class)
                    manageEditPage?.openOutPaintingEditPage(
                        activity, EditPageParams(
                            enterFrom = activity.getPageName(),
                            record = record
                        )
                    )
                }

                // A single Img2Img effect opens the modifier editor.
                EffectType.Img2Img -> {
                    val manageEditPage = ServiceLocator.getService(IEditServiceV3::class)

                    manageEditPage?.openModifierEditPage(
                        activity,
                        EditPageParams(
                            record = record,
                            enterFrom = activity.getPageName()
                        )
                    )
                }

                // A single Style effect opens the filter editor.
                EffectType.Style -> {
                    val manageEditPage =
                        ServiceLocator.getService(IEditServiceV3::class)

                    manageEditPage?.openFilterEditPage(
                        activity,
                        EditPageParams(
                            record = record,
                            enterFrom = activity.getPageName()
                        )
                    )
                }

                else -> {
                    // Any other single effect type has no dedicated editor and uses the prompt
                    // dialog.
                    exposeReeditWindow(holder, prompt, holder.context)
                }
            }
        } else {
            // Portrait records and records with more than one effect always go through the prompt
            // dialog.
            exposeReeditWindow(holder, prompt, holder.context)
        }
        // Sent on every path that gets past the early returns. is_ai_redress is 1 only for
        // dressing records, image_type is 2 for image-to-video records and 1 otherwise, and
        // template_id is the first template or null.
        CommonEventTracker.trackWithContext(
            "click_record_reedit",
            JSONObject(
                mapOf(
                    "work_id" to record.workId,
                    "record_id" to record.recordId,
                    "template_id" to record.templateId?.getOrNull(0),
                    "is_ai_redress" to (if (isDressing) 1L else 0L),
                    "image_type" to if (record.isImg2VideoRecord()) 2L else 1L
                )
            ),
            context = holder.context
        )
    }
}
