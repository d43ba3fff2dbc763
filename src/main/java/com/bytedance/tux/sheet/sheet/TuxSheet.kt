/*
 * A bottom sheet whose content is set through Builder as either a view or a fragment. onCreateView
 * returns the view, or, for a fragment, an empty container with a generated id. onViewCreated then
 * puts the fragment into that container through the child fragment manager. The companion
 * functions walk up from any fragment to the nearest enclosing BaseSheet, then dismiss, hide or
 * reshow its dialog.
 */
package com.bytedance.tux.sheet.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bytedance.tux.sheet.BaseSheet
import com.bytedance.tux.sheet.SheetEvent

/**
 * A bottom sheet that shows a view or a fragment, made by its [Builder].
 */
class TuxSheet : BaseSheet() {

    private var contentView: View? = null

    private var contentFragment: Fragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A set view wins over a fragment. It is taken from any old parent first, because a view
        // can have only one parent and the sheet's view may be created more than once.
        contentView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            return view
        }
        if (contentFragment == null) return null
        return FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = contentFragment
        // The isAdded check keeps the fragment from being added twice when the view is created
        // again; a view without an id has no container to target.
        if (fragment != null && !fragment.isAdded && view.id != View.NO_ID) {
            childFragmentManager.beginTransaction().replace(view.id, fragment).commitNowAllowingStateLoss()
        }
    }

    class Builder {
        private val sheet = TuxSheet()

        fun setView(view: View): Builder {
            sheet.contentView = view
            return this
        }

        fun setFragment(fragment: Fragment): Builder {
            sheet.contentFragment = fragment
            return this
        }

        fun build(): TuxSheet = sheet
    }

    companion object {
        /**
         * Dismisses the sheet that shows [fragment], if there is one.
         */
        @JvmStatic
        fun dismiss(fragment: Fragment) {
            sheetOf(fragment)?.dismissAllowingStateLoss()
        }

        /**
         * Hides the sheet that shows [fragment]; a [SheetEvent.Dismiss] dismisses it.
         */
        @JvmStatic
        fun hide(fragment: Fragment, event: SheetEvent) {
            val sheet = sheetOf(fragment) ?: return
            // Any other event only hides the dialog, so show() can bring it back.
            if (event === SheetEvent.Dismiss) sheet.dismissAllowingStateLoss() else sheet.dialog?.hide()
        }

        /**
         * Shows again the sheet that shows [fragment] when it is hidden.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun show(fragment: Fragment, event: SheetEvent) {
            sheetOf(fragment)?.dialog?.takeIf { !it.isShowing }?.show()
        }

        private fun sheetOf(fragment: Fragment): BaseSheet? {
            var parent: Fragment? = fragment
            // The fragment itself counts; the result is null when no ancestor is a BaseSheet.
            while (parent != null && parent !is BaseSheet) parent = parent.parentFragment
            return parent as? BaseSheet
        }
    }
}
