/*
 * A bottom-sheet dialog that asks the user where a reference image came from: someone else's work,
 * their own, or none. Callers pass the image, artwork and record through configure before showing
 * it. onViewCreated then marks the current source, wires the buttons, loads a preview and logs an
 * exposure event. Choosing own or empty sends a copy of the image with the new source to the
 * confirm callback and closes the dialog. Choosing other opens RefDeclareSecondDialog with the
 * same data, and its result closes this dialog and goes to the same callback.
 */
package com.fenleza.business.creation.publish.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.reference.kotlin.ImageSource
import butterfly.api.common.reference.kotlin.ReferenceImage
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.service.DeclareScene
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.creation.publish.PublishResources
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ss.android.ugc.aweme.tux.theme.toast.LegacyToast
import org.json.JSONObject

// 参考图声明一级弹窗
class RefDeclareFirstDialog : BaseStatisticsBottomSheetDialogFragment() {
    /**
     * Its imageSource decides which button is relabelled as selected and whether tapping own is
     * rejected.
     */
    private var referenceImage: ReferenceImage? = null
    /**
     * Receives the updated reference image; when configure was never called it is null, so the
     * buttons only close the dialog.
     */
    private var confirmCallback: ((ReferenceImage?) -> Unit)? = null
    private var artwork: Artwork? = null
    private var creationRecord: CreationRecord? = null
    private var creationImage: CreationImage? = null
    /**
     * Stays PUBLISH unless configure supplies another scene; it is only passed on to the second
     * dialog.
     */
    private var declareScene: DeclareScene = DeclareScene.PUBLISH


    /**
     * Only stores the arguments. Nothing reads them until onViewCreated, so this must run before
     * the view is created.
     */
    fun configure(
        scene: DeclareScene,
        referenceImage: ReferenceImage?,
        artwork: Artwork?,
        creationRecord: CreationRecord?,
        creationImage: CreationImage?,
        confirmCallback: (ReferenceImage?) -> Unit
    ) {
        this.declareScene = scene
        this.referenceImage = referenceImage
        this.confirmCallback = confirmCallback
        this.artwork = artwork
        this.creationRecord = creationRecord
        this.creationImage = creationImage
    }

    override fun onStart() {
        super.onStart()
        // 设置透明背景
        dialog?.window?.setDimAmount(0.75f)

        val bottomSheet: FrameLayout? = dialog?.findViewById(PublishResources.PublishViewIds.bottom_sheet_container)
        // A transparent container lets the inflated layout's own background and corners show over
        // the dim.
        bottomSheet?.setBackground(ColorDrawable(Color.TRANSPARENT))
        val behavior = BottomSheetBehavior.from(bottomSheet ?: View(context))
        // A peek height equal to the screen height makes the sheet open at full height instead of
        // half-collapsed.
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On restore from saved state the dialog closes at once, so it is never shown without the
        // values configure supplies.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        //显示于相对于父布局的绝对位置上
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(PublishResources.Layouts.dialog_ref_declare_first, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These steps call requireView, which only works once the view exists, so they run here
        // rather than in onCreateView.
        bindSourceText()
        bindClickListeners()
        bindPreviewImage()

        trackExposeEvent()
    }

    private fun bindSourceText() {
        // For a null image or any other source, such as Empty, both buttons keep the text from the
        // layout.
        when (referenceImage?.imageSource) {
            ImageSource.User -> {
                val tvSure = requireView().findViewById<TuxTextView>(PublishResources.PublishViewIds.ref_declare_own_btn)
                tvSure?.text = getString(PublishResources.Strings.ref_declare_own_selected)
            }
            ImageSource.Other -> {
                val tvSure = requireView().findViewById<TuxTextView>(PublishResources.PublishViewIds.ref_declare_other_btn)
                tvSure?.text = getString(PublishResources.Strings.ref_declare_other_selected)
            }
            else -> {

            }
        }

    }

    private fun bindPreviewImage() {
        requireView().findViewById<SimpleDraweeView>(PublishResources.PublishViewIds.ref_declare_image)?.let {
            it.setImage(referenceImage?.image, ImageType.MIDDLE)
        }
    }

    private fun bindClickListeners() {
        // 关闭按钮
        requireView().findViewById<ImageView>(PublishResources.PublishViewIds.ref_declare_close_btn)?.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        // 别人的作品 Other
        requireView().findViewById<TuxTextView>(PublishResources.PublishViewIds.ref_declare_other_btn)?.setScaleOnTouch()
        // The second dialog goes on the parent fragment manager and this one stays open beneath it
        // until the second dialog reports a choice.
        requireView().findViewById<TuxTextView>(PublishResources.PublishViewIds.ref_declare_other_btn)?.setDebouncedClickListener {
            CommonEventTracker.trackWithContext("click_choose_reference_type", JSONObject().apply {
                put("ref_type", ImageSource.Other.value)
            }, context = context)

            RefDeclareSecondDialog().apply {
                setData(
                    declareScene,
                    referenceImage,
                    artwork,
                    creationRecord,
                    creationImage) {
                    // This dialog closes before the result is forwarded, so the caller sees both
                    // dialogs gone when handling it.
                    this@RefDeclareFirstDialog.dismissAllowingStateLoss()
                    this@RefDeclareFirstDialog.confirmCallback?.invoke(it)
                }
            }.show(
                getParentFragmentManager(), "RefDeclareSecondDialog"
            )
        }

        // 自己的作品 User
        requireView().findViewById<TuxTextView>(PublishResources.PublishViewIds.ref_declare_own_btn)?.setScaleOnTouch()
        requireView().findViewById<TuxTextView>(PublishResources.PublishViewIds.ref_declare_own_btn)?.setDebouncedClickListener {
            CommonEventTracker.trackWithContext("click_choose_reference_type", JSONObject().apply {
                put("ref_type", ImageSource.User.value)
            }, context = context)

            // If the image is already marked as the user's own, the dialog shows a toast and stays
            // open without calling the callback.
            if (referenceImage?.imageSource == ImageSource.User) {
                LegacyToast.show(getString(PublishResources.Strings.ref_declare_own_already_selected))
            } else {
                // The callback gets a copy with only imageSource changed. If referenceImage is
                // null, the callback receives null.
                confirmCallback?.invoke(referenceImage?.copy(imageSource = ImageSource.User))
                dismissAllowingStateLoss()
            }
        }

        // 删除按钮 Empty
        requireView().findViewById<TuxTextView>(PublishResources.PublishViewIds.ref_declare_empty_btn)?.setScaleOnTouch()
        requireView().findViewById<TuxTextView>(PublishResources.PublishViewIds.ref_declare_empty_btn)?.setDebouncedClickListener {
            CommonEventTracker.trackWithContext("click_choose_reference_type", JSONObject().apply {
                put("ref_type", ImageSource.Empty.value)
            }, context = context)

            // Unlike own, this has no already-selected check, so an image that is already Empty is
            // confirmed again.
            confirmCallback?.invoke(referenceImage?.copy(imageSource = ImageSource.Empty))
            dismissAllowingStateLoss()
        }
    }

    private fun trackExposeEvent() {
        CommonEventTracker.trackWithContext(
            event = "expose_choose_reference_window",
            params = MobJsonBuilder.artworkToJson(null, artwork = artwork).apply {
                put("work_id", creationRecord?.workId)
                put("record_id", creationRecord?.recordId)
                // Image fields and template_id are only added when there is a creation image.
                // template_id takes the first template id, so an empty list gives null and the key
                // is left out.
                creationImage?.let {
                    put("image_id", it.imgId)
                    put("image_uri", it.img?.imageUri)
                    put("template_id", creationRecord?.templateId?.firstOrNull())
                }
            },
            context = context,
        )
    }

    companion object
}
