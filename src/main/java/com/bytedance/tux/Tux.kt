/*
 * Each nested object copies resource ids from this module's R class, or from material's, into
 * @JvmField vals. Kotlin makes those static fields, so Java reads them as Tux.IdRes.toastText with
 * no INSTANCE or getter. The values are set when an object is first touched. Renaming or removing
 * a referenced resource makes its line fail to compile. Some fields carry names that differ from
 * their resource, so callers must use the field name given here.
 */
package com.bytedance.tux

/**
 * The design system's resource names, grouped by kind, as the widgets look them up.
 */
object Tux {
    /**
     * View ids; the tooltip group names one frame, one arrow and one arrow shadow for each of top,
     * bottom, start and end.
     */
    object IdRes {
        @JvmField val tux_tooltip_root = R.id.tux_tooltip_root
        @JvmField val tux_tooltip_bubble = R.id.tux_tooltip_bubble
        @JvmField val tux_tooltip_content = R.id.tux_tooltip_content
        @JvmField val tux_tooltip_footer_container = R.id.tux_tooltip_footer_container
        @JvmField val tux_tooltip_top_frame = R.id.tux_tooltip_top_frame
        @JvmField val tux_tooltip_bottom_frame = R.id.tux_tooltip_bottom_frame
        @JvmField val tux_tooltip_start_frame = R.id.tux_tooltip_start_frame
        @JvmField val tux_tooltip_end_frame = R.id.tux_tooltip_end_frame
        @JvmField val tux_tooltip_arrow_top = R.id.tux_tooltip_arrow_top
        @JvmField val tux_tooltip_arrow_bottom = R.id.tux_tooltip_arrow_bottom
        @JvmField val tux_tooltip_arrow_start = R.id.tux_tooltip_arrow_start
        @JvmField val tux_tooltip_arrow_end = R.id.tux_tooltip_arrow_end
        @JvmField val tux_tooltip_arrow_top_shadow = R.id.tux_tooltip_arrow_top_shadow
        @JvmField val tux_tooltip_arrow_bottom_shadow = R.id.tux_tooltip_arrow_bottom_shadow
        @JvmField val tux_tooltip_arrow_start_shadow = R.id.tux_tooltip_arrow_start_shadow
        @JvmField val tux_tooltip_arrow_end_shadow = R.id.tux_tooltip_arrow_end_shadow
        @JvmField val radius_layout = R.id.radius_layout
        @JvmField val formFieldContainer = R.id.formFieldContainer
        @JvmField val adaptive_container = R.id.adaptive_container
        @JvmField val handleIcon = R.id.handleIcon
        @JvmField val toastContainer = R.id.toastContainer
        @JvmField val toastText = R.id.toastText

        /** The bottom sheet dialog's own views (material's design_bottom_sheet_dialog layout). */
        @JvmField val container = com.google.android.material.R.id.container
        @JvmField val coordinator = com.google.android.material.R.id.coordinator
        /**
         * The field is named bottomSheet but reads the id design_bottom_sheet.
         */
        @JvmField val bottomSheet = com.google.android.material.R.id.design_bottom_sheet
    }

    /**
     * Theme attribute ids. A value comes from resolving one against a theme, for example through
     * Theme.resolveAttribute, so the result changes with the theme in use.
     */
    object AttrRes {
        @JvmField val dialogAreaStyle = R.attr.dialogAreaStyle
        @JvmField val tuxSheetStyle = R.attr.tuxSheetStyle
        @JvmField val sheetStyle = R.attr.sheetStyle
        @JvmField val sheetBottomInsetColor = R.attr.sheetBottomInsetColor
        @JvmField val pressedOverlayColor = R.attr.pressedOverlayColor
        @JvmField val secondaryPressedOverlayColor = R.attr.secondaryPressedOverlayColor
        @JvmField val pressedAlpha = R.attr.pressedAlpha
        @JvmField val contrastColorLight = R.attr.contrastColorLight
        @JvmField val contrastColorDark = R.attr.contrastColorDark
        @JvmField val defaultSecondaryColor = R.attr.defaultSecondaryColor
        /**
         * Six numbered colour role attributes, 0 to 5, kept as separate fields; a caller that
         * picks one by number maps the number to a field itself.
         */
        @JvmField val colorRole0 = R.attr.colorRole0
        @JvmField val colorRole1 = R.attr.colorRole1
        @JvmField val colorRole2 = R.attr.colorRole2
        @JvmField val colorRole3 = R.attr.colorRole3
        @JvmField val colorRole4 = R.attr.colorRole4
        @JvmField val colorRole5 = R.attr.colorRole5
        @JvmField val tuxTooltipBubbleColor = R.attr.tuxTooltipBubbleColor
        @JvmField val tuxSpinnerStyle = R.attr.tuxSpinnerStyle
        @JvmField val calendarViewStyle = R.attr.calendarViewStyle
        @JvmField val TuxModalStyle = R.attr.TuxModalStyle
        @JvmField val toastBackground = R.attr.toastBackground
        @JvmField val toastTextColor = R.attr.toastTextColor
    }

    /**
     * Style ids, applied as themes or styles. Several fields are named apart from their resource:
     * for example, adaptiveDialogTheme reads TuxAdaptiveDialogTheme.
     */
    object StyleRes {
        @JvmField val SheetAnimationSmall = R.style.SheetAnimationSmall
        @JvmField val SheetAnimationMedium = R.style.SheetAnimationMedium
        @JvmField val SheetAnimationLarge = R.style.SheetAnimationLarge
        @JvmField val BottomSheetDialogTheme = R.style.BottomSheetDialogTheme
        @JvmField val adaptiveDialogTheme = R.style.TuxAdaptiveDialogTheme
        @JvmField val toastTheme = R.style.TuxToastTheme
        /**
         * DIALOG reads CustomDialogTheme, a name with no Tux prefix.
         */
        @JvmField val DIALOG = R.style.CustomDialogTheme
    }

    /**
     * Each array field is an int array of attribute ids to pass to obtainStyledAttributes, and its
     * companion is an index into the returned TypedArray: obtainStyledAttributes(attrs, sheet)
     * followed by getColor(sheetHandleColor, fallback) reads the handle colour.
     */
    object StyleableRes {
        @JvmField val sheet = R.styleable.TuxSheetHandle
        @JvmField val sheetHandleColor = R.styleable.TuxSheetHandle_sheetHandleColor
        @JvmField val tuxModal = R.styleable.TuxModal
        /**
         * tuxModalOverlayRatio and tuxModalTabletOverlayRatio index the same tuxModal array, so
         * both can be read from one TypedArray.
         */
        @JvmField val tuxModalOverlayRatio = R.styleable.TuxModal_tuxModalOverlayRatio
        @JvmField val tuxModalTabletOverlayRatio = R.styleable.TuxModal_tuxModalTabletOverlayRatio
        @JvmField val tuxModalWindowAnimation = R.styleable.TuxModal_tuxModalWindowAnimation
        @JvmField val TuxTooltip = R.styleable.TuxTooltip
        @JvmField val TuxTooltip_bubbleColor = R.styleable.TuxTooltip_bubbleColor
    }

    /**
     * These are the same kind of array-and-index pairs as StyleableRes. An index is valid only in
     * the TypedArray made from its own array, so Sheet_sheetActionLabel must be used with Sheet
     * and not with TuxSpinner.
     */
    object Styleable {
        @JvmField val Sheet = R.styleable.Sheet
        @JvmField val Sheet_sheetBackgroundColor = R.styleable.Sheet_sheetBackgroundColor
        @JvmField val Sheet_sheetActionLabel = R.styleable.Sheet_sheetActionLabel
        @JvmField val Sheet_sheetContentDescription = R.styleable.Sheet_sheetContentDescription
        @JvmField val TuxSpinner = R.styleable.TuxSpinner
        @JvmField val TuxSpinner_icon = R.styleable.TuxSpinner_icon
        @JvmField val TuxSpinner_color = R.styleable.TuxSpinner_color
        /**
         * calendarView reads the CalendarView array, which the nine fields below index.
         */
        @JvmField val calendarView = R.styleable.CalendarView
        @JvmField val calendarViewHeaderTextStyle = R.styleable.CalendarView_calendarViewHeaderTextStyle
        @JvmField val calendarViewHeaderColor = R.styleable.CalendarView_calendarViewHeaderColor
        @JvmField val calendarViewDayTextStyle = R.styleable.CalendarView_calendarViewDayTextStyle
        @JvmField val calendarViewEnabledTextColor = R.styleable.CalendarView_calendarViewEnabledTextColor
        @JvmField val calendarViewDisabledTextColor = R.styleable.CalendarView_calendarViewDisabledTextColor
        @JvmField val calendarViewSelectedBgColor = R.styleable.CalendarView_calendarViewSelectedBgColor
        @JvmField val calendarViewSelectedTextColor = R.styleable.CalendarView_calendarViewSelectedTextColor
        @JvmField val calendarViewRangeColor = R.styleable.CalendarView_calendarViewRangeColor
        @JvmField val calendarViewTodayStrokeColor = R.styleable.CalendarView_calendarViewTodayStrokeColor
    }

    /** The icons a widget draws when its caller gives none. */
    object Sizes {
        /** The link text's trailing icon. */
        @JvmField val DEFAULT = R.drawable.tux_link_trailing_icon
    }

    /**
     * Layout ids for inflating the sheet handle and the legacy toast.
     */
    object LayoutRes {
        @JvmField val sheetHandle = R.layout.tux_sheet_handle
        @JvmField val legacyToast = R.layout.tux_legacy_toast
    }

    /**
     * Drawable ids for the tooltip arrow, one for each orientation named in its field.
     */
    object DrawableRes {
        @JvmField val tux_tooltip_arrow_vertical = R.drawable.tux_tooltip_arrow_vertical
        @JvmField val tux_tooltip_arrow_horizontal = R.drawable.tux_tooltip_arrow_horizontal
    }
}
