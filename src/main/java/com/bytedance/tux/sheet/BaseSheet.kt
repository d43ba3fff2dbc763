/*
 * Shows fragment content in a Material bottom sheet dialog with a themed background, rounded top
 * corners, a window animation style, an accessibility cancel action and optional inset handling.
 * onCreateDialog picks a themed context from the background drawable, the background color or the
 * theme resource, in that order. It then builds an InnerBottomSheetDialog and forwards expanded,
 * skipCollapsed and applyInsets as that dialog's three inset modes. Every setContentView on the
 * inner dialog attaches the background, the accessibility action and the inset layout. onStart
 * applies the bottom sheet style once per showing, and onDismiss resets it; show sets
 * DialogFragment's private shown flags through reflection and commits allowing state loss.
 */
package com.bytedance.tux.sheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bytedance.tux.Tux
import com.bytedance.tux.drawable.GradientBuilder
import com.bytedance.tux.toast.ToastFocusGuard
import com.bytedance.tux.util.applySpacing
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.util.getContrastAttrColor
import com.bytedance.tux.util.getContrastColor
import com.bytedance.tux.util.getScreenHeight
import com.bytedance.tux.util.resolveColor
import com.bytedance.tux.widget.InsetsCompatFrameLayout
import com.bytedance.tux.widget.WindowInsetsFrameLayout
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.google.android.material.bottomsheet.BottomSheetDialog

open class BaseSheet : AppCompatDialogFragment() {

    /**
     * Forwarded to the inner dialog as its window-insets layout flag in onCreateDialog, so
     * setExpanded affects only dialogs created after the call.
     */
    private var expanded: Boolean = false
    /**
     * Forwarded as the legacy-insets flag, which takes effect only below API 30.
     */
    private var skipCollapsed: Boolean = false
    /**
     * Forwarded as the edge-to-edge flag, which takes effect only on API 30 and above.
     */
    private var applyInsets: Boolean = false
    /**
     * Makes applyBottomSheetStyle run once between onStart and onDismiss; without it, every
     * restart would register another global layout listener.
     */
    private var started: Boolean = false
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    @StyleRes
    var themeResId: Int? = null
        private set

    @ColorInt
    private var backgroundColor: Int? = null
    /**
     * When non-null, this takes priority over backgroundColor for the contrast theme and replaces
     * the inner dialog's built rounded background.
     */
    private var backgroundDrawable: GradientDrawable? = null
    private var canceledOnTouchOutside: Boolean = true
    @JvmField
    val views: MutableMap<Int, View> = mutableMapOf()

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Walks up the parent chain from the view's parent, so the view itself is never returned.
     * Returns null when the view is null or the chain reaches a parent that is not a View.
     */
    private fun findCoordinatorParent(view: View?): CoordinatorLayout? {
        var currentView = view
        while (true) {
            val parent = currentView?.parent
            if (parent is CoordinatorLayout) return parent

            currentView = parent as? View ?: return null
        }
    }

    /**
     * Setting mDismissed false and mShownByMe true makes DialogFragment treat the fragment as
     * shown by its own show. If the fields cannot be found or set, the exception is swallowed and
     * the transaction still runs. A fragment that is already added is only shown; otherwise it is
     * removed and re-added under the tag. With a null manager, nothing is committed.
     */
    private fun showFragment(fm: FragmentManager?, tag: String?) {
        // Mark the dialog as shown through DialogFragment's private flags
        try {
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissedField.isAccessible = true
            dismissedField.set(this, false)
            val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMeField.isAccessible = true
            shownByMeField.set(this, true)
        } catch (_: Exception) {
        }
        val transaction = fm?.beginTransaction()
        if (isAdded) {
            transaction?.show(this)
        } else {
            transaction?.remove(this)
            transaction?.add(this, tag)
        }
        transaction?.commitAllowingStateLoss()
    }

    /**
     * Picks the animation style by the fraction of screen height the sheet takes, and falls back
     * to medium when no context is attached. For example, a height of 800 on a 2000 px screen
     * gives a ratio of 0.4, which is below two thirds, so the result is SheetAnimationMedium.
     */
    fun resolveHeightStyle(height: Int): Int {
        val context = context ?: return Tux.StyleRes.SheetAnimationMedium
        val screenHeight = context.getScreenHeight()
        val ratio = height.toFloat() / screenHeight
        return when {
            ratio < 0.33333334f -> Tux.StyleRes.SheetAnimationSmall
            ratio < 0.6666667f -> Tux.StyleRes.SheetAnimationMedium
            else -> Tux.StyleRes.SheetAnimationLarge
        }
    }

    /**
     * Applied as the window animation style in onCreateDialog, so subclasses can override this to
     * change how the sheet enters and leaves.
     */
    open fun getDefaultTheme(): Int {
        return Tux.StyleRes.SheetAnimationMedium
    }

    open fun clearViews() {
        views.clear()
    }

    /**
     * Selects which DialogLifecycleBinder call applyBottomSheetStyle uses.
     */
    open fun isDraggable(): Boolean {
        return true
    }

    fun applyBottomSheetStyle() {
        // The cast requires the dialog from onCreateDialog, so this must run after the dialog
        // exists, as it does from onStart. If the dialog is null or of another type, the cast
        // throws.
        val bottomSheet = dialog as InnerBottomSheetDialog
        val color = bottomSheet.getSheetColor()

        val builder = if (isDraggable()) {
            DialogLifecycleBinder.bind(this).getBinder()
        } else {
            DialogLifecycleBinder.bind(this, true)
        }

        builder.setColor(color)
            .setFlag(true)
            .commit()


        // Recomputes the decor background only when the coordinator's measured height changes;
        // lastHeight starts at -1 so that the first layout always runs.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private var lastHeight: Int = -1

            override fun onGlobalLayout() {
                val parent =
                    findCoordinatorParent(view) ?: return
                if (lastHeight != parent.measuredHeight) {
                    lastHeight = parent.measuredHeight

                    val location = IntArray(2)
                    parent.getLocationInWindow(location)
                    // Bottom edge of the coordinator in window coordinates. For example, a top of
                    // 100 and a height of 1500 give 1600.
                    val maxHeight = location[1] + parent.measuredHeight

                    val runningScrollDrawable = GradientDrawable()
                    val bgDrawable = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(color)
                    }

                    // The sheet-colored layer 1 is inset from the top by maxHeight, so it fills
                    // only the area below the coordinator. Layer 0 is an empty GradientDrawable
                    // under the rest of the decor view.
                    val layerDrawable =
                        LayerDrawable(arrayOf<Drawable>(runningScrollDrawable, bgDrawable)).apply {
                            setLayerInset(1, 0, maxHeight, 0, 0)
                        }
                    dialog?.window?.decorView?.background = layerDrawable
                }
            }
        })
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored fragment is dismissed at once instead of being shown again from saved state.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Priority is background drawable, then background color, then the explicit theme, then
        // the plain context. Every branch uses context!!, so this throws if the fragment is not
        // attached.
        val themedContext: Context =
            if (backgroundDrawable != null) {
                val dynamicStyle = context!!.getContrastAttrColor(true)
                ContextThemeWrapper(context!!, dynamicStyle)
            } else if (backgroundColor != null) {
                val dynamicStyle =
                    context!!.getContrastColor(backgroundColor!!)
                ContextThemeWrapper(context!!, dynamicStyle)
            } else if (themeResId == null) {
                context!!
            } else ContextThemeWrapper(context!!, themeResId!!)
        return InnerBottomSheetDialog(
            themedContext,
            Tux.StyleRes.BottomSheetDialogTheme,
            backgroundColor,
            backgroundDrawable
        ).apply {
            // The flags are stored on the dialog before any content is set, because its
            // setContentView overrides read them in setupViews.
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            setUseWindowInsetsLayout(expanded)
            setUseLegacyInsets(skipCollapsed)
            setEdgeToEdge(applyInsets)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window?.setWindowAnimations(getDefaultTheme())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
        // Lets the next onStart apply the bottom sheet style again after a dismiss.
        started = false
    }

    override fun onStart() {
        super.onStart()

        if (!started) {
            applyBottomSheetStyle()
            started = true
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showFragment(manager, tag)
    }

    /**
     * Bottom sheet dialog that sets the sheet background and accessibility action and may swap the
     * sheet container for an inset-aware layout whenever content is set. It also tracks window
     * focus for ToastFocusGuard.
     */
    class InnerBottomSheetDialog(
        themedContext: Context,
        theme: Int,
        @ColorInt customBackgroundColor: Int?,
        customBackgroundDrawable: GradientDrawable?
    ) : BottomSheetDialog(themedContext, theme) {
        private var contentContainer: ViewGroup? = null
        private var bottomSpacer: View? = null

        private val sheetColor: Int

        private var backgroundDrawable: GradientDrawable
        private val contentDescription: String
        private val actionLabel: String
        private var focused: Boolean = false
        private var useLegacyInsets: Boolean = false
        private var useWindowInsetsLayout: Boolean = false
        private var edgeToEdge: Boolean = false
        private var backAction: CommandHandler = CommandHandler.Default
        private var closeAction: CommandHandler = CommandHandler.Default

        init {
            val typedArray: TypedArray = themedContext.obtainStyledAttributes(
                null,
                Tux.Styleable.Sheet,
                Tux.AttrRes.sheetStyle,
                0
            )
            // A custom color wins over the theme attribute, which falls back to the literal
            // default in the call when unset.
            sheetColor =
                customBackgroundColor
                    ?: typedArray.getColor(Tux.Styleable.Sheet_sheetBackgroundColor, 1)
            // Missing string attributes become empty strings, so the accessibility label and
            // description are never null.
            actionLabel = typedArray.getString(Tux.Styleable.Sheet_sheetActionLabel) ?: ""
            contentDescription = typedArray.getString(Tux.Styleable.Sheet_sheetContentDescription) ?: ""
            typedArray.recycle()

            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)

            // On API 30 and above, setting fitInsetsSides to 0 stops the window from being inset
            // for any system bars, which leaves inset handling to setupInsets.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window?.attributes?.apply {
                    fitInsetsSides = 0
                }
            }

            // A custom drawable is used as given; otherwise a drawable of the sheet color with
            // only the top two corners rounded is built.
            backgroundDrawable = if (customBackgroundDrawable != null) {
                customBackgroundDrawable
            } else GradientBuilder().apply {
                solidColor = sheetColor
                topLeftRadius = BaseSheet.cornerRadius
                topRightRadius = BaseSheet.cornerRadius
            }.build(themedContext) as GradientDrawable
        }

        fun getSheetColor(): Int {
            return sheetColor
        }

        fun setBackAction(action: CommandHandler) {
            backAction = action
        }

        fun setCloseAction(action: CommandHandler) {
            closeAction = action
        }

        /**
         * Adds a bottom-aligned, full-width view of the given height to the dialog's content,
         * tinted by the bottom inset color attribute when it resolves. The spacer is still
         * returned when no content view is found, but it is not attached.
         */
        private fun createSpacerView(dialog: Dialog?, height: Int): View? {
            if (dialog == null) return null
            val container: ViewGroup? = dialog.findViewById(android.R.id.content)
            val spacer = View(dialog.context)
            spacer.setLayoutParams(
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    height
                ).apply {
                    gravity = Gravity.BOTTOM
                }
            )
            spacer.context.resolveColor(Tux.AttrRes.sheetBottomInsetColor)?.let {
                spacer.setBackgroundColor(it)
            }
            if (container != null) {
                container.addView(spacer)
            }

            return spacer
        }

        /**
         * Gives the new container the old one's id and layout params, so later lookups by
         * Tux.IdRes.container find it. If the old container is missing, nothing changes. If its
         * parent is not a ViewGroup, only the id and params have been copied.
         */
        private fun replaceContainer(containerView: ViewGroup) {
            val originalView =
                findViewById<ViewGroup?>(Tux.IdRes.container)
                    ?: return
            containerView.id = originalView.id
            containerView.layoutParams = originalView.layoutParams
            val originalParent = originalView.parent
            if (originalParent !is ViewGroup) return
            // The child count is read before the loop and index 0 is taken each time, because
            // every removal shifts the remaining children down.
            var i = 0
            val count = originalView.childCount
            while (i < count) {
                val child = originalView.getChildAt(0)
                originalView.removeView(child)
                containerView.addView(child)
                i++
            }
            originalParent.removeView(originalView)
            // The new container is added as the parent's last child instead of at the old
            // container's position.
            originalParent.addView(containerView)
        }

        private fun setupViews() {
            // attachBackground must run first, because it sets contentContainer, which
            // setupAccessibility and show depend on.
            attachBackground()
            setupAccessibility()
            setupInsets()
        }

        private fun setupAccessibility() {
            val container = contentContainer
            if (container != null) {
                container.setContentDescription(contentDescription)
                // An accessibility click on the sheet cancels the dialog
                ViewCompat.replaceAccessibilityAction(
                    container,
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                    actionLabel
                ) { _: View, _: AccessibilityViewCommand.CommandArguments? ->
                    backAction = CommandHandler.Dismiss
                    cancel()
                    true
                }
            }
        }

        private fun attachBackground() {
            val container =
                findViewById<ViewGroup?>(Tux.IdRes.bottomSheet)
                    ?: return
            container.background = backgroundDrawable
            contentContainer = container
        }

        private fun setupInsets() {
            // At most one mode applies, in this priority: window-insets layout, then legacy insets
            // below API 30, then edge-to-edge on API 30 and above.
            if (useWindowInsetsLayout) {
                val insetsLayout = WindowInsetsFrameLayout(context).apply {
                    fitsSystemWindows = true
                    setRemoveTopInsets(true)
                }
                replaceContainer(insetsLayout)
            } else if (useLegacyInsets && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val legacyLayout = InsetsCompatFrameLayout(context).apply {
                    fitsSystemWindows = true
                }
                replaceContainer(legacyLayout)
            } else if (edgeToEdge && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                findViewById<View?>(Tux.IdRes.container)?.let {
                    // When the container fits system windows, the coordinator and sheet are told
                    // to fit as well and default inset handling runs. Otherwise the top and bottom
                    // padding is cleared, and a spacer the height of the bottom system bar inset
                    // is added once, for example 48 px for a 48 px navigation bar. The insets are
                    // then returned unconsumed, and later inset changes do not resize the existing
                    // spacer.
                    it.setOnApplyWindowInsetsListener { view, insets ->
                        val systemBars =
                            insets.getInsets(WindowInsets.Type.systemBars())
                        if (view.fitsSystemWindows) {
                            findViewById<View?>(Tux.IdRes.coordinator)?.fitsSystemWindows =
                                true
                            findViewById<View?>(Tux.IdRes.bottomSheet)?.fitsSystemWindows =
                                true
                            view.onApplyWindowInsets(insets)
                        } else {
                            if (bottomSpacer == null) {
                                bottomSpacer = createSpacerView(this, systemBars.bottom)
                            }
                            view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
                            findViewById<View?>(Tux.IdRes.coordinator)?.fitsSystemWindows =
                                false
                            findViewById<View?>(Tux.IdRes.bottomSheet)?.fitsSystemWindows =
                                false
                            insets
                        }
                    }
                }
            }
        }

        fun setUseWindowInsetsLayout(use: Boolean) {
            useWindowInsetsLayout = use
        }

        fun setUseLegacyInsets(use: Boolean) {
            useLegacyInsets = use
        }

        fun setEdgeToEdge(enable: Boolean) {
            edgeToEdge = enable
        }

        /**
         * cornerRadii holds x,y pairs for top-left, top-right, bottom-right and bottom-left, so
         * only the top corners are rounded. This mutates backgroundDrawable, which may be the
         * caller's own drawable.
         */
        fun setRoundedCorners(applyRadii: Boolean) {
            val radius = if (applyRadii) BaseSheet.cornerRadius else 0f
            backgroundDrawable.cornerRadii =
                floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }

        /**
         * Drops focus tracking before detaching, so the next gain of focus re-attaches the guard.
         */
        override fun onDetachedFromWindow() {
            focused = false
            ToastFocusGuard.detach()
            super.onDetachedFromWindow()
        }

        override fun onWindowFocusChanged(hasFocus: Boolean) {
            super.onWindowFocusChanged(hasFocus)
            // The guard is attached or detached only when focus actually changes, so repeated
            // callbacks with the same value do nothing.
            if (focused != hasFocus) {
                if (hasFocus) {
                    ToastFocusGuard.attach(this)
                } else {
                    ToastFocusGuard.detach()
                }
                focused = hasFocus
            }
        }

        /**
         * Every setContentView overload re-runs setupViews, so the background, accessibility
         * action and inset layout follow any new content.
         */
        override fun setContentView(layoutResId: Int) {
            super.setContentView(layoutResId)
            setupViews()
        }

        override fun setContentView(view: View) {
            super.setContentView(view)
            setupViews()
        }

        override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
            super.setContentView(view, params)
            setupViews()
        }

        override fun show() {
            super.show()
            val container = contentContainer ?: return
            // Spacing is applied only after showing, and only when attachBackground found the
            // bottom sheet container.
            container.applySpacing()
        }
    }

    companion object {
        /**
         * Computed once when the companion is initialized, and shared by the default background
         * and setRoundedCorners.
         */
        val cornerRadius: Float = 12.dpToPx()

    }
}
