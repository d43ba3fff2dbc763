/*
 * Hosts a comment detail page inside a full-width, undimmed dialog and forwards that page's
 * transition callbacks as CommentTransitionEvent posts keyed by artwork id and resource id. open
 * builds the dialog with its page data, then onViewCreated removes the dim, configures the window
 * and inserts the detail fragment, in that order. The dialog closes when a dismiss event names the
 * same artwork, or on back key release after the fragment is asked to hide its panel. Found views
 * are cached until the view is destroyed.
 */
package com.fenleza.business.home.comment

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.comment.anim.CommentTransitionEvent
import com.fenleza.business.home.comment.anim.CommentTransitionParams
import com.fenleza.business.home.comment.anim.TransitionCallback
import com.bytedance.flow.butterfly.framework.base.page.BaseDialogFragment
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.dialog.DialogLifecycleBinder

class CommentDetailContainerDialog : BaseDialogFragment() {
  /**
   * Holds findView results by id; cleared in onDestroyView so views from a destroyed hierarchy are
   * not returned.
   */
  private val viewCache32 = mutableMapOf<Int, View>()
  /**
   * Set only by open, as a plain field rather than fragment arguments, so a dialog recreated by
   * the framework starts with it null.
   */
  private var pageData: CommentPageData? = null
  /**
   * Kept so back-key handling can reach the child page; null until addDetailFragment runs.
   */
  private var detailFragment: CommentDetailFragment? = null

  companion object {
    fun open(manager: FragmentManager?, pageData: CommentPageData?) {
      // With no manager nothing is shown and no error is raised.
      if (manager == null) return
      CommentDetailContainerDialog().apply {
        this.pageData = pageData
      }.show(manager, "comment_detail_container_dialog")
    }
  }

  private fun configureDialog() {
    DialogLifecycleBinder
      .bind(this)
      .setWindowWidth(ViewGroup.LayoutParams.MATCH_PARENT)
      .build()
      .commit()
  }

  private fun addDetailFragment() {
    try {
      childFragmentManager
        .beginTransaction()
        .replace(
          HomeResources.ViewIds.containerId,
          CommentDetailFragment.createFragment(pageData).apply {
            detailFragment = this
            addTransitionListener(object : TransitionCallback {
              override fun onFrame(params: CommentTransitionParams) {
                // Update events carry per-frame params, while Start and End carry the exit
                // direction instead.
                CommentTransitionEvent(
                  CommentTransitionEvent.Type.Update,
                  pageData?.artwork?.baseInfo?.artworkId,
                  pageData?.artworkResource?.resourceId,
                  params = params
                ).postEvent()
              }

              override fun onDirectionSet(commentExit: Boolean) {
                CommentTransitionEvent(
                  CommentTransitionEvent.Type.Start,
                  pageData?.artwork?.baseInfo?.artworkId,
                  pageData?.artworkResource?.resourceId,
                  isCommentExit = commentExit
                ).postEvent()
              }

              override fun onTransitionEnd(commentExit: Boolean) {
                CommentTransitionEvent(
                  CommentTransitionEvent.Type.End,
                  pageData?.artwork?.baseInfo?.artworkId,
                  pageData?.artworkResource?.resourceId,
                  isCommentExit = commentExit
                ).postEvent()
              }
            })
          }
        )
        .commitAllowingStateLoss()
      // Close this container when the detail page asks to dismiss the same artwork
      CommentDetailFragment.observeDismiss(this) { event ->
        if (event.artworkId == pageData?.artwork?.baseInfo?.artworkId) {
          dismissAllowingStateLoss()
        }
      }
    } catch (e: Exception) {
      // A failure in the transaction or the observer registration is reported and swallowed,
      // leaving the dialog open with an empty container.
      ApmErrorReporter.report(e)
    }
  }

  override fun findView(id: Int): View? {
    // Only non-null lookups are cached, so a missing id is searched again on every call.
    return viewCache32[id] ?: view?.findViewById<View?>(id)?.also {
      viewCache32[id] = it
    }
  }

  override fun clearViewCache() {
    viewCache32.clear()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      // On back key release, let the detail page hide itself before dismissing
      setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
          // Dismissal is handed to hidePanel as a callback, so closing waits on the fragment; if
          // detailFragment is null the key is still consumed and the dialog stays open.
          detailFragment?.hidePanel(function = {
            this@CommentDetailContainerDialog.dismissAllowingStateLoss()
          })
          detailFragment?.reportClose(closeType = "system_back")
          true
        } else {
          // Back key down and every other key fall through to the dialog's default handling.
          false
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
      HomeResources.LayoutIds.commentDetailContainer,
      container,
      false
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A dim of 0 leaves the content behind the dialog fully visible.
    dialog?.window?.setDimAmount(0f)
    configureDialog()
    // Runs after inflation because replace targets a container id inside this dialog's own layout.
    addDetailFragment()
  }
}
