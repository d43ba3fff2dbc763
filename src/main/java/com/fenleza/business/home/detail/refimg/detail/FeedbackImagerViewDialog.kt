/*
 * Shows one image full screen in a zoomable photo view inside a transparent dialog, with a close
 * icon in a navigation bar. The image and a dismiss callback are handed over through newInstance
 * before the dialog is created, and onCreateDialog reads them when it builds the view. Tapping the
 * photo, tapping beside it, or pressing the close icon only invokes that callback, so closing
 * depends on what the caller passes.
 */
package com.fenleza.business.home.detail.refimg.detail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.extensions.setPaddings
import com.bytedance.flow.butterfly.imageviewer.photoView.PhotoView
import com.bytedance.flow.butterfly.util2.dpToPxInt
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder

class FeedbackImagerViewDialog : DialogFragment() {

    private var imageUri: Uri? = null
    private var dismissListener: (() -> Unit)? = null

    private var photoView: PhotoView? = null
    private var navBar: TuxNavBar? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(HomeResources.LayoutIds.feedback_image_viewer_dialog, null)
        val dialog = super.onCreateDialog(savedInstanceState)
        photoView = view.findViewById(HomeResources.ViewIds.photo_view)
        // This relies on newInstance having set imageUri before the dialog is created.
        photoView?.setImageURI(imageUri)
        dialog.setContentView(view)
        // A match-parent window with a transparent background and zero decor padding lets the
        // layout cover the whole screen instead of sitting in a framed default dialog.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.decorView?.setPaddings(0, 0, 0, 0)
        photoView?.setOnPhotoTapListener { _, _, _ ->
            dismissListener?.invoke()
        }
        photoView?.setOnOutsidePhotoTapListener {
            dismissListener?.invoke()
        }
        navBar = view.findViewById(HomeResources.ViewIds.nav_bar)
        navBar?.setNavActions(TuxNavBar.NavBarBuilder().setEndActions(
                NavActionBuilder()
                        .customView(ImageView(context).also {
                            it.setImageResource(HomeResources.DrawableIds.ic_nav_close)
                            it.setOnClickListener {
                                dismissListener?.invoke()
                            }
                            it.layoutParams = ViewGroup.LayoutParams(33.dpToPxInt(), 24.dpToPxInt())
                            it.setPaddings(9.dpToPxInt())
                        })
                        .enabled(true)
        ))
        navBar?.setNavBackground(resources.getColor(HomeResources.ColorIds.nav_bar_background))
        return dialog
    }

    companion object {
        /**
         * Fields are assigned directly on the new fragment rather than through an arguments
         * bundle, so they exist only in this instance.
         */
        fun newInstance(uri: Uri, dismissBlock: () -> Unit): FeedbackImagerViewDialog {
            val fragment = FeedbackImagerViewDialog()
            fragment.imageUri = uri
            fragment.dismissListener = dismissBlock
            return fragment
        }
    }
}
