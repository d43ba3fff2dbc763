/*
 * Hosts an artwork panel and a comment panel as child fragments of one dialog, built from the
 * TemplateDialogParams put in config before show. onViewCreated styles the dialog, opens the
 * artwork panel, adds the comment panel and links the two with callback objects so each panel's
 * transition drives the other. Both panel references are fields that the callbacks read through
 * safe calls and that onDestroyView clears. The dialog dismisses itself on a block event for the
 * artwork's creator, any avatar event, a comment-panel dismiss for the same artwork, or the
 * artwork panel's own dismiss, and Back goes to whichever panel is in front.
 */
package com.fenleza.business.home.detail

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenleza.business.home.R
import com.fenleza.business.home.comment.CommentPageData
import com.fenleza.business.home.comment.CommentPanelFragment
import com.fenleza.business.home.comment.anim.CommentTransitionParams
import com.fenleza.business.home.detail.transition.ArtworkPanelTransitionParams
import com.bytedance.flow.butterfly.framework.base.page.BaseDialogFragment
import com.bytedance.flow.butterfly.livedatabus.avatar.AvatarEvents
import com.bytedance.flow.butterfly.livedatabus.f.BlockUserEvent
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.service.TemplateDialogParams
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.fenleza.middleware.account.AccountManager
import com.ss.android.agilelogger.ALog

class TemplateDialog : BaseDialogFragment() {

    private var artworkPanel: ArtworkPanelFragment? = null
    private var commentPanel: CommentPanelFragment? = null

    private fun setupDialogStyle() {
        DialogLifecycleBinder.bind(this).setWindowAnimations(-1).build().attach()
    }

    private fun observeEvents() {
        // isBlock and isBlocked are compared with == true, so a null flag counts as false; the
        // dialog closes only when one flag is true and the creator's userId matches the event's.
        BlockUserEvent::class.java.observe2(this) {
            if (((it.isBlock == true) || (it.isBlocked == true))
                && config?.artwork?.baseInfo?.creator?.userId == it.userId
            ) {
                dismissAllowingStateLoss()
            }
        }
        AvatarEvents::class.java.observe2(this) {
            dismissAllowingStateLoss()
        }
        // Only a dismiss for this dialog's artworkId closes it; dismisses for other artworks are
        // ignored.
        CommentPanelFragment.observeDismiss(this) {
            if (config?.artwork?.baseInfo?.artworkId == it.artworkId) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun setupArtworkPanel() {
        // openPanel may return null, and then no dismiss or confirm handlers are set and every
        // later artworkPanel?. call does nothing.
        artworkPanel =
            ArtworkPanelFragment.openPanel(childFragmentManager, R.id.template_artwork_panel, config)?.apply {
                setOnDismiss {
                    dismissAllowingStateLoss()
                }
                // Confirm on the artwork panel calls hideCommentPanel, which calls expandPanel on
                // the comment panel.
                setOnConfirm {
                    hideCommentPanel()
                }
            }
    }

    private fun dismissArtworkPanel() {
        artworkPanel?.dismiss(ArtworkPanelFragment.DismissType.SYSTEM_BACK)
    }

    private fun setupCommentPanel() {
        try {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.template_comment_panel, CommentPanelFragment.newInstance(
                        CommentPageData(
                            artworkBlockId = config?.blockId,
                            artwork = config?.artwork,
                            artworkResource = config?.artworkResource,
                            recommendFrom = config?.recommendFrom,
                            commentId = config?.commentId,
                            replyToReplyId = config?.replyToReplyId,
                        )
                    ).also {
                        // The field is set inside also, before the transaction commits, so the
                        // callbacks below and the Back handler can reach the panel right away.
                        commentPanel = it
                        // The comment panel's transition drives the artwork panel: each frame's
                        // params go to setAnimParams, the chosen direction to setInteractive and
                        // the end direction to setLoading.
                        it?.setTransitionCallback(object : com.fenleza.business.home.comment.anim.TransitionCallback {
                            override fun onFrame(params: CommentTransitionParams) {
                                artworkPanel?.setAnimParams(params)
                            }

                            override fun onDirectionSet(forward: Boolean) {
                                artworkPanel?.setInteractive(forward)
                            }

                            override fun onTransitionEnd(isForward: Boolean) {
                                artworkPanel?.setLoading(isForward)
                            }
                        })
                        // The reverse link needs artworkPanel to exist already, which is why
                        // onViewCreated calls setupArtworkPanel before setupCommentPanel; in the
                        // other order this callback would never be set.
                        artworkPanel?.setPanelCallback(object : com.fenleza.business.home.detail.transition.TransitionCallback {
                            override fun onTransitionStart() {
                                // When not logged in, start, progress and end do not move the
                                // comment panel; onTransitionReady still passes its params on.
                                if (!AccountManager.isLogin()) return
                                commentPanel?.updateTranslation(0f, false)
                            }

                            override fun onTransitionProgress(ratio: Float) {
                                if (!AccountManager.isLogin()) return
                                commentPanel?.updateTranslation(ratio, false)
                            }

                            override fun onTransitionReady(params: ArtworkPanelTransitionParams) {
                                commentPanel?.setParams(params)
                            }

                            override fun onTransitionEnd(isForward: Boolean) {
                                if (!AccountManager.isLogin()) return
                                commentPanel?.animController?.apply { resumeTransition(false, isForward) }
                            }
                        })
                    }, "template_comment_panel_${config?.artwork?.baseInfo?.artworkId}"
                )
                .commitAllowingStateLoss()
        } catch (e: Throwable) {
            // Any failure while building or committing the comment panel is logged and reported
            // instead of thrown, so the dialog still shows with the artwork panel alone.
            ALog.w(TAG, e)
            ApmErrorReporter.report(e)
        }
    }

    private fun hideCommentPanel() {
        commentPanel?.expandPanel()
    }

    private fun resetCommentPanel() {
        commentPanel?.hideWithCallback()
    }

    /**
     * True when there is no comment panel or it is moved off screen, so then Back goes to the
     * artwork panel.
     */
    private fun isCommentPanelShown() = commentPanel?.isPanelOffscreen() != false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Back key: close the artwork panel when the comment panel is not open, otherwise close the comment panel first
            setOnKeyListener { _, keyCode, event: KeyEvent ->
                return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // For example, with no comment panel, or isPanelOffscreen returning true or
                    // null, Back dismisses the artwork panel with SYSTEM_BACK; otherwise the
                    // comment panel is hidden first and its close is reported as system_back.
                    if (isCommentPanelShown()) dismissArtworkPanel()
                    else resetCommentPanel().apply { commentPanel?.reportClose("system_back") }
                    true
                } else {
                    // Other keys, and Back on ACTION_DOWN, are not consumed by this listener.
                    false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.panel_template_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both fields makes the callbacks and event handlers that still hold this dialog
        // do nothing once the view is gone.
        artworkPanel = null
        commentPanel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialogStyle()
        setupArtworkPanel()
        setupCommentPanel()
        observeEvents()
    }

    /**
     * Read on each use through safe calls; when it is null, the comment page data fields are null
     * and the fragment tag ends in "null".
     */
    var config: TemplateDialogParams? = null

    companion object {
        private const val TAG = "TemplateDialog"
    }
}
