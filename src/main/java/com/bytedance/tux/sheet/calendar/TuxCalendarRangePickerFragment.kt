/*
 * Hosts the range picker inside a TuxSheet. It reads its styling from theme attributes, builds a
 * weekday header that matches the adapter's first day of week, and attaches TuxCalendarAdapter to
 * a vertical RecyclerView. The picker state must be assigned before onCreateView runs; otherwise
 * the inflated layout is returned with no header, calendar or button wiring. Each tap in the
 * adapter calls back into updateSelectionUi, which rewrites the range summary and enables confirm
 * only when both ends are chosen. getNavBar supplies the title and a close icon that dismisses the
 * sheet.
 */
package com.bytedance.tux.sheet.calendar

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.bddatefmt.BDDateFormat
import com.bytedance.bddatefmt.BDDateUnit
import com.bytedance.tux.R
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.navigation.NavBarProvider
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder
import com.bytedance.tux.navigation.action.TextNavAction
import com.bytedance.tux.sheet.sheet.TuxSheet
import java.text.DateFormatSymbols
import java.util.Calendar

class TuxCalendarRangePickerFragment : Fragment(), NavBarProvider {
    companion object {
        /**
         * Does nothing until both dates are set. Otherwise it hands them to onConfirm and then
         * dismisses the sheet.
         */
        private fun onConfirmClicked(
                picker: CalendarRangePickerState,
                fragment: TuxCalendarRangePickerFragment,
                @Suppress("UNUSED_PARAMETER") v: View?
        ) {
            val startDate = picker.startDate
            val endDate = picker.endDate
            if (startDate != null && endDate != null) {
                picker.onConfirm?.invoke(startDate, endDate)
                TuxSheet.dismiss(fragment)
            }
        }
    }

    var picker: CalendarRangePickerState? = null
    private var styleResId = 0

    /**
     * Replaced in onCreateView with the themed strings, which may be null if the theme does not
     * define them.
     */
    private var emptyRangeText: String? = ""
    private var partialRangeText: String? = ""

    private val lazyDateFormat = lazy {
        BDDateFormat("LL")
    }

    private val dateFormat: BDDateFormat
        get() = lazyDateFormat.value

    /**
     * Taken from the default locale's Calendar and shared by the header and the adapter, so the
     * weekday columns line up with the day cells.
     */
    private val firstDayOfWeek = Calendar.getInstance().firstDayOfWeek

    @Suppress("LocalVariableName")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ctx = context ?: return null

        val array = ctx.obtainStyledAttributes(null, R.styleable.TuxCalendarRangePicker, R.attr.tuxCalendarRangePickerStyle, 0)
        val DEFAULT_TITLE: String? = array.getString(R.styleable.TuxCalendarRangePicker_title)

        this.emptyRangeText = array.getString(R.styleable.TuxCalendarRangePicker_emptyRangeText)
        this.partialRangeText = array.getString(R.styleable.TuxCalendarRangePicker_partialRangeText)

        val dividerColor = array.getColor(R.styleable.TuxCalendarRangePicker_dividerColor, 0)

        val dayOfWeekStyle = array.getInt(R.styleable.TuxCalendarRangePicker_dayOfWeekTextStyle, 0)
        val dayOfWeekColor = array.getColor(R.styleable.TuxCalendarRangePicker_dayOfWeekTextColor, 0)

        val dateRangeTextColor = array.getColor(R.styleable.TuxCalendarRangePicker_dateRangeTextColor, 0)
        val dateRangeTextStyle = array.getInt(R.styleable.TuxCalendarRangePicker_dateRangeTextStyle, 0)
        val confirmButtonStyle = array.getInt(R.styleable.TuxCalendarRangePicker_confirmButtonSize, 0)
        val confirmButtonVariant = array.getInt(R.styleable.TuxCalendarRangePicker_confirmButtonVariant, 0)
        // Holds the close icon resource for getNavBar. It is 0 until onCreateView has run.
        array.getResourceId(R.styleable.TuxCalendarRangePicker_closeIcon, 0).let {
            styleResId = it
        }
        array.recycle()

        val rootView = inflater.inflate(R.layout.tux_calendar_range_picker, container, false)
        val picker = this.picker ?: return rootView

        // A picker with no title of its own takes the themed default title.
        fun initializePicker() {
            picker.let {
                if (it.title.isNullOrEmpty()) {
                    it.title = DEFAULT_TITLE
                }
            }
        }
        initializePicker()

        rootView.findViewById<View>(R.id.headerDivider)!!.setBackgroundColor(dividerColor)

        rootView.findViewById<View>(R.id.footerDivider)!!.setBackgroundColor(dividerColor)

        val formatSymbols = DateFormatSymbols.getInstance()

        val weekdays = formatSymbols.shortWeekdays

        // shortWeekdays is indexed by the Calendar day constants SUNDAY(1) to SATURDAY(7). For
        // example, with firstDayOfWeek MONDAY(2), i from 0 to 5 gives indices 2 to 7, and i = 6
        // rolls over to 2 + 6 - 7 = 1 (Sunday).
        for (i in 0 until 7) {
            val pos = if (i + firstDayOfWeek > Calendar.SATURDAY) {
                // roll over
                firstDayOfWeek + i - Calendar.SATURDAY
            } else {
                i + firstDayOfWeek
            }
            val weekdayString = weekdays[pos]
            val textView = TuxTextView(requireContext()).apply {
                setTextStyle(dayOfWeekStyle)
                setTextColor(dayOfWeekColor)
                text = weekdayString
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                // A width of 0 with weight 1 splits the row into seven equal columns.
                val layoutParams = LinearLayout.LayoutParams(
                        0 /* width */,
                        ViewGroup.LayoutParams.WRAP_CONTENT /* height */
                        )
                layoutParams.weight = 1f
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                this.layoutParams = layoutParams
            }
            rootView.findViewById<LinearLayout>(R.id.weekdayContainer)!!.addView(textView)
        }

        // Each change to the selection in the adapter refreshes the summary text and the confirm
        // button.
        val adapter = TuxCalendarAdapter(picker, firstDayOfWeek) {
            updateSelectionUi()
        }

        rootView.findViewById<RecyclerView>(R.id.calendarList)!!.adapter = adapter
        rootView.findViewById<RecyclerView>(R.id.calendarList)!!.layoutManager = LinearLayoutManager(ctx)

        val rangeTextView = rootView.findViewById<TuxTextView>(R.id.dateRangeText)!!
        rangeTextView.setTextStyle(dateRangeTextStyle)
        rangeTextView.setTextColor(dateRangeTextColor)

        val confirmButton = rootView.findViewById<TuxButton>(R.id.confirmButton)!!
        confirmButton.text = picker.confirmText
        // Keeps a reference to the fragment for the static onConfirmClicked, since this inside the
        // listener lambda still names the fragment but is spelled out for clarity.
        val that = this
        confirmButton.setOnClickListener {
            onConfirmClicked(picker, that, it)
        }
        confirmButton.setButtonSize(confirmButtonStyle)
        confirmButton.setButtonVariant(confirmButtonVariant)

        return rootView
    }

    /**
     * The title falls back to an empty string when no picker is set. The end action uses the
     * themed close icon and dismisses the sheet.
     */
    override fun getNavBar(): TuxNavBar.NavBarBuilder {
        return TuxNavBar.NavBarBuilder()
                .title(TextNavAction().text(picker?.title ?: ""))
                .setEndActions(
                        NavActionBuilder().icon(styleResId)
                                .onClick {
                                    TuxSheet.dismiss(this)
                                }
                )
                .style(0)
    }

    private fun updateSelectionUi() {
        val picker = picker ?: return
        val startDate = picker.startDate
        val endDate = picker.endDate

        // The summary has three states: no start gives emptyRangeText, start only gives
        // partialRangeText, and both give the formatted range with its length.
        val rangeText = if (startDate == null) {
            emptyRangeText
        } else if (endDate == null) {
            partialRangeText
        } else {
            val s = dateFormat.format(startDate)
            val e = dateFormat.format(endDate)
            // Whole days by integer division. For example, ends 3 days apart give 259,200,000 /
            // 86,400,000 = 3, and picking the same day twice gives 0.
            val duration = (endDate - startDate) / (24 * 60 * 60 * 1000L)
            val durationText = BDDateFormat.formatDuration(duration.toInt(), BDDateUnit.DAY)
            "$s - $e($durationText)"
        }

        requireView().findViewById<TuxTextView>(R.id.dateRangeText)!!.text = rangeText

        // Confirm is enabled only for a complete range, matching the check in onConfirmClicked.
        requireView().findViewById<TuxButton>(R.id.confirmButton)!!.isEnabled = startDate != null && endDate != null
    }

    /**
     * Runs once the view exists, because updateSelectionUi looks its views up through requireView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Show the current selection
        updateSelectionUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
