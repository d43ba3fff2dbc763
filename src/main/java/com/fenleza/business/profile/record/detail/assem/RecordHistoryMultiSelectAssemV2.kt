/*
 * Drives a bottom toolbar for multi-selecting record images. It slides the toolbar in or out as
 * the view model's multi-select flag changes, and it enables the delete, download and publish
 * controls from the current selection. Each control's action goes to the view model, the record
 * actions, the delete bar or the save helper. onViewCreated binds the views first, then wires the
 * clicks, subscribes to live data and renders the empty selection. The two slide animators are
 * shared between showBar and hideBar so that each direction can cancel the other.
 */
package com.fenleza.business.profile.record.detail.assem

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.fenleza.business.profile.R
import com.fenleza.business.profile.feedbackdelete.FeedbackDelete
import com.fenleza.business.profile.record.detail.RecordHistoryViewModel
import com.fenleza.business.profile.record.detail.manage.RecordActions
import com.fenleza.business.profile.record.detail.adapter.RecordHistoryMultiSelectItem
import com.fenleza.business.profile.record.detail.model.WorkIdHolder
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.download.DownloadHelper
import com.bytedance.flow.butterfly.download.ResourceSaveHelper
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

class RecordHistoryMultiSelectAssemV2 : UISlotAssem() {
    //region initialize
    private val workIdDeferred = DeferredValue(
        true,
        LazyProviders.lazyFromAssemNoProvider(this, WorkIdHolder::class.java, "assem_config_key")
    )
    /**
     * Built on first access; when there is no holder, the view model is created with work id 0L.
     */
    private val viewModelLazy = lazy {
        RecordHistoryViewModel.create(lifecycle, workIdHolder()?.workId ?: 0L)
    }
    /**
     * PUBLICATION lets the initializer run on several threads at once but keeps only the first
     * result; it reads containerView, so it must not be touched before the view exists.
     */
    private val downloadHelperLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
        ResourceSaveHelper(DownloadHelper(containerView.context))
    }
    private val viewModel: RecordHistoryViewModel
        get() {
            val value = viewModelLazy.value
            return value
        }
    private val downloadHelper: ResourceSaveHelper
        get() {
            val value = downloadHelperLazy.value
            return value
        }
    /**
     * These stay null until bindViews, and every use goes through ?., so calls made earlier change
     * nothing.
     */
    private var firstIcon: ImageView? = null
    private var secondIcon: ImageView? = null
    private var countText: TuxTextView? = null
    private var publishButton: TuxTextView? = null
    private var touchArea: View? = null
    /**
     * Holds the latest slide-in so hideBar can cancel it; hideAnimator plays the same role for
     * showBar.
     */
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null
    private fun workIdHolder(): WorkIdHolder? {
        val value = workIdDeferred.value
        return value
    }
    //endregion

    //region methods&[functions]
    private fun deleteImages(context: Context, imageIds: List<Long>) {
        FeedbackDelete.showDeleteBar(context, FeedbackDelete.DeleteType.DeleteImage, imageIds = imageIds)
    }
    /**
     * An empty selection disables all three controls and shows the hint; a non-empty one enables
     * delete and download, but publish only when every selected image is publishable.
     */
    private fun updateSelectionUi(selectedImages: List<RecordHistoryMultiSelectItem>) {
        if (selectedImages.isEmpty()) {
            firstIcon?.disable()
            secondIcon?.disable()
            publishButton?.disable()
            countText?.text = ResourceStrings.getString(R.string.multi_select_hint)
        } else {
            firstIcon?.enable()
            secondIcon?.enable()
            if (allPublishable(selectedImages)) {
                publishButton?.enable()
            } else {
                publishButton?.disable()
            }
            // getQuantityString picks the plural form for the count, and String.format inserts the
            // same count, so three selected images use the form for 3 with 3 filled in.
            countText?.text = containerView.context.resources
                ?.getQuantityString(R.plurals.multi_select_count_format, selectedImages.size)
                ?.let { String.format(it, selectedImages.size) }
        }
    }
    /**
     * Each selected image must match a record, by recordId against coverImg, in the first part of
     * recordsLive whose canBePublished is true. A missing match or null records gives false; an
     * empty list gives true, but the caller passes only non-empty lists.
     */
    private fun allPublishable(selectedImages: List<RecordHistoryMultiSelectItem>): Boolean {
        val publishables = viewModel.recordsLive.value?.first?.toList()
        return selectedImages.all { image ->
            val record = publishables?.firstOrNull { it.relatedRecord?.recordId == image.coverImg?.recordId }
            val relatedRecord = record?.relatedRecord
            relatedRecord?.canBePublished == true
        }
    }
    private fun bindViews(view: View) {
        firstIcon = view.findViewById(R.id.multi_select_delete)
        secondIcon = view.findViewById(R.id.multi_select_download)
        publishButton = view.findViewById(R.id.multi_select_publish)
        touchArea = view.findViewById(R.id.multi_select_publish_mask)
        countText = view.findViewById(R.id.multi_select_count)
    }
    private fun bindClicks() {
        firstIcon?.setDebouncedClickListener {
            // The count and publish list are captured before the dialog so that the tracking
            // events describe the selection as it was when delete was pressed.
            val selectedCount = viewModel.selectedImageCount
            val publishList = viewModel.buildPublishList()
            RecordActions.trackImageDelete(it.context, publishList)
            RecordActions.showDeleteDialog(it.context, selectedCount, false) {
                // The delete bar opens only inside the callback that receives the ids, while the
                // confirm event is tracked once fetchRecordIds returns.
                viewModel.fetchRecordIds { imageIds ->
                    deleteImages(it.context, imageIds)
                }
                RecordActions.trackImageDeleteConfirm(it.context, publishList)
            }
        }
        secondIcon?.setDebouncedClickListener {
            downloadImages()
        }
        publishButton?.setDebouncedClickListener {
            viewModel.publish()
        }
        // Explains why publishing is unavailable when the disabled publish button is pressed
        touchArea?.setOnTouchListener { _, motionEvent ->
            if (publishButton?.isEnabled == false && motionEvent.action == MotionEvent.ACTION_DOWN) {
                // Without a resolvable activity, the toast is shown with an empty message.
                val message = AssemProviderUtils.findActivity(this)
                    ?.getString(R.string.multi_select_publish_unavailable) ?: ""
                TuxToaster.show(message)
                // Returning true consumes the press so the explanation is the only response;
                // returning false below leaves events for other handlers.
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
    }
    private fun observeData() {
        // true slides the toolbar in and false slides it out.
        viewModel.multiSelectEnabled.observe(this) { awake ->
            if (awake) showBar() else hideBar()
        }
        viewModel.selectedImagesLive.observe(this) { selectedImages ->
            updateSelectionUi(selectedImages)
        }
        viewModel.publishSchemaLive.observe(this) { publishSchema ->
            val activity = AssemProviderUtils.findActivity(this) ?: return@observe
            RecordActions.trackGoPublish(activity, publishSchema.imagesWithRecord)
            publishSchema.routeModel(activity)
        }
    }
    private fun showBar() {
        // Does nothing if the layout has no toolbar.
        containerView.findViewById<FrameLayout>(R.id.multi_select_toolbar) ?: return
        // Invisible rather than gone, so the toolbar is still measured and its height is ready
        // inside post.
        containerView.findViewById<FrameLayout>(R.id.multi_select_toolbar)?.invisible()
        // Slide in once the toolbar has been laid out and its height is known
        containerView.findViewById<FrameLayout>(R.id.multi_select_toolbar)?.post {
            containerView.findViewById<FrameLayout>(R.id.multi_select_toolbar)?.let { toolbar ->
                toolbar.visible()
                // Cancels the opposite slide so two animators never drive translationY at once. Its
                // listeners go first: cancelling ends it, and its end listener would hide the toolbar.
                hideAnimator?.removeAllListeners()
                hideAnimator?.cancel()
                // Starts one full height below its resting place and ends at 0; for a 120px
                // toolbar it moves from 120 to 0 over 300 ms.
                showAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.height.toFloat(), 0f)
                showAnimator?.duration = 300L
                showAnimator?.interpolator = PathInterpolator(0f, 0f, 0.58f, 1f)
                showAnimator?.start()
            }
        }
    }
    private fun hideBar() {
        // Made visible first in case a previous hide left it gone; showAnimator has no listeners,
        // so cancelling it needs no cleanup.
        containerView.findViewById<FrameLayout>(R.id.multi_select_toolbar)?.let { toolbar ->
            toolbar.visible()
            showAnimator?.cancel()
            hideAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", 0f, toolbar.height.toFloat())
            hideAnimator?.duration = 300L
            hideAnimator?.interpolator = PathInterpolator(0f, 0f, 0.58f, 1f)
            hideAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The toolbar is looked up again at the end and only then removed from layout,
                    // so it stays drawn for the whole slide.
                    containerView.findViewById<FrameLayout>(R.id.multi_select_toolbar)?.gone()
                }
            })
            hideAnimator?.start()
        }
    }
    private fun downloadImages() {
        // The publish list supplies the images to save; a null list passes null images to the
        // helper.
        val publishList = viewModel.buildPublishList()
        RecordActions.trackDownload(containerView.context, publishList)
        lifecycleScope.launchSafely {
            // Disabled during the save so it cannot be pressed twice, and re-enabled on both
            // outcomes below.
            secondIcon?.disable()
            val helper = downloadHelper
            // Falls back to the application context when the container has none.
            val saveContext = containerView.context ?: DisplayUtils.getAppContext()
            val images = publishList?.mapNotNull { it.image }
            val result = helper.saveCreationImages(saveContext, images, lifecycleScope)
            when (result.status) {
                ResourceSaveHelper.SaveStatus.Succeed -> {
                    TuxToaster.show(containerView.context.getString(R.string.download_succeed))
                    secondIcon?.enable()
                    // Success also leaves multi-select mode, which slides the toolbar out; failure
                    // keeps the selection so it can be retried.
                    viewModel.setMultiSelectMode(false)
                }
                else -> {
                    TuxToaster.show(containerView.context.getString(R.string.download_failed))
                    secondIcon?.enable()
                }
            }
        }
    }
    /**
     * Views are bound before clicks and observers because both read those fields, and the empty
     * render sets the disabled state before any selection arrives.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindViews(view)
        bindClicks()
        observeData()
        updateSelectionUi(emptyList())
    }
    /**
     * The inflated layout must contain the ids looked up in bindViews and the multi_select_toolbar
     * frame.
     */
    override fun layoutId(): Int = R.layout.assem_record_history_multi_select
    //endregion

    companion object
}
