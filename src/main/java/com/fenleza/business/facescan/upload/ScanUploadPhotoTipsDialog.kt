/*
 * Shows a bottom sheet with four bulleted upload-photo tips and two buttons, close and confirm.
 * Once the view is created, onViewCreated fills the tip texts and wires the buttons through
 * viewById, which caches each lookup until onDestroyView clears the cache. onStart dims the
 * window, makes the sheet frame transparent and attaches a callback that dismisses the dialog as
 * soon as the sheet starts settling. Callers set confirmAction, which runs after dismissal on
 * confirm, and showCallback, which runs right after show.
 */
package com.fenleza.business.facescan.upload

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.fenleza.business.facescan.FaceScanResources
import com.fenleza.resource.ResourceStrings
import com.bytedance.common.utility.k
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.tux.input.TuxTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ScanUploadPhotoTipsDialog : BottomSheetDialogFragment() {
    /**
     * Keyed by view id. Only non-null lookups are stored, so a missing view is searched again on
     * every call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    var confirmAction: (() -> Unit)? = null
    var showCallback: (() -> Unit)? = null

    /** Added in onStart; adding it again is a no-op, so onStart never piles up callbacks. */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Settling follows a released drag, so the sheet closes whichever way it would have
        // snapped.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Close as soon as the sheet starts settling after a drag
            if (newState == BottomSheetBehavior.STATE_SETTLING) {
                dismissAllowingStateLoss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    private fun setupViews() {
        // Set bullet text content
        (viewById(FaceScanResources.FaceScanIds.tipText1) as TuxTextView?)?.run {
            text = SpannableStringBuilder(ResourceStrings.getString(FaceScanResources.FaceScanStrings.uploadPhotoTip1)).apply {
                // The span covers the whole tip text, so one bullet is drawn before its first
                // line. Each tip gets a fresh span instance from the provider.
                setSpan(BulletSpanProvider.invoke(), 0, length, 0)
            }
        }
        (viewById(FaceScanResources.FaceScanIds.tipText2) as TuxTextView?)?.run {
            text = SpannableStringBuilder(ResourceStrings.getString(FaceScanResources.FaceScanStrings.uploadPhotoTip2)).apply {
                setSpan(BulletSpanProvider.invoke(), 0, length, 0)
            }
        }
        (viewById(FaceScanResources.FaceScanIds.tipText3) as TuxTextView?)?.run {
            text = SpannableStringBuilder(ResourceStrings.getString(FaceScanResources.FaceScanStrings.uploadPhotoTip3)).apply {
                setSpan(BulletSpanProvider.invoke(), 0, length, 0)
            }
        }
        (viewById(FaceScanResources.FaceScanIds.tipText4) as TuxTextView?)?.run {
            text = SpannableStringBuilder(ResourceStrings.getString(FaceScanResources.FaceScanStrings.uploadPhotoTip4)).apply {
                setSpan(BulletSpanProvider.invoke(), 0, length, 0)
            }
        }

        // Set close button click listener
        (viewById(FaceScanResources.FaceScanIds.closeButton) as FrameLayout?)?.run {
            setScaleOnTouch()
            setDebouncedClickListener {
                // runCatching swallows any exception from dismissing, so a tap on a dialog in a
                // bad state does not crash the app.
                runCatching {
                    dismissAllowingStateLoss()
                }
            }
        }
        // Set confirm button click listener
        (viewById(FaceScanResources.FaceScanIds.confirmButton) as TuxTextView?)?.run {
            setScaleOnTouch()
            setDebouncedClickListener {
                runCatching {
                    dismissAllowingStateLoss()
                    // Runs only after dismiss returns. If dismissAllowingStateLoss throws, the
                    // confirm action is skipped.
                    confirmAction?.invoke()
                }
            }
        }
    }

    fun viewById(id: Int): View? {
        // Before onCreateView or after onDestroyView the fragment view is null, so the lookup
        // yields null and nothing is cached.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    fun clearViews() {
        viewCache.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being restored. The new instance has no
        // confirmAction or showCallback set, so it closes itself.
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
            FaceScanResources.FaceScanLayouts.uploadPhotoTipsDialog, container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared so that a later view does not receive views from the destroyed
        // hierarchy.
        clearViews()
    }

    override fun onStart() {
        // super.onStart and all sheet setup sit inside runCatching. A failure partway leaves the
        // remaining steps undone instead of crashing.
        runCatching {
            super.onStart()
            // Keep background transparent, only let dim layer take effect
            dialog?.window?.setDimAmount(0.75f)
            val view: FrameLayout? = dialog?.findViewById(FaceScanResources.FaceScanIds.bottomSheet)
            view?.background = ColorDrawable(Color.TRANSPARENT)

            // With no sheet frame, a detached View with no layout params is used, and
            // BottomSheetBehavior.from throws on it. The throw is caught above.
            val parent = view ?: View(context)
            val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(parent)
            behavior.setFitToContents(true)
            behavior.peekHeight = k.b(requireContext())
            behavior.addBottomSheetCallback(sheetCallback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        runCatching {
            super.onViewCreated(view, savedInstanceState)
            setupViews()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        runCatching {
            // If super.show throws, showCallback is not invoked.
            super.show(manager, tag)
            showCallback?.invoke()
        }
    }
}
