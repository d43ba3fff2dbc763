/*
 * Shows one feedback image full-screen inside a dialog fragment, with a nav bar holding a close
 * icon. The caller builds it through newInstance, which stores the image Uri and a dismiss
 * callback in fields. onCreateDialog then inflates the layout, loads that Uri into the photo view,
 * and stretches the window to match its parent on a transparent background. A tap on the photo, a
 * tap outside it and the close icon all route to the same callback.
 */
package com.fenleza.business.profile.feedback

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.fenleza.business.profile.ProfileResources
import com.bytedance.flow.butterfly.extensions.setPaddings
import com.bytedance.flow.butterfly.imageviewer.photoView.PhotoView
import com.bytedance.flow.butterfly.util2.toPx
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder

class FeedbackImagerViewDialog : DialogFragment() {
    private var imageUri: Uri? = null
    /**
     * Called by every close trigger; nothing here calls dismiss itself, so closing the dialog
     * depends on what the caller's block does.
     */
    private var dismissBlock: (() -> Unit)? = null
    private var photoView: PhotoView? = null
    private var navBar: TuxNavBar? = null

    companion object {
        /**
         * Both values must be set on the instance before it is shown, since onCreateDialog reads
         * them when it builds the view.
         */
        fun newInstance(uri: Uri, dismissBlock: () -> Unit): FeedbackImagerViewDialog {
            val dialog = FeedbackImagerViewDialog()
            dialog.imageUri = uri
            dialog.dismissBlock = dismissBlock

            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = LayoutInflater.from(context).inflate(ProfileResources.Layout.dialog_feedback_image_viewer, null)
        // The content view is inflated with no parent and is attached to the dialog later by
        // setContentView.
        val dialog = super.onCreateDialog(savedInstanceState)

        photoView = contentView.findViewById(ProfileResources.Id.photo_view)
        photoView?.setImageURI(imageUri)

        dialog.setContentView(contentView)
        // Window size and background are set after setContentView, so the transparent drawable and
        // full-size layout apply to the window holding the inflated view.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.decorView?.setPaddings(0, 0, 0, 0)

        photoView?.setOnPhotoTapListener { view: ImageView?, x: Float, y: Float ->
            dismissBlock?.invoke()
        }

        photoView?.setOnOutsidePhotoTapListener { dismissBlock?.invoke() }

        navBar = contentView.findViewById<TuxNavBar>(ProfileResources.Id.nav_bar)
        navBar?.apply {
            // The close icon sits as the nav bar's end view.
            setNavActions(
                TuxNavBar.NavBarBuilder()
                    .setEndActions(
                        NavActionBuilder()
                            .customView(ImageView(this@FeedbackImagerViewDialog.context).apply {
                                setImageResource(ProfileResources.Drawable.ic_close)
                                setOnClickListener {
                                    dismissBlock?.invoke()
                                }
                                // The icon box is 33 by 24 through toPx, and 9 is passed to
                                // setPaddings to pad the drawable inside that box.
                                layoutParams =
                                    ViewGroup.LayoutParams(33.toPx(), 24.toPx())
                                setPaddings(9.toPx())
                            })
                    )
            )
        }

        navBar?.setNavBackground(resources.getColor(ProfileResources.Color.nav_bar_background))

        return dialog
    }
}
