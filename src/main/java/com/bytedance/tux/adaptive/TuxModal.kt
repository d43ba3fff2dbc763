/*
 * Shows a content fragment in a dialog, inside a rounded card held by a TuxAdaptiveContainer that
 * uses TabletStrategy. Options live in plain fields and are read while the dialog and view are
 * built. onCreateDialog applies theme, cancelability and dim. onCreateView styles the card from
 * the theme and sets up tap-to-close. onViewCreated places the content fragment through the child
 * fragment manager.
 */
package com.bytedance.tux.adaptive

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import com.bytedance.tux.R
import com.bytedance.tux.adaptive.strategy.TabletStrategy
import com.bytedance.tux.widget.RadiusLayout
import com.bytedance.tux.widget.ScrollableContentWithNavBarLayout

class TuxModal : AppCompatDialogFragment() {

    // Set by the caller before show: the content and the options.
    @JvmField var themeResId: Int? = null
    @JvmField var dimAmount: Float? = null
    @JvmField var contentFragment: Fragment? = null
    @JvmField var cancelable = true
    @JvmField var scrollable = true
    @JvmField var closeOnClickEnabled = true
    @JvmField
    val childViews = mutableMapOf<Int, View>()

    fun clearChildViews() {
        childViews.clear()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Copied to a local so the null check allows a smart cast on the mutable property; with no
        // theme the fragment's own context is used.
        val realThemeResId = this.themeResId
        val context = if (realThemeResId != null) {
            ContextThemeWrapper(requireContext(), realThemeResId)
        } else {
            requireContext()
        }
        return AdaptiveDialog(context, cancelable, dimAmount)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tux_modal, container, false)

        // With no AttributeSet, values come only from the style that TuxModalStyle names in the
        // inflater's theme; a missing value falls back to 0, meaning a transparent color and
        // square corners.
        val typedArray = inflater.context.obtainStyledAttributes(
            null,
            R.styleable.TuxModal,
            R.attr.TuxModalStyle,
            0
        )
        val backgroundColor = typedArray.getColor(
            R.styleable.TuxModal_backgroundColor,
            0
        )
        val backgroundCornerRadius = typedArray.getDimensionPixelSize(
            R.styleable.TuxModal_cornerRadius,
            0
        )
        // Both values are read before recycling, since a TypedArray must not be used afterwards.
        typedArray.recycle()

        // requireViewById throws if the layout lacks this id. Setting constraints also requests a
        // fresh layout.
        val rootLayout = view.requireViewById<TuxAdaptiveContainer>(R.id.container)
        rootLayout.constraints = TabletStrategy()

        val cardLayout = view.requireViewById<RadiusLayout>(R.id.card)
        cardLayout.setBackgroundColor(backgroundColor)
        cardLayout.setRadius(backgroundCornerRadius.toFloat())
        // When disabled, no listener is set on either view, so tapping the backdrop does not close
        // the modal.
        if (closeOnClickEnabled) {
            val modal = this
            rootLayout.setOnClickListener { onContainerClick(modal, it) }
            cardLayout.setOnClickListener { ignoreClick(it) }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the map keeps no views from the destroyed hierarchy.
        clearChildViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scrollContentLayout = view.requireViewById<ScrollableContentWithNavBarLayout>(
            R.id.content
        )
        scrollContentLayout.setup(scrollable = scrollable)
        // Using childFragmentManager ties the content fragment's lifecycle to this modal.
        scrollContentLayout.showFragment(childFragmentManager, contentFragment)
    }

    companion object {
        private fun onContainerClick(modal: TuxModal, view: View) {
            modal.dismiss()
        }

        // Consumes clicks on the card so they do not reach the container and dismiss the modal.
        private fun ignoreClick(view: View) {
        }
    }
}
