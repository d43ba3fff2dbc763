/*
 * Shows one calendar month per row between the picker's min and max dates and turns day taps into
 * a start/end range. Taps run through one listener that updates both the shared
 * CalendarRangePickerState (millis) and this adapter's own CalendarDate copies. It then tells the
 * host through onDateChange and selectedTimeUpdated and rebinds every month. One Calendar instance
 * is reused for every conversion between dates and millis, so all of that work has to stay on one
 * thread.
 */
package com.bytedance.tux.sheet.calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.bddatefmt.BDDateFormat
import com.bytedance.provider.ViewTagKeys
import com.bytedance.provider.b.FragmentFinder
import java.util.Calendar

internal class TuxCalendarAdapter(
        private val picker: CalendarRangePickerState,
        private val firstDayOfWeek: Int,
        private val selectedTimeUpdated: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val calendar = Calendar.getInstance()
    private val lazyDateFormat = lazy {
        BDDateFormat("LL-D")
    }

    private val today = CalendarDate.fromTimeMillis(calendar, System.currentTimeMillis())

    private val minDate = CalendarDate.fromTimeMillis(calendar, picker.minDate)
    private val maxDate = CalendarDate.fromTimeMillis(calendar, picker.maxDate)

    /**
     * Fills in year, month and day on the shared calendar, leaving its other fields as the last
     * use left them. When the picker has no disableFilter, the callback yields true.
     */
    private val customDisableCallback: (Int, Int, Int) -> Boolean = { year, month, day ->
        calendar.set(year, month, day)
        picker.disableFilter?.invoke(calendar.timeInMillis) ?: true
    }

    /**
     * CalendarDate copies of the picker's start and end millis, passed to each CalendarView.
     * daySelectedListener changes them together with picker.startDate and picker.endDate so the
     * two never disagree.
     */
    private var selectedStart = picker.startDate?.let {
        CalendarDate.fromTimeMillis(calendar, it)
    }

    private var selectedEnd = picker.endDate?.let {
        CalendarDate.fromTimeMillis(calendar, it)
    }

    /**
     * Works in three states. With no start, the tap becomes the start. With a start but no end,
     * the tap becomes the end, and the two swap if the tap is earlier. For example, start on day
     * 10 and then tap day 5 gives start 5 and end 10. With both set, the tap begins a new range.
     */
    private val daySelectedListener: (CalendarDate) -> Unit = {
        calendar.set(it.year, it.month, it.day)

        val time = calendar.timeInMillis
        if (picker.startDate == null) {
            picker.startDate = time
            selectedStart = it
        } else if (picker.endDate == null) {
            val start = picker.startDate
            if (start == null || start <= time) {
                picker.endDate = time
                selectedEnd = it
            } else {
                // Swap if start date is greater than end date
                picker.endDate = start
                selectedEnd = selectedStart
                picker.startDate = time
                selectedStart = it
            }
        } else {
            // Start over
            picker.startDate = time
            picker.endDate = null
            selectedStart = it
            selectedEnd = null
        }
        picker.onDateChange?.invoke(picker.startDate, picker.endDate)
        selectedTimeUpdated()
        notifyDataSetChanged()
    }

    private val dateFormat: BDDateFormat by lazyDateFormat

    internal class TuxCalendarViewHolder(view: CalendarView) : RecyclerView.ViewHolder(view)

    private fun createMonthViewHolder(parent: ViewGroup, viewType: Int): TuxCalendarViewHolder {
        val context = parent.context
        val calendarView = CalendarView(context)
        calendarView.onDaySelected = daySelectedListener

        return TuxCalendarViewHolder(calendarView)
    }

    /**
     * Position counts months from minDate. For example, with minDate month 10 in year Y, position
     * 3 gives (10+3)/12 = 1, so year Y+1, and 13 % 12 = 1, so month 1.
     */
    private fun bindMonth(holder: TuxCalendarViewHolder, position: Int) {
        val year = minDate.year + (minDate.month + position) / 12
        val month = (minDate.month + position) % 12

        val calendarView = holder.itemView as CalendarView

        calendarView.setMonth(calendar, year, month, firstDayOfWeek, dateFormat)
        calendarView.setToday(today)
        calendarView.setRange(minDate, maxDate)
        calendarView.setSelection(selectedStart, selectedEnd)
        calendarView.customDisableDate = customDisableCallback

        calendarView.requestLayout()
        calendarView.invalidate()
    }

    private fun createDefaultViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createMonthViewHolder(parent, viewType)
    }

    private fun createTaggedViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createDefaultViewHolder(parent, viewType).apply {
            val rootView = itemView
            if (rootView != null) {
                rootView.setTag(
                        ViewTagKeys.FragmentTag.fragment,
                        FragmentFinder.findFragment(parent)
                )
            }
        }
    }

    /**
     * Counts months inclusively. For example, min month 10 of year Y and max month 1 of year Y+1
     * give 12 + 1 - 10 + 1 = 4 rows.
     */
    override fun getItemCount(): Int {
        return (maxDate.year - minDate.year) * 12 + maxDate.month - minDate.month + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createTaggedViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates TuxCalendarViewHolder.
        return bindMonth(holder as TuxCalendarViewHolder, position)
    }


}
