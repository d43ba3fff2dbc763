/*
 * A bottom sheet that lets the viewer report another user, block or unblock them, or cancel. The
 * caller must call setUserInfo before the sheet's view is created, because setupViews reads userId
 * and isBlocked to pick the block row's label and its action. Report opens a CommentInputFragment
 * whose publish listener sends the text through ProfileOthersViewModel. Blocking first asks for
 * confirmation in a DialogBuilder2 dialog, while unblocking calls BlockUserHelper directly. Each
 * row logs through UserProfileTracker and then dismisses the sheet, and a sheet restored from
 * saved state closes itself in onCreate.
 */
package com.fenleza.business.profile.others.more

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.others.model.ProfileOthersViewModel
import com.fenleza.business.profile.utils.UserProfileTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.input.CommentInputFragment
import com.bytedance.flow.butterfly.input.InputEntity
import com.bytedance.flow.butterfly.social.relation.BlockUserHelper
import com.bytedance.flow.butterfly.social.relation.BlockUserStatus
import com.bytedance.tux.dialog.DialogLifecycleBinder

class TipOffEntranceDialogFragment : BaseStatisticsBottomSheetDialogFragment() {
    /**
     * Stay at 0 and false unless setUserInfo runs first, in which case the row reads as block and
     * targets user 0.
     */
    private var userId: Long = 0
    private var isBlocked = false

    private fun setupViews() {
        requireView().findViewById<FrameLayout?>(ProfileResources.Id.cancel_container)
            ?.setDebouncedClickListener {
                UserProfileTracker.instance.trackClickReportOrBlock(
                    "cancel",
                    context
                )
                dismissAllowingStateLoss()
            }
        // This view is looked up on the dialog, not on the fragment's view, and has a plain click
        // listener. It ends in the same dismiss and "cancel" event as the container above.
        dialog?.findViewById<View>(ProfileResources.Id.cancel_view)?.setOnClickListener {
            cancelDialog(this, it)
        }
        requireView().findViewById<LinearLayout>(ProfileResources.Id.report_layout)
            ?.setDebouncedClickListener {
                UserProfileTracker.instance.trackClickReportOrBlock(
                    "report",
                    context
                )
                val inputFragment = CommentInputFragment()
                // Only the text is reported, and the media and unknown-content flags are ignored.
                // The view model comes from the input fragment's activity because this sheet is
                // already dismissed by the time the user publishes. If create returns null, no
                // report is sent, but the event is still logged and the input still closes.
                inputFragment.setPublishListener { text, mediaInfos, hasUnknownContent ->
                    ProfileOthersViewModel.create(inputFragment.activity)?.reportUser(text)
                    UserProfileTracker.instance.trackSubmitReportText(inputFragment.context)
                    inputFragment.dismissAllowingStateLoss()
                }

                val reportTips = getString(ProfileResources.ProfileStringIds.user_report_placeholder)
                inputFragment.setInputEntity(
                    InputEntity(
                        disableEnterExitAnim = true,
                        autoPopKeyBoard = true,
                        hint = reportTips,
                        dimAmount = 0.5f
                    )
                )
                // With no activity the input is never shown, yet the sheet below still dismisses,
                // so the tap ends with nothing on screen.
                activity?.supportFragmentManager?.let {
                    inputFragment.show(it, "")
                }
                dismissAllowingStateLoss()
            }
        requireView().findViewById<FrameLayout?>(ProfileResources.Id.block_container)
            ?.setDebouncedClickListener {
                // isBlocked never changes after setUserInfo, so !isBlocked is true on this path
                // and false on the unblock path. For example, setUserInfo(42, false) leads here
                // and, on confirm, to BlockUserStatus(42, true).
                if (!isBlocked) {
                    UserProfileTracker.instance.trackClickReportOrBlock(
                        "block",
                        context
                    )
                    context?.let {
                        DialogBuilder2(it)
                            .setTitleRes(ProfileResources.ProfileStringIds.block_dialog_title)
                            .setMessageRes(ProfileResources.ProfileStringIds.block_dialog_message)
                            .setCancelable(false)
                            .withButtonGroup {
                                // The cancel button logs 0 and the confirm button logs 1. Only
                                // confirm changes block state.
                                addButton(ProfileResources.ProfileStringIds.block_dialog_cancel, BFDialogActionType.SECONDARY) {
                                    UserProfileTracker.instance.trackClickConfirmBlock(
                                        0,
                                        context
                                    )
                                }
                                setForceVertical(false)
                                addButton(ProfileResources.ProfileStringIds.block_dialog_confirm, BFDialogActionType.DESTRUCTIVE) {
                                    UserProfileTracker.instance.trackClickConfirmBlock(1, context)
                                    BlockUserHelper.doBlock(BlockUserStatus(userId, !isBlocked))
                                }
                            }.build().show()
                    }
                } else {
                    UserProfileTracker.instance.trackClickReportOrBlock(
                        "unblock",
                        context
                    )
                    // Unblocking asks for no confirmation. With setUserInfo(42, true) this sends
                    // BlockUserStatus(42, false) straight away.
                    BlockUserHelper.doBlock(BlockUserStatus(userId, !isBlocked))
                }

                // This runs on both paths. On the block path it runs right after the confirmation
                // dialog is shown, so that dialog stays up after this sheet is gone.
                dismissAllowingStateLoss()
            }
        // The label is set once, when the view is set up, so it reflects the state passed in and
        // not any block done later.
        if (isBlocked) {
            requireView().findViewById<BFTextView>(ProfileResources.Id.block_text)
                ?.text = getString(ProfileResources.ProfileStringIds.unblock_user)
        } else {
            requireView().findViewById<BFTextView>(ProfileResources.Id.block_text)
                ?.text = getString(ProfileResources.ProfileStringIds.block_user)
        }
        // Runs last in setupViews, after every row has its listener and the label is set.
        bindDialogLifecycle()
    }

    private fun bindDialogLifecycle() {
        DialogLifecycleBinder.bind(this)
            .setColor(-1)
            .attach()
    }

    /**
     * Only stores the values; they are read when the view is set up and when the block row is
     * tapped. Calling it after the view exists changes the action but not the label already shown.
     */
    fun setUserInfo(userId: Long, isBlocked: Boolean) {
        this.userId = userId
        this.isBlocked = isBlocked
    }

    companion object {
        private fun cancelDialog(
            tipOffEntranceDialogFragment: TipOffEntranceDialogFragment,
            view: View
        ) {
            // Dismisses first and then logs "cancel" with the fragment's context.
            tipOffEntranceDialogFragment.dismissAllowingStateLoss()
            UserProfileTracker.instance.trackClickReportOrBlock("cancel", tipOffEntranceDialogFragment.context)
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values from setUserInfo are not saved, so a restored instance closes itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            com.fenleza.business.profile.R.layout.dialog_tip_off_entrance,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Clear the sheet container's background so only the layout's own background shows.
        dialog?.findViewById<FrameLayout>(
            ProfileResources.Id.bottom_sheet_container
        )?.let {
            // Runs in onStart, when the dialog and its container exist; if the container id is
            // missing, nothing changes.
            it.background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews calls requireView, so it has to run here, after the view is inflated. The
        // expose event is logged each time the view is created.
        setupViews()
        UserProfileTracker.instance.trackExposeGuestMenu(context)
    }
}
