/*
 * Shows a bottom sheet of selectable feedback options and sends the chosen ones as feedback of
 * type RecordDeleteType. The options come from the first RecordDeleteType entry in
 * FeedbackConfigManager settings and are laid out two per row under a group title. Taps toggle
 * entries in selectedOptions, which drives both each option's background and the submit button's
 * look and count. setDeleteParams must run before the view is created, because onViewCreated
 * reports an exposure event from those fields; submit reports a click event, shows a toast, sends
 * the request on an IO coroutine and dismisses.
 */
package com.fenleza.business.profile.feedbackdelete

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources

import butterfly.api.community.settings.kotlin.FeedbackGroup
import butterfly.api.community.settings.kotlin.FeedbackGroupOption
import butterfly.api.community.settings.kotlin.FeedbackOption
import butterfly.api.community.settings.kotlin.FeedbackType
import butterfly.api.community.settings.kotlin.SubmitFeedbackRequest

import butterfly.community.api.kotlin.rpc.CommunityApiService

import com.fenleza.business.profile.ProfileResources
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.feedback.FeedbackConfigManager
import com.bytedance.flow.butterfly.framework.base.page.BaseBottomSheetDialogFragment
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.HapticFeedbackHelper

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class FeedbackDeleteDialog : BaseBottomSheetDialogFragment() {
    
    /**
     * These are set only through setDeleteParams and stay null until then; they feed the reported
     * events but are never put into the submitted request.
     */
    private var deleteType: FeedbackDelete.DeleteType? = null
    private var recordId: Long? = null
    private var groupId: Long? = null
    private var selectedIds: List<Long>? = null
    
    /**
     * Holds the tapped options in tap order, and membership is checked with equals on
     * FeedbackOption. Its size is the count shown on the submit button, and its contents become
     * the request options.
     */
    private val selectedOptions = mutableListOf<FeedbackOption>()
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ProfileResources.Layout.feedback_delete_bottom_sheet_content, container, false)
    }
    
    override fun onStart() {
        super.onStart()

        // Clears the background of the sheet's container so only the inflated content's own
        // background is drawn.
        val sheetView = dialog?.findViewById<FrameLayout>(ProfileResources.Id.design_bottom_sheet)
        sheetView?.setBackgroundColor(resources.getColor(ProfileResources.Color.bds_transparent))
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        configureDialogWindow()
        populateOptions()
        setupSubmitButton()
        setupCloseButton()
        
        // Sent after the views are built; the type and ids are null here unless setDeleteParams
        // was called before the view was created.
        FeedbackDelete.reportDeleteEvent(
            event = "expose_del_feedback",
            type = deleteType,
            recordId = recordId,
            workId = groupId,
            imageIds = selectedIds,
            context = context
        )
    }
    
    private fun configureDialogWindow() {
        DialogLifecycleBinder.bind(this).let { binder ->
            binder.setHeight(-1).expand().commit()
        }
    }
    
    private fun populateOptions() {
        val contentLayout = requireView().findViewById<LinearLayout>(
            ProfileResources.Id.feedback_delete_bottom_sheet_content_id
        )
        
        val feedbackSettings = FeedbackConfigManager.settings
        // When no RecordDeleteType entry or group exists, optionGroup is null: the title is blank
        // and no rows are added.
        val recordSettings = feedbackSettings?.firstOrNull { it.feedbackType == FeedbackType.RecordDeleteType }
        val optionGroup = recordSettings?.groups?.getOrNull(0)
        
        val titleView = createGroupTitle(optionGroup)
        contentLayout?.addView(titleView)
        
        optionGroup?.options?.let { options ->
            var index = 0
            // Each even index starts a row with the following option as its partner, and odd
            // indices are skipped because the previous row already used them. With 5 options the
            // rows are (0,1), (2,3) and (4,null).
            while (index < options.size) {
                val leftOption = options[index]
                // This is the same as index + 1 < size, so the last option of an odd-sized list
                // gets a null partner.
                val rightOption = if (index + 1 <= options.size - 1) options[index + 1] else null
                
                if (index % 2 != 1) {  // Only create row for even indices
                    val rowView = createOptionRow(index, leftOption, rightOption)
                    contentLayout?.addView(rowView)
                }
                index++
            }
        }
    }
    
    private fun createGroupTitle(settings: FeedbackGroup?): TuxTextView {
        return TuxTextView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextStyle(1082)
            gravity = Gravity.CENTER
            text = settings?.title ?: ""
        }
    }
    
    private fun createOptionRow(index: Int, leftOption: FeedbackOption?, rightOption: FeedbackOption?): LinearLayout {
        return LinearLayout(context).apply {
            // The first row's 32dp top margin sets it apart from the title, and later rows are
            // spaced 12dp apart.
            val topMargin = if (index == 0) 32.dpToPx().toInt() else 12.dpToPx().toInt()
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The receiver here is the MarginLayoutParams, so the explicit this is needed to
                // assign its field from the local of the same name.
                this.topMargin = topMargin
            }
            
            val leftView = createOptionView(leftOption)
            val rightView = createOptionView(rightOption)
            
            // Add margin to right view
            val rightWithMargin = rightView.apply {
                setMargins(12.dpToPx().toInt())
            }
            
            addView(leftView)
            addView(rightWithMargin)
        }
    }
    
    private fun createOptionView(option: FeedbackOption?): View {
        // A null option or one with no title becomes an invisible weight-1 spacer. It keeps the
        // row's left option at half width rather than letting it stretch.
        if (option?.title.isNullOrEmpty()) {
            return View(context).apply {
                layoutParams = LinearLayout.LayoutParams(0, 0).apply {
                    weight = 1f
                }
                visibility = View.INVISIBLE
            }
        }
        
        return TuxTextView(requireContext()).apply {
            val height = 52.dpToPx().toInt()
            // Width 0 with weight 1 makes the two cells of a row split the width equally.
            val params = LinearLayout.LayoutParams(0, height).apply {
                weight = 1f
            }
            
            text = option?.title
            gravity = Gravity.CENTER
            layoutParams = params
            
            // Set initial background
            background = AppCompatResources.getDrawable(
                requireContext(), 
                ProfileResources.Drawable.feedback_delete_bottom_sheet_option_not_selected_drawable
            )
            
            // Set click listener
            setDebouncedClickListener {
                // The spacer branch returns early, so opt is always non-null here; the let only
                // satisfies the nullable parameter type.
                option?.let { opt ->
                    // Perform haptic feedback
                    HapticFeedbackHelper(requireContext()).apply {
                        performHapticFeedback(0)
                    }
                    
                    // A second tap removes the option and restores the unselected drawable. The
                    // button is refreshed after every toggle so its count matches the list.
                    val isSelected = selectedOptions.contains(opt)
                    val drawableId = if (isSelected) {
                        selectedOptions.remove(opt)
                        ProfileResources.Drawable.feedback_delete_bottom_sheet_option_not_selected_drawable
                    } else {
                        selectedOptions.add(opt)
                        ProfileResources.Drawable.feedback_delete_bottom_sheet_option_selected_drawable
                    }
                    
                    background = AppCompatResources.getDrawable(requireContext(), drawableId)
                    updateSubmitButton()
                }
            }
        }
    }
    
    private fun setupSubmitButton() {
        updateSubmitButton()
        
        val submitButton = requireView().findViewById<TuxTextView>(
            ProfileResources.Id.feedback_delete_dialog_submit_btn
        )!!
        
        submitButton.setDebouncedClickListener {
            // Taps with nothing selected do nothing, and the dialog stays open.
            if (selectedOptions.isNotEmpty()) {
                FeedbackDelete.reportDeleteEvent(
                    event = "click_del_feedback_submit",
                    type = deleteType,
                    recordId = recordId,
                    workId = groupId,
                    imageIds = selectedIds,
                    context = context,
                    extra = JSONObject().apply {
                        // Option type values are joined with commas, so values 3 and 7 give "3,7".
                        put("feedback_options", selectedOptions.map { it.optionType.value }.joinToString(","))
                    }
                )
                
                // The toast appears before the request is sent, so it doesn't depend on the
                // network result.
                showToast(ResourceStrings.getString(ProfileResources.String.feedback_delete_toast_text))

                // This scope isn't tied to the dialog, so dismissing it right after doesn't cancel
                // the launched work.
                CoroutineScope(Dispatchers.IO).launchSafely {
                    val feedbackOptions = selectedOptions.map {
                        FeedbackGroupOption(it.optionType)
                    }
                    
                    // Only the feedback type and the option types are sent; the record, group and
                    // image ids go only to the reported events.
                    val request = SubmitFeedbackRequest(
                        feedbackType = FeedbackType.RecordDeleteType,
                        options = feedbackOptions
                    )

                    CommunityApiService.submitFeedbackSync(request)
                }
                dismiss()
            }
        }
    }
    
    private fun updateSubmitButton() {
        // The non-null assertion requires the layout to contain the submit button; the lookup runs
        // after every toggle and once during setup.
        requireView().findViewById<TuxTextView>(ProfileResources.Id.feedback_delete_dialog_submit_btn)!!.let { button ->
            if (selectedOptions.isNotEmpty()) {
                button.setBackgroundResource(ProfileResources.Drawable.feedback_delete_bottom_sheet_confirm_button_drawable)
                button.setTextColor(Color.parseColor("#FFFFFF"))
                val count = selectedOptions.size
                button.text = "${ResourceStrings.getString(ProfileResources.String.feedback_delete_bottom_sheet_submit)} (${count})"
            } else {
                // With none selected, the button returns to the plain drawable with translucent
                // black text and no count.
                button.setBackgroundResource(ProfileResources.Drawable.feedback_delete_bottom_sheet_button_drawable)
                button.setTextColor(Color.parseColor("#26000000"))
                button.text = ResourceStrings.getString(ProfileResources.String.feedback_delete_bottom_sheet_submit)
            }
        }
    }
    
    private fun setupCloseButton() {
        val closeButton = requireView().findViewById<TuxIconView>(
            ProfileResources.Id.feedback_delete_dialog_close_icon
        )!!
        // Closing dismisses without reporting any event and without sending the selection.
        closeButton.setDebouncedClickListener {
            dismiss()
        }
    }

    /**
     * Call this before the dialog's view is created so the exposure event carries these values;
     * the submit click reads them again.
     */
    fun setDeleteParams(
        deleteType: FeedbackDelete.DeleteType,
        recordId: Long?,
        groupId: Long?,
        selectedIds: List<Long>?
    ) {
        this.deleteType = deleteType
        this.recordId = recordId
        this.groupId = groupId
        this.selectedIds = selectedIds
    }

    companion object
}
