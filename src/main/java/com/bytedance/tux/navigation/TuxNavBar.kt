package com.bytedance.tux.navigation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bytedance.tux.navigation.action.NavAction
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

/**
 * The design system's navigation bar: start actions, a centred title and end actions, with an
 * optional divider below. [setNavActions] lays it out from a [NavBarBuilder].
 */
class TuxNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val startContainer = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }

    private val titleContainer = FrameLayout(context)

    private val endContainer = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }

    private val divider = View(context).apply {
        setBackgroundColor(0x1F000000)
        visibility = View.GONE
    }

    private val actionViews = mutableListOf<View>()

    init {
        val padding = 12.dpToPx().roundToInt()
        setPadding(padding, 0, padding, 0)
        minimumHeight = 44.dpToPx().roundToInt()
        addView(titleContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(startContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(endContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM))
    }

    fun setNavActions(builder: NavBarBuilder) {
        actionViews.clear()
        startContainer.removeAllViews()
        titleContainer.removeAllViews()
        endContainer.removeAllViews()
        builder.startActions.forEach { add(startContainer, it) }
        builder.titleAction?.let { add(titleContainer, it) }
        builder.endActions.forEach { add(endContainer, it) }
        divider.visibility = if (builder.dividerVisible) View.VISIBLE else View.GONE
    }

    private fun add(container: android.view.ViewGroup, action: NavAction) {
        val view = action.createView(context)
        actionViews += view
        container.addView(view)
    }

    /**
     * The views of the actions laid out last, start actions first, then the title, then the end.
     */
    fun getActionView(index: Int): View? = actionViews.getOrNull(index)

    /** The view of the action laid out last with this tag. */
    fun getActionView(tag: Any): View? = actionViews.firstOrNull { it.tag == tag }

    /** Runs [block] on the view of the action with this tag, when there is one. */
    fun findAction(tag: Any, block: (View) -> Unit) {
        getActionView(tag)?.let(block)
    }

    /** Puts [action] in the title's place. */
    fun updateCenterAction(action: NavAction) {
        titleContainer.getChildAt(0)?.let { actionViews.remove(it) }
        titleContainer.removeAllViews()
        val view = action.createView(context)
        actionViews.add(startContainer.childCount, view)
        titleContainer.addView(view)
    }

    private var hideInLandscape = false

    /** From now on the bar hides while the screen is in landscape and shows again in portrait. */
    fun autoHideWhenOrientationChanged() {
        hideInLandscape = true
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (hideInLandscape) {
            visibility = if (newConfig?.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE
        }
    }

    fun setNavBackground(color: Int) {
        setBackgroundColor(if (color == 0) Color.TRANSPARENT else color)
    }

    /**
     * What the bar shows: start actions, a title and end actions.
     */
    class NavBarBuilder {
        val startActions = mutableListOf<NavAction>()
        var titleAction: NavAction? = null
            private set
        val endActions = mutableListOf<NavAction>()
        var dividerVisible = false
            private set

        fun setStartActions(vararg actions: NavAction): NavBarBuilder {
            startActions.clear()
            startActions.addAll(actions)
            return this
        }

        /** The builder form of [setStartActions], for one action or an array of them. */
        fun startActions(vararg actions: NavAction): NavBarBuilder = setStartActions(*actions)

        @JvmName("startActionsOf")
        fun startActions(actions: Array<NavAction>): NavBarBuilder = setStartActions(*actions)

        fun title(action: NavAction): NavBarBuilder {
            titleAction = action
            return this
        }

        fun setEndActions(vararg actions: NavAction): NavBarBuilder {
            endActions.clear()
            endActions.addAll(actions)
            return this
        }

        fun setDividerVisible(visible: Boolean): NavBarBuilder {
            dividerVisible = visible
            return this
        }

        /** The nav bar's style variant, 0 the default. */
        var navStyle = 0
            private set

        fun style(style: Int): NavBarBuilder {
            navStyle = style
            return this
        }
    }
}
