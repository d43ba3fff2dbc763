/*
 * Builds an intro bottom sheet from an IntroSheetBuilder. onCreateView reads themed style
 * attributes into fields, inflates the layout, and then fills in the header image, an auto-sized
 * title, an optional subtitle, a body of typed items, a close action in the nav bar and the action
 * buttons. The item creators and binders read those cached fields, so their colors and styles are
 * right only after the attributes are read. A button click hands its action an IntroSheetState
 * that carries contentUpdater, which clears actionContainer and rebinds the buttons from the
 * builder. Layout and scroll listeners toggle the bottom divider, the trailing spacer height and
 * the close icon's background.
 */
package com.bytedance.tux.sheet.intro

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Layout
import android.text.TextPaint
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.bytedance.tux.R
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.dialog.internal.TuxDialogBorderlessButton
import com.bytedance.tux.drawable.GradientBuilder
import com.bytedance.tux.drawable.IconDrawable
import com.bytedance.tux.drawable.TuxDrawableBuilder
import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxTextLayoutView
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.IconNavAction
import com.bytedance.tux.navigation.action.NavAction
import com.bytedance.tux.sheet.SheetEvent
import com.bytedance.tux.sheet.intro.model.CheckItem
import com.bytedance.tux.sheet.intro.model.IntroItem
import com.bytedance.tux.sheet.intro.model.LabelItem
import com.bytedance.tux.sheet.intro.model.ToggleItem
import com.bytedance.tux.sheet.sheet.TuxSheet
import com.bytedance.tux.text.TuxLinkMovement
import com.bytedance.tux.measure.TextLayoutBuilder
import com.bytedance.tux.util.buildStaticLayout
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.util.getScreenWidth
import com.bytedance.tux.util.resetSpacing
import com.bytedance.tux.util.resolveAutoDarkTheme
import com.bytedance.tux.util.setSpacing
import com.bytedance.tux.util.tintDrawable
import com.bytedance.tux.widget.AutoDarkDetectView
import kotlin.math.roundToInt

class TuxIntroFragment : Fragment() {

    /**
     * Must be set before onCreateView runs. It is read there, and later by the click handlers and
     * by contentUpdater.
     */
    var builder: IntroSheetBuilder? = null
    /**
     * This field and the ones below it, down to secondaryTextColor, are filled from style
     * attributes in onCreateView. They are 0 until then, and stay 0 for any attribute the theme
     * leaves unset.
     */
    private var titleStyle: Int = 0
    private var itemTextStyle: Int = 0
    private var subtitleStyle: Int = 0
    private var textColor: Int = 0
    private var secondaryColor: Int = 0
    private var dividerColor: Int = 0
    private var stepColor: Int = 0
    private var stepActiveColor: Int = 0
    private var stepDoneColor: Int = 0
    private var checkColor: Int = 0
    private var checkOffColor: Int = 0
    private var checkIconRes: Int = 0
    private var buttonSize: Int = 0
    private var primaryVariant: Int = 0
    private var secondaryVariant: Int = 0
    private var secondaryTextColor: Int = 0

    /** Bottom action container — rebuilt by the state-mutation updater. */
    private var actionContainer: LinearLayout? = null

    /** Background drawable for scroll-based nav background. */
    private var navBackground: Drawable? = null
    /** Icon drawable for theme-aware tinting of toolbar icon. */
    private var iconDrawable: IconDrawable? = null

    /**
     * Rebuild handler for IntroSheetState: replaces the primary and secondary actions
     * and rebuilds the action area.
     */
    private val contentUpdater: (CharSequence?, ((IntroSheetState) -> Unit)?, CharSequence?, ((IntroSheetState) -> Unit)?) -> Unit = { primaryText, primaryAction, secondaryText, secondaryAction ->
        val container = actionContainer
        container?.removeAllViews()
        builder?.let { b ->
            b.setPrimaryAction(primaryText, primaryAction)
            // The new texts and actions are written to the builder first, because bindActions
            // reads texts and actions from the builder rather than from these parameters.
            b.setSecondaryAction(secondaryText, secondaryAction)
            // Reads the field again. If onCreateView never bound a builder, actionContainer is
            // null and bindActions returns at once.
            bindActions(actionContainer, b)
        }
    }

    // ---- Item creators -------------------------------------------------

    private fun createBenefitItemView(context: Context, item: IntroItem, isFirst: Boolean): View {
        // The row is inflated with no parent, so the first row has no layoutParams and gets the
        // container's defaults when it is added.
        val view = View.inflate(context, R.layout.h, null)

        val iconView = view.findViewById<TuxIconView>(R.id.u)!!
        iconView.setTintColor(textColor)
        iconView.setIconRes(item.order)

        // Null and empty titles both count as no title. hasTitle also picks the 24dp or 16dp gap
        // used further down.
        val hasTitle = item.title?.isNotEmpty() == true
        if (hasTitle) {
            val tv = view.findViewById<TuxTextView>(R.id.w)!!
            tv.setTextStyle(titleStyle)
            tv.setTextColor(textColor)
            tv.text = item.title
            tv.visibility = View.VISIBLE
            tv.movementMethod = TuxLinkMovement

            // With a title present, the subtitle gets 6dp of top spacing to separate it from the
            // title.
            val subtitle = view.findViewById<TuxTextView>(R.id.v)!!
            subtitle.setSpacing(
                top = dpToPx(6).roundToInt()
            )
        } else {
            view.findViewById<TuxTextView>(R.id.w)!!.visibility = View.GONE
            view.findViewById<TuxTextView>(R.id.v)!!.apply {
                // Without a title, the subtitle keeps a minimum height of 24dp and no margins.
                minHeight = dpToPx(24).roundToInt()
                resetSpacing()
            }
        }

        // Looked up again because the subtitle is styled and filled the same way in both branches;
        // only its spacing differed.
        val subtitle = view.findViewById<TuxTextView>(R.id.v)!!
        subtitle.setTextStyle(subtitleStyle)
        subtitle.setTextColor(textColor)
        subtitle.text = item.subtitle
        subtitle.movementMethod = TuxLinkMovement

        // The first row gets no top margin, so the body container's own top spacing sets that gap.
        // For example, two titled rows sit 24dp apart and two untitled rows sit 16dp apart.
        if (!isFirst) {
            view.layoutParams = matchWrapParams().apply {
                topMargin = dpToPx(if (hasTitle) 24 else 16).roundToInt()
            }
        }
        return view
    }

    private fun createBulletItemView(context: Context, item: ToggleItem, isFirst: Boolean): View {
        val view = View.inflate(context, R.layout.i, null)
        val dot = view.findViewById<ImageView>(R.id.C)!!
        // item.enabled only decides whether the dot is drawn. The dot is a 4x4dp square with 2dp
        // corners, which renders as a circle in the text color.
        if (item.enabled) {
            dot.setImageDrawable(
                GradientBuilder().apply {
                    solidColor = textColor
                    cornerRadius = dpToPx(2)
                    width = dpToPx(4).roundToInt()
                    height = dpToPx(4).roundToInt()
                }.build(context)
            )
            dot.visibility = View.VISIBLE
        } else {
            // GONE removes the dot from layout instead of leaving an empty slot.
            dot.visibility = View.GONE
        }
        val tv = view.findViewById<TuxTextView>(R.id.D)!!
        tv.setTextStyle(subtitleStyle)
        tv.setTextColor(textColor)
        tv.text = item.text
        tv.resetSpacing()
        tv.movementMethod = TuxLinkMovement
        // Bullet rows after the first sit 10dp apart.
        if (!isFirst) {
            view.layoutParams = matchWrapParams().apply {
                topMargin = dpToPx(10).roundToInt()
            }
        }
        return view
    }

    private fun createCheckListView(context: Context, item: CheckItem, isFirst: Boolean): View {
        val view = View.inflate(context, R.layout.j, null)
        val checkView = view.findViewById<ImageView>(R.id.I)!!

        // A selected item gets a 20x20dp icon drawable in checkColor. An unselected item gets an
        // 8x3dp bar with 0.42dp corners in checkOffColor.
        val drawable = if (item.selected) TuxDrawableBuilder().apply {
            size = checkIconRes
            color = checkColor
            width = dpToPx(20).roundToInt()
            height = dpToPx(20).roundToInt()
        }.build(context) else GradientBuilder().apply {
            solidColor = checkOffColor
            cornerRadius = dpToPx(0.42)
            width = dpToPx(8).roundToInt()
            height = dpToPx(3).roundToInt()
        }.build(context)
        checkView.setImageDrawable(drawable)

        val tv = view.findViewById<TuxTextView>(R.id.J)!!
        tv.setTextStyle(itemTextStyle)
        // An unselected caption is also dimmed to checkOffColor, matching its bar marker.
        tv.setTextColor(if (item.selected) textColor else checkOffColor)
        tv.text = item.caption
        tv.resetSpacing()
        tv.movementMethod = TuxLinkMovement
        if (!isFirst) {
            view.layoutParams = matchWrapParams().apply {
                topMargin = dpToPx(16).roundToInt()
            }
        }
        return view
    }

    private fun createStepView(context: Context, item: LabelItem, isFirst: Boolean, isLast: Boolean, compact: Boolean): View {
        val view = View.inflate(context, R.layout.l, null)
        // compact is the dimmed flag passed through addItems. It shrinks the gap between steps
        // from 32dp to 24dp.
        val titleSpacing = if (compact) 24 else 32
        // Connector line above the step dot
        val topLine = view.findViewById<View>(R.id.bs)!!
        // INVISIBLE keeps the first step's top-line space in layout while drawing no connector.
        // The last bottom line uses GONE instead.
        if (isFirst) {
            topLine.visibility = View.INVISIBLE
        } else {
            topLine.visibility = View.VISIBLE
            topLine.setBackgroundColor(dividerColor)
            topLine.layoutParams = topLine.layoutParams.also {
                // The connector height is the step gap plus 4dp: 36dp normally, 28dp when compact.
                it.height = dpToPx(titleSpacing + 4).roundToInt()
            }
        }

        val dot = view.findViewById<ImageView>(R.id.bp)!!
        dot.setImageDrawable(
            GradientBuilder().apply {
                // Badge 1 selects the active color and 2 selects the done color. Any other value,
                // including 0, uses the plain step color.
                solidColor = when (item.badge) {
                    1 -> stepActiveColor
                    2 -> stepDoneColor
                    else -> stepColor
                }
                // A 4dp radius on an 8dp square draws a circle.
                cornerRadius = dpToPx(4)
                width = dpToPx(8).roundToInt()
                height = dpToPx(8).roundToInt()
            }.build(context)
        )

        val bottomLine = view.findViewById<View>(R.id.bo)!!
        // The last step has no line below its dot, and GONE drops that line from layout.
        if (isLast) {
            bottomLine.visibility = View.GONE
        } else {
            bottomLine.visibility = View.VISIBLE
            bottomLine.setBackgroundColor(dividerColor)
        }

        val title = view.findViewById<TuxTextView>(R.id.br)!!
        title.setTextStyle(itemTextStyle)
        title.setTextColor(textColor)
        title.text = item.title
        // The first step's title gets no extra top spacing, so the list starts flush with the body
        // container's own spacing.
        if (!isFirst) {
            title.setSpacing(
                top = dpToPx(titleSpacing).roundToInt()
            )
        }
        title.movementMethod = TuxLinkMovement

        val subtitle = view.findViewById<TuxTextView>(R.id.bq)!!
        subtitle.setTextStyle(subtitleStyle)
        subtitle.setTextColor(textColor)
        subtitle.text = item.subtitle
        subtitle.resetSpacing()
        subtitle.movementMethod = TuxLinkMovement

        return view
    }

    /**
     * Plain CharSequence items become centered text views in the subtitle style. They get explicit
     * match-width params but no top margin, unlike the other item rows.
     */
    private fun createTextView(context: Context, text: CharSequence): View {
        val tv = TuxTextView(context)
        tv.setTextStyle(subtitleStyle)
        tv.setTextColor(textColor)
        tv.gravity = Gravity.CENTER
        tv.text = text
        tv.layoutParams = matchWrapParams()
        tv.movementMethod = TuxLinkMovement
        return tv
    }

    // ---- Binding -------------------------------------------------------

    /** Loads the header image and applies the spacing of the builder's style. */
    private fun styleImage(iv: ImageView, b: IntroSheetBuilder) {
        // bindImage runs first. The isGone check in onCreateView reads whatever visibility the
        // image has after this method returns.
        bindImage(b, iv)
        // Style values outside 0 to 3 make no spacing change here. The dimmed check below still
        // applies.
        when (b.style) {
            0 -> {
                iv.adjustViewBounds = true
                iv.setSpacing(
                    bottom = dpToPx(24).roundToInt()
                )
            }
            1 -> {
                iv.adjustViewBounds = true
                iv.setSpacing(
                    top = dpToPx(36).roundToInt(),
                    bottom = dpToPx(16).roundToInt()
                )
            }
            2 -> {
                iv.setSpacing(
                    top = dpToPx(36).roundToInt(),
                    bottom = dpToPx(16).roundToInt()
                )
            }
            3 -> {  // 52dp icon
                iv.layoutParams = iv.layoutParams.also {
                    it.height = dpToPx(52).roundToInt()
                    it.width = dpToPx(52).roundToInt()
                }
                iv.setSpacing(
                    top = dpToPx(40).roundToInt(),
                    bottom = dpToPx(12).roundToInt()
                )
            }
        }
        // This runs after the style branch, so for a non-dimmed sheet 108dp top and 20dp bottom
        // spacing are set last, whatever the style. The 52dp size from style 3 is kept.
        if (!b.dimmed) {
            iv.setSpacing(
                top = dpToPx(108).roundToInt(),
                bottom = dpToPx(20).roundToInt()
            )
        }
    }

    private fun bindActions(container: LinearLayout?, b: IntroSheetBuilder) {
        // With no container there is nothing to bind, which happens when contentUpdater runs
        // before onCreateView stored one.
        if (container == null) return
        val context = container.context
        // This button becomes the primary one in most layouts, or the single button when only a
        // secondary text exists. With neither text set, it is never added.
        val button = TuxButton(context)
        button.setButtonSize(buttonSize)

        val primaryText = b.primaryText
        val secondaryText = b.secondaryText

        // Two buttons side by side only when both texts fit on one line and the sheet is not draggable.
        if (primaryText?.isNotEmpty() == true && secondaryText?.isNotEmpty() == true) {
            // The content width is the screen width minus 72dp. At 1080px and density 3 that is
            // 864px; half is 432px, minus 4 × 24px gives buttonW = 336px.
            val contentW = context.getScreenWidth() - dpToPx(72).roundToInt()
            val buttonW = contentW / 2 - dpToPx(8f).roundToInt() * 4
            val paint = android.text.TextPaint()
            val pLayout = button.buildStaticLayout(primaryText, paint, buttonW)
            val sLayout = button.buildStaticLayout(secondaryText, paint, buttonW)
            // Both labels must fit on one line at buttonW, and the sheet must not be draggable. If
            // either label wraps, both buttons move into the vertical layout.
            val dual = pLayout.lineCount <= 1 && sLayout.lineCount <= 1 && !b.draggable
            if (dual) {
                container.orientation = LinearLayout.HORIZONTAL
                button.setButtonVariant(primaryVariant)
                button.setText(primaryText)
                // Secondary button
                val secondary = TuxButton(context).apply {
                    setButtonVariant(secondaryVariant)
                    setButtonSize(buttonSize)
                    setText(secondaryText)
                }
                // The secondary button is added before the 8dp spacer and the primary, so in
                // left-to-right layout it sits on the left. Equal weights give the two buttons
                // equal widths.
                container.addView(secondary, matchWrapParams().apply { weight = 1f })
                container.addView(android.widget.FrameLayout(context), LinearLayout.LayoutParams(dpToPx(8).roundToInt(), LinearLayout.LayoutParams.WRAP_CONTENT))
                container.addView(button, matchWrapParams().apply { weight = 1f })
                container.setSpacing(bottom = dpToPx(28).roundToInt())
                bindButtonClick(button, b.primaryAction)
                bindButtonClick(secondary, b.secondaryAction)
            } else {
                // Vertical layout: primary button, borderless secondary button below
                container.orientation = LinearLayout.VERTICAL
                button.setButtonVariant(primaryVariant)
                button.setText(primaryText)
                container.addView(button, matchWrapParams())
                val secondary = TuxDialogBorderlessButton(context).apply {
                    setButtonVariant(secondaryVariant)
                    setButtonSize(buttonSize)
                    setTextColor(secondaryTextColor)
                    setText(secondaryText)
                }
                // The borderless secondary sits 6dp below the primary.
                container.addView(secondary, matchWrapParams().apply { topMargin = dpToPx(6).roundToInt() })
                // The vertical stack uses 16dp of bottom spacing, while every other branch uses
                // 28dp.
                container.setSpacing(bottom = dpToPx(16).roundToInt())
                bindButtonClick(button, b.primaryAction)
                bindButtonClick(secondary, b.secondaryAction)
            }
        } else if (primaryText?.isNotEmpty() == true) {
            button.setButtonVariant(primaryVariant)
            button.setText(primaryText)
            container.addView(button, matchWrapParams())
            container.setSpacing(bottom = dpToPx(28).roundToInt())
            bindButtonClick(button, b.primaryAction)
        } else if (secondaryText?.isNotEmpty() == true) {
            button.setButtonVariant(secondaryVariant)
            button.setText(secondaryText)
            container.addView(button, matchWrapParams())
            container.setSpacing(bottom = dpToPx(28).roundToInt())
            bindButtonClick(button, b.secondaryAction)
        } else {
            // INVISIBLE keeps the container's space in layout even though no button is added. Any
            // later rebuild by contentUpdater leaves this visibility as it is.
            container.visibility = View.INVISIBLE
            container.setSpacing(bottom = dpToPx(28).roundToInt())
        }
    }

    private fun bindButtonClick(button: TuxButton, action: ((IntroSheetState) -> Unit)?) {
        // A null action means no listener is set, so a click on that button does nothing.
        action ?: return
        button.setOnClickListener {
            // A fresh state is built on every click, so nothing set by one click carries over to
            // the next. setOnClick hands contentUpdater to the state.
            val state = IntroSheetState().apply {
                setButton(button)
                setOnClick(contentUpdater)
            }
            action(state)
            // visible is read only after the action returns, so the action decides through the
            // state whether TuxSheet.show is called with IntroSheetMode.
            if (state.visible) {
                TuxSheet.show(this@TuxIntroFragment,
                    IntroSheetMode
                )
            }
        }
    }

    private fun bindTitle(titleView: TuxTextLayoutView, title: CharSequence?, titleFontStyle: Int, color: Int) {
        // A null title leaves titleView's layout as it was, while an empty title is still laid
        // out.
        if (title == null) return
        // The maximum width is the screen width minus 64dp; for example, 1080px at density 3 gives
        // 888px.
        val builder = TextLayoutBuilder()
            .setMaxWidth(titleView.context.getScreenWidth() - dpToPx(64).roundToInt())
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setText(title)
            .setFontStyle(titleFontStyle)
            .setTextColor(color)
        // The auto-size steps come from buildAutoSizeSteps on this same builder, so they share its
        // text, width and font style.
        titleView.textLayout = builder.buildWithAutoSize(
            relativeRatio = 0.5f,
            autoSizeSteps = with(TextLayoutBuilder) { builder.buildAutoSizeSteps() }
        )
    }

    /**
     * Cancel button behavior:
     * - When cancelable is true, show the close action
     * - Dimmed: icon over a background that starts transparent; the click hides the sheet
     * - Otherwise: plain icon; the click finishes the activity
     */
    private fun bindNavBar(bar: TuxNavBar, b: IntroSheetBuilder, iconRes: Int, backgroundColor: Int) {
        // When cancelable is false, the whole nav bar is hidden and no action is set.
        if (b.cancelable) {
            val size = dpToPx(24).roundToInt()
            bar.setNavBackground(0)
            // The lambda checks b.dimmed at click time, not when it is created. If the fragment is
            // detached, activity is null and finish is skipped.
            val clickAction: () -> Unit = {
                if (b.dimmed) {
                    TuxSheet.hide(this, SheetEvent.Dismiss)
                } else {
                    activity?.finish()
                }
            }
            bar.setNavActions(
                if (b.dimmed) {
                    // Background starts transparent and is shown on scroll
                    val background = GradientBuilder().apply {
                        solidColor = backgroundColor
                        // A corner radius of half the 24dp size turns the background into a
                        // circle.
                        cornerRadius = size / 2f
                        width = size
                        height = size
                    }.build(bar.context).apply { alpha = 0 }
                    // Only this dimmed branch fills navBackground and iconDrawable, so scroll
                    // fading and dark-theme re-tinting reach the close icon only on dimmed sheets.
                    navBackground = background
                    val icon = TuxDrawableBuilder().apply {
                        this.size = iconRes
                        color = textColor
                        width = size
                        height = size
                    }.build(bar.context)
                    iconDrawable = icon
                    TuxNavBar.NavBarBuilder().setStartActions(
                        *arrayOf<NavAction>(
                            IconNavAction().setIconTint {
                                it.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                it.setImageDrawable(tintDrawable(icon, background))
                            }.setOnClick(clickAction)
                        )
                    )
                } else {
                    TuxNavBar.NavBarBuilder().setStartActions(
                        *arrayOf<NavAction>(
                            IconNavAction().setIcon(iconRes).setOnClick(clickAction)
                        )
                    )
                }
            )
            bar.visibility = View.VISIBLE
        } else {
            bar.visibility = View.GONE
        }
    }

    /** Re-tints the close icon for the detected dark or light background. */
    private fun applyDarkTheme(isDark: Boolean) {
        // Returns early when the fragment is not attached to a context.
        val context = context ?: return
        val themeResId = resolveAutoDarkTheme(context, isDark)
        val wrapped = ContextThemeWrapper(context, themeResId)
        // Reads the same text-color attribute as onCreateView, but under the theme resolved for
        // isDark. The color falls back to 0 if the attribute is unset.
        val ta = wrapped.obtainStyledAttributes(null, R.styleable.ez, R.attr.TuxIntroStyle, 0)
        val newTextColor = ta.getColor(R.styleable.ez_eJ, 0)
        ta.recycle()
        // Only the close icon changes. Item texts and the cached textColor keep their colors from
        // onCreateView, and when iconDrawable is null this line does nothing.
        iconDrawable?.setTintColor(newTextColor)
    }

    /** Returns true if any plain text item was added. */

    private fun addItems(container: LinearLayout, items: List<*>, compact: Boolean): Boolean {
        // For an empty list, last is -1, so the loop never runs and false is returned.
        val last = items.size - 1
        var hasTextView = false
        // Indices count every element, including unsupported ones that yield no view. An unknown
        // first element therefore leaves the next row with a top margin.
        items.forEachIndexed { index, item ->
            val view = when (item) {
                is IntroItem -> createBenefitItemView(container.context, item, index == 0)
                is LabelItem -> createStepView(container.context, item, index == 0, index == last, compact)
                is CheckItem -> createCheckListView(container.context, item, index == 0)
                is ToggleItem -> createBulletItemView(container.context, item, index == 0)
                is CharSequence -> {
                    // Only CharSequence elements set this flag, and onCreateView uses it to choose
                    // the body's top spacing.
                    hasTextView = true
                    createTextView(container.context, item)
                }
                else -> null
            }
            if (view != null) container.addView(view)
        }
        return hasTextView
    }

    /**
     * Each call returns a new params object, so callers can set margins or weight without
     * affecting other views.
     */
    private fun matchWrapParams() = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    // ---- Lifecycle -------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // No view is created when the fragment is not attached to a context.
        val baseContext = context ?: return null

        // When builder.height is non-null, it is used as the theme resource for every styled read
        // and the inflation below.
        val context = builder?.height?.let { ContextThemeWrapper(baseContext, it) } ?: baseContext

        // Every style field is filled here, before any item creator or binder runs. Each missing
        // attribute falls back to 0.
        val attrs = context.obtainStyledAttributes(null, R.styleable.ez, R.attr.TuxIntroStyle, 0)
        val headerStyle = attrs.getInt(R.styleable.ez_eS, 0)
        itemTextStyle = attrs.getInt(R.styleable.ez_eK, 0)
        subtitleStyle = attrs.getInt(R.styleable.ez_eI, 0)
        textColor = attrs.getColor(R.styleable.ez_eJ, 0)
        titleStyle = attrs.getInt(R.styleable.ez_eB, 0)
        secondaryColor = attrs.getColor(R.styleable.ez_eA, 0)
        dividerColor = attrs.getColor(R.styleable.ez_eR, 0)
        stepColor = attrs.getColor(R.styleable.ez_eO, 0)
        stepActiveColor = attrs.getColor(R.styleable.ez_eP, 0)
        stepDoneColor = attrs.getColor(R.styleable.ez_eQ, 0)
        checkColor = attrs.getColor(R.styleable.ez_eE, 0)
        checkOffColor = attrs.getColor(R.styleable.ez_eD, 0)
        checkIconRes = attrs.getResourceId(R.styleable.ez_eF, 0)
        buttonSize = attrs.getInt(R.styleable.ez_eC, 0)
        primaryVariant = attrs.getInt(R.styleable.ez_eL, 0)
        secondaryVariant = attrs.getInt(R.styleable.ez_eN, 0)
        secondaryTextColor = attrs.getColor(R.styleable.ez_eM, 0)
        val resolvedBgColor = attrs.getColor(R.styleable.ez_eH, 0)
        val resolvedXIconRes = attrs.getResourceId(R.styleable.ez_eG, 0)
        attrs.recycle()

        // Cloning the inflater in the themed context makes the inflated views resolve the same
        // theme as the attributes read above.
        val themedInflater = inflater.cloneInContext(context)
        val root = themedInflater.inflate(R.layout.k, container, false)
        // Without a builder, the layout is returned unbound: no image, title, items, nav action or
        // buttons, and actionContainer stays null.
        val b = builder ?: return root

        val iv = root.findViewById<ImageView>(R.id.ak)!!
        styleImage(iv, b)

        val titleView = root.findViewById<TuxTextLayoutView>(R.id.ar)!!
        // Extra top spacing when the image is hidden
        if (iv.isGone) {
            // The 52dp title spacing applies only when the image is GONE; an INVISIBLE image still
            // counts as present.
            titleView.setSpacing(top = dpToPx(52).roundToInt())
        }
        // The sheet title uses headerStyle, while titleStyle is used only for benefit-item titles.
        bindTitle(titleView, b.title, headerStyle, textColor)

        val subtitle = root.findViewById<TuxTextView>(R.id.aq)!!
        // Dimmed sheets never show a subtitle, even when the builder has one.
        if (!b.dimmed && b.subtitle?.isNotEmpty() == true) {
            subtitle.isVisible = true
            subtitle.setTextStyle(subtitleStyle)
            subtitle.setTextColor(textColor)
            subtitle.text = b.subtitle
            subtitle.isVisible = true
        } else {
            subtitle.isVisible = false
        }

        val bodyContainer = root.findViewById<LinearLayout>(R.id.am)!!
        // Dimmed sheets pass compact = true, which tightens step spacing. hasSlot is true when at
        // least one plain text item was added.
        val hasSlot = addItems(bodyContainer, b.extras, b.dimmed)
        // With text items, the top spacing is 12dp dimmed or 32dp otherwise. Without them, it is
        // 16dp or 36dp.
        if (hasSlot) {
            bodyContainer.setSpacing(top = dpToPx(if (b.dimmed) 12 else 32).roundToInt())
        } else {
            bodyContainer.setSpacing(top = dpToPx(if (b.dimmed) 16 else 36).roundToInt())
        }
        // headerView is appended after all items, so it sits below them in the body.
        b.headerView?.let { bodyContainer.addView(it) }

        // Bottom spacing, enlarged when the content scrolls
        val vgExtra = android.widget.FrameLayout(context)
        // A 20dp trailing spacer at the end of the body; the layout listener may enlarge it.
        bodyContainer.addView(vgExtra, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(20).roundToInt()
        ))

        // Bottom divider, shown only when the content can scroll
        val bottomDivider = root.findViewById<View>(R.id.ap)!!
        bottomDivider.setBackgroundColor(dividerColor)
        val scrollView = root.findViewById<NestedScrollView>(R.id.ao)!!
        // OnLayoutChangeListener fires after layout is complete
        scrollView.addOnLayoutChangeListener(object : android.view.View.OnLayoutChangeListener {
            override fun onLayoutChange(v: android.view.View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself on its first call, so the check runs once against
                // the first layout. Later content changes do not toggle the divider again.
                scrollView.removeOnLayoutChangeListener(this)
                if (scrollView.canScrollVertically(1)) {
                    bottomDivider.isVisible = true
                    // When content overflows, the spacer grows from 20dp to 70dp, giving the last
                    // item room above the divider.
                    vgExtra.layoutParams = vgExtra.layoutParams.also { it.height =
                        dpToPx(70).roundToInt()
                    }
                } else {
                    // INVISIBLE keeps the divider's space in layout while hiding it.
                    bottomDivider.visibility = View.INVISIBLE
                }
            }
        })

        // Scroll-based nav background (dialog-style)
        if (b.dimmed) {
            val scrollThreshold = dpToPx(52).roundToInt()
            // Beyond 52dp of scroll, the circle behind the close icon becomes fully opaque. At
            // 52dp or less it is fully transparent, with no fade in between.
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                navBackground?.setAlpha(if (scrollY > scrollThreshold) 255 else 0)
            })
        }

        val navBar = root.findViewById<TuxNavBar>(R.id.an)!!
        // The icon resource and background color were read from the style attributes above.
        bindNavBar(navBar, b, resolvedXIconRes, resolvedBgColor)
        // Re-tint the close icon when the detected background brightness changes
        if (b.dimmed && b.style == 0) {
            // Only dimmed style-0 sheets get this listener. Each reported change calls
            // applyDarkTheme to re-tint the close icon.
            val detector = root.findViewById<AutoDarkDetectView>(R.id.q)!!
            detector.autoDarkListener = object : AutoDarkDetectView.AutoDarkListener {
                override fun onDarkChanged(isDark: Boolean) {
                    super.onDarkChanged(isDark)
                    applyDarkTheme(isDark)
                }
            }
            detector.setDetectionEnabled(true)
        }

        val footerView = b.footerView
        if (footerView != null) {
            val outerContainer = root.findViewById<LinearLayout>(R.id.al)!!
            // Insert below bottomDivider (index + 1)
            val dividerIndex = outerContainer.indexOfChild(bottomDivider)
            // If bottomDivider is not a direct child, indexOfChild returns -1, and the footer is
            // inserted at index 0.
            outerContainer.addView(footerView, dividerIndex + 1)
        }

        // Action buttons
        val footerContainer = root.findViewById<LinearLayout>(R.id.aj)!!
        // Stored before binding so that contentUpdater can later clear and rebuild this same
        // container.
        actionContainer = footerContainer
        bindActions(footerContainer, b)

        return root
    }

    /**
     * Only defers to the base class. actionContainer, navBackground and iconDrawable keep their
     * references until the next onCreateView replaces them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** SheetMode for show() to work with TuxSheet API */
    object IntroSheetMode : SheetEvent.Base()
}
