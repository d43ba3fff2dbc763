/*
 * Shows a bottom-sheet dialog with a scene-control limit message. The companion show() creates it
 * at most once per fragment tag, hands it the server response and a confirm callback, and commits
 * it synchronously. When the view is created, the title, body, reset hour and reset period are
 * filled from the response's resMsg map, with an empty string for anything absent. The reset-hour
 * text is painted with a vertical gray gradient. Confirm, close and dragging the sheet hidden all
 * dismiss it. A restored instance dismisses itself, because the response and callback live in
 * plain fields that are not saved.
 */
package com.fenleza.business.facescan.entrance.controllimit

import android.app.Dialog
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import butterfly.api.aigc.control.kotlin.GetSceneControlResultResponse
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.widget.StrokeWidthTextViewForAIReplica
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.facescan.FaceScanResources
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ScanEntranceControlLimitDialog : BottomSheetDialogFragment() {
    /**
     * Called at most once, since it is cleared after the first confirm click.
     */
    var confirmCallback: (() -> Unit)? = null
    /**
     * Read only in onViewCreated, so it must be set before the dialog is shown.
     */
    var sceneResult: GetSceneControlResultResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment was recreated and has lost its response and
        // callback, so it closes immediately.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.5f)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = layoutInflater.inflate(
        FaceScanResources.FaceScanLayouts.scanEntranceControlLimitDialog,
        container,
        false
    )

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        // The sheet container's default background is cleared to transparent.
        dialog?.findViewById<FrameLayout>(FaceScanResources.FaceScanIds.bottomSheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
        requireView().findViewById<StrokeWidthTextViewForAIReplica>(FaceScanResources.FaceScanIds.limitTitle)
            ?.setText(resolveTitle())
        requireView().findViewById<BFTextView>(FaceScanResources.FaceScanIds.limitText)
            ?.text = resolveText()

        requireView().findViewById<BFTextView>(FaceScanResources.FaceScanIds.limitConfirm)?.let {
            // The dialog dismisses, then the callback runs, then it is nulled so a later click
            // cannot run it twice.
            it.setDebouncedClickListener {
                dismissAllowingStateLoss()
                confirmCallback?.invoke()
                confirmCallback = null
            }
        }

        requireView().findViewById<ImageView>(FaceScanResources.FaceScanIds.limitClose)?.let {
            it.setDebouncedClickListener {
                // Close only dismisses and never invokes the confirm callback.
                dismissAllowingStateLoss()
            }
        }

        // The gradient runs from the top down one line height of the reset-hour text, falling back
        // to 33dp. For example, a 60px line goes from #8C8C8C at y=0 to #282828 at y=60, and
        // REPEAT restarts it for the next line.
        val gradientColor = LinearGradient(
            0F,
            0F,
            0F,
            (requireView().findViewById<TuxTextView>(FaceScanResources.FaceScanIds.limitResetHour)?.lineHeight
                ?: DimensionUtils.dpToPx(33)).toFloat(),
            Color.parseColor("#8C8C8C"),
            Color.parseColor("#282828"),
            Shader.TileMode.REPEAT
        )

        // This lookup asserts the view exists, so a missing view throws here.
        requireView().findViewById<TuxTextView>(FaceScanResources.FaceScanIds.limitResetHour)!!.paint.shader =
            gradientColor
        // The text is set after the shader so it draws with the gradient.
        requireView().findViewById<TuxTextView>(FaceScanResources.FaceScanIds.limitResetHour)?.text =
            resolveLimitResetHour()
        requireView().findViewById<TuxTextView>(FaceScanResources.FaceScanIds.resetTimePeriod)?.text =
            resolveResetTimePeriod()
    }

    private fun setupBottomSheet() {
        dialog?.findViewById<FrameLayout>(FaceScanResources.FaceScanIds.bottomSheet)?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                // Only the hidden state is handled, so partial drags leave the dialog open.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging the sheet away closes the dialog.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismissAllowingStateLoss()
                    }
                }
            })
        }
    }

    private fun resolveTitle(): String {
        // A missing response, control result, map or "title" key yields an empty title, and the
        // three resolvers below follow the same rule for their keys.
        return sceneResult?.controlResult?.resMsg?.get("title") ?: ""
    }

    private fun resolveText(): String {
        return sceneResult?.controlResult?.resMsg?.get("text") ?: ""
    }

    private fun resolveLimitResetHour(): String {
        return sceneResult?.controlResult?.resMsg?.get("limit_reset_hour") ?: ""
    }

    private fun resolveResetTimePeriod(): String {
        return sceneResult?.controlResult?.resMsg?.get("reset_time_period") ?: ""
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager?,
            sceneControlResult: GetSceneControlResultResponse?,
            fragmentTag: String,
            confirmBlk: () -> Unit
        ) {
            // With no fragment manager nothing is shown and confirmBlk is never called.
            if (fragmentManager == null) {
                return
            }
            try {
                // When a fragment with this tag already exists, no second dialog is created and
                // this confirmBlk is dropped.
                if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
                    return
                }
                val dialog = ScanEntranceControlLimitDialog()
                dialog.sceneResult = sceneControlResult
                dialog.confirmCallback = confirmBlk
                // showNow commits synchronously, so an immediate second call finds the tag and
                // returns.
                dialog.showNow(fragmentManager, fragmentTag)
            } catch (e: Throwable) {
                // Failures are printed and reported but never reach the caller, and confirmBlk is
                // not invoked.
                e.printStackTrace()
                ApmErrorReporter.reportThrowable(e)
            }
        }
    }
}
