/*
 * Shows a child fragment in a dialog whose sheet slides in from one side. onCreateDialog resolves
 * gravity into isLeftSide and creates the SideSheetBehavior, and onCreateView depends on both when
 * it attaches the behavior and styles the sheet. onViewCreated then hosts contentFragment in the
 * content layout. When the behavior reports state 5, the dialog is cancelled, and onStart moves a
 * state-5 behavior back to 3.
 */
package com.bytedance.tux.sheet.sidesheet

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.use
import androidx.fragment.app.Fragment

import com.bytedance.tux.R
import com.bytedance.tux.sheet.BaseSheet
import com.bytedance.tux.util.getScreenWidth
import com.bytedance.tux.util.TuxViewSpacing.isRtl
import com.bytedance.tux.widget.RadiusLayout
import com.bytedance.tux.widget.ScrollableContentWithNavBarLayout
import com.bytedance.tux.widget.WindowInsetsFrameLayout

class TuxSideSheet : AppCompatDialogFragment() {

    private var themeResId: Int? = null

    private var contentFragment: Fragment? = null

    private var sheetWidth: Int? = null
    private var isLeftSide = false

    private var behavior: SideSheetBehavior<View>? = null

    /**
     * This is cleared in onDestroyView so cached views don't outlive the fragment's view
     * hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private var navBarEnabled = true
    private var dismissOnClick = true

    /**
     * RIGHT or END equals Gravity.END, because END already includes the RIGHT bits. The default
     * therefore takes the END branch below, and the sheet is on the left only in RTL.
     */
    private var gravity: Int = Gravity.RIGHT or Gravity.END

    private var behaviorEnabled = true

    private fun ignoreViewClick(view: View) {
        // consumes clicks on the sheet so they don't reach the outside area
    }

    private fun dismissSheet(view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The optional theme overlay also affects the RTL check, since that check reads the
        // wrapped context.
        val context = themeResId?.let {
            ContextThemeWrapper(requireContext(), it)
        } ?: requireContext()
        // LEFT and RIGHT fix the side outright, while START and END follow the layout direction.
        // Any other value, including combined flags that aren't exactly END, falls back to the
        // right side.
        isLeftSide = when (gravity) {
            Gravity.LEFT -> {
                true
            }
            Gravity.RIGHT -> {
                false
            }
            Gravity.START -> {
                !isRtl(context)
            }
            Gravity.END -> {
                isRtl(context)
            }
            else -> {
                false
            }
        }
        behavior = SideSheetBehavior(leftSide = isLeftSide)

        // DialogFragment builds the dialog before it inflates the view, so behavior and isLeftSide
        // are already set when onCreateView runs.
        return TuxSideSheetDialog(context, isLeftSide)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.tux_side_sheet_fragment, container, false)

        val context = inflater.context
        // The background color comes from the TuxSheetStyle theme attribute and falls back to 0
        // when the attribute is unset.
        val sheetBg = context.obtainStyledAttributes(
            null,
            R.styleable.TuxSheet,
            R.attr.TuxSheetStyle,
            0
        ).use { ta ->
            ta.getColor(R.styleable.TuxSheet_sheetBackgroundColor, 0)
        }

        val sheetLayout = root.requireViewById<RadiusLayout>(R.id.side_sheet_layout).apply {
            setBackgroundColor(sheetBg)

            layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).also { lp ->
                sheetWidth?.also {
                    // An explicit width is capped at the screen width; when it is null, the
                    // layout's own width is kept.
                    lp.width = it.coerceAtMost(context.getScreenWidth())
                }
                lp.gravity = gravity
            }
        }.also { sheetLayout ->
            val defaultRadius = BaseSheet.cornerRadius
            // Left and right sheets get mirrored patterns of BaseSheet.cornerRadius, with two
            // corners left square.
            if (isLeftSide) {
                sheetLayout.setRadius(0F, defaultRadius, defaultRadius, 0F)
            } else {
                sheetLayout.setRadius(defaultRadius, 0F, 0F, defaultRadius)
            }
        }

        // When this is disabled, the sheet has no behavior and no state callback, so it can't be
        // dragged closed.
        if (behaviorEnabled) {
            (sheetLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
            behavior?.setCallback(object : SideSheetCallback() {

                override fun onSlide(sheet: View, slideOffset: Float) {}

                override fun onStateChanged(sheet: View, newState: Int) {
                    // Reaching state 5 cancels the dialog, so the dialog closes once the sheet
                    // reaches that state.
                    if (newState == 5) {
                        dialog?.cancel()
                    }
                }
            })
        }

        root.requireViewById<View>(R.id.side_sheet_touch_outside_area).apply {
            if (dismissOnClick) {
                setOnClickListener(this@TuxSideSheet::dismissSheet)
                // Setting a listener on the sheet makes it clickable, so taps on it are consumed.
                // Without this, they would fall through to the outside area and dismiss the sheet.
                sheetLayout.setOnClickListener(this@TuxSideSheet::ignoreViewClick)
            }
        }

        val contentFrameLayout = root.requireViewById<WindowInsetsFrameLayout>(R.id.sheet_content_frame)
        // Insets are dropped on the side that faces the screen's interior: right for a left sheet,
        // left for a right sheet.
        if (isLeftSide) {
            contentFrameLayout.setRemoveRightInsets(true)
        } else {
            contentFrameLayout.setRemoveLeftInsets(true)
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        // This moves a sheet left in state 5 back to state 3 when the fragment starts again.
        if (behavior?.state == 5) {
            behavior?.state = 3
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contentLayout =
            view.requireViewById<ScrollableContentWithNavBarLayout>(
                R.id.side_sheet_content_layout
            )
        // The nav bar setup runs before the content fragment is attached to childFragmentManager.
        contentLayout.setup(navBarEnabled = navBarEnabled)
        contentLayout.showFragment(childFragmentManager, contentFragment)
    }
}
