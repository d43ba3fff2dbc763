/*
 * Shows a dimmed, full-screen, transparent dialog that puts a circle at a point passed in its
 * arguments and anchors a dislike tooltip above it. onViewCreated reads the arguments, reports an
 * exposure event, sets the window width and posts the circle placement. Placement sets the
 * circle's margins and then posts the tooltip. Clicking the tooltip content, or any dismissal of
 * the tooltip, also dismisses the dialog.
 */
package com.bytedance.flow.butterfly.feedback

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.framework.base.page.BaseDialogFragment
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.tooltip.TuxTooltipListeners
import com.bytedance.tux.tooltip.TuxTooltipPosition
import org.json.JSONObject

class DislikeDialog : BaseDialogFragment() {

    private var teaJson: JSONObject? = null
    private var centerX: Int = 0
    private var centerY: Int = 0
    private var artworkId: Long? = null
    private var artworkAuthorUid: Long? = null
    /**
     * Looked up afresh on each access. It throws if the view is not created yet or the layout
     * lacks the id.
     */
    private val dislike_circle: View get() = requireView().findViewById<View>(R.id.dislike_circle)!!

    private fun onDislikeViewClick(view: View) {
    }

    private fun showDislikeTooltip() {
        val dialogContext = requireContext()
        val tooltipContent = DislikeContent(dialogContext)
        tooltipContent.bind(artworkId, artworkAuthorUid, teaJson)
        // The tooltip is built only when the dialog has a context. Otherwise it stays null, and
        // every null check below skips showing it.
        val tooltipView = dialog?.context?.let {
            TuxTooltipListeners(it)
                .setAnchor(dislike_circle)
                .setPosition(TuxTooltipPosition.TOP)
                .setContent(tooltipContent)
                .setDismissDelay(-1001L)
                .setMaxWidth(-1)
                .setArrowVisible(true)
                .setOffset(DimensionUtils.dpToPx(24))
                .attachTo(dialog?.window?.decorView as ViewGroup)
                .build()
        }
        tooltipContent.setOnClickListener {
            tooltipView?.dismiss()
            dismiss()
        }
        if (tooltipView != null) {
            tooltipView.applyOutsideTouchable(true)
        }
        if (tooltipView != null) {
            tooltipView.updateAndShow()
        }
        if (tooltipView != null) {
            // Any way the tooltip closes, including an outside touch, closes the dialog with it.
            tooltipView.setDismissCallback(object : TuxTooltipListeners.DismissListener {
                override fun onDismiss() {
                    dismiss()
                }
            })
        }
    }

    private fun setupWindow() {
        DialogLifecycleBinder.bind(this)
            .setWindowWidth(-1)
            .commit()
    }

    private fun positionDislikeCircle() {
        // Centers the circle on the point, so this must run after layout gives it a size. With
        // centerX 300 and width 40, the left margin is 280.
        val offsetX = centerX - (dislike_circle.width / 2)
        val topOffset = centerY - (dislike_circle.height / 2)
        dislike_circle.setMargins(offsetX, topOffset)
        // Posted again so the new margins are laid out before the tooltip measures its anchor.
        dislike_circle.post { showDislikeTooltip() }
    }

    private fun reportExpose() {
        CommonEventTracker.trackWithContext(
            "expose_dislike_feedback",
            JSONObject(teaJson.toString()),
            context = context
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // These settings make the window fill the whole screen with no padding, a transparent
            // background and a 0.75 dim behind it.
            setCanceledOnTouchOutside(true)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.setDimAmount(0.75f)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.decorView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.page_dislike_feedback, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            centerX = args.getInt("center_x")
            centerY = args.getInt("center_y")
            artworkId = args.getLong("artwork_id")
            artworkAuthorUid = args.getLong("artwork_author_uid")
            teaJson = args.getString("artwork_tea_json")?.let(::JSONObject)
        }
        reportExpose()
        setupWindow()
        // Posted so that dislike_circle has a measured width and height when placement reads them.
        dislike_circle.post { positionDislikeCircle() }
    }
}
