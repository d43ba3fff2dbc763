/*
 * Picks a date with one wheel column per date part, each a WheelPickerView filled with ColumnData
 * items that wrap a NumberAndTime. The shared state is the selected array: a column's callback
 * writes its slot and calls rebuild on the columns after it, and the currentTime getter reads the
 * array back. rebuild works out each column's range from the time range and the slots before it,
 * then clamps the slot into that range. Columns must exist before any rebuild runs, so setColumns
 * always comes first.
 */
package com.bytedance.tux.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * A date picker of wheel columns: year, month and day (granularity 0), year and month (1) or the
 * year alone (2), inside the time range set. Each column holds [NumberAndTime] items; turning a
 * column rebuilds the columns after it, keeping the day or month where the range allows.
 */
class TuxWheelPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Epoch millis. Until setTimeRange is called, the range runs from 0 to the moment of
     * construction.
     */
    private var startTime = 0L
    private var endTime = System.currentTimeMillis()
    private var variant = 0
    private var granularity = 0
    /**
     * Scratch calendar shared by the getter and rebuild. Each use clears it first, so no use
     * relies on what an earlier one left in it.
     */
    private val calendar = Calendar.getInstance()
    private val columns = mutableListOf<WheelPickerView>()
    /**
     * Slot 0 is the year, slot 1 the Calendar month (0 is January) and slot 2 the day of month.
     * Slots that have no column keep stale values, and the getter ignores them.
     */
    private val selected = IntArray(3)

    /** The picked time: the start of the picked day (or month, or year), clamped to the range. */
    var currentTime: Long
        get() {
            calendar.clear()
            // At granularity 1 the day becomes 1; at granularity 2 the month becomes 0 and the day
            // 1. So the slots [y, 4, 17] at granularity 1 give midnight on the first of month 4.
            calendar.set(selected[0], if (granularity < 2) selected[1] else 0, if (granularity < 1) selected[2] else 1)
            // The start of the first year or month can fall before startTime when the range begins
            // mid-year, so the result is clamped up to startTime itself.
            return calendar.timeInMillis.coerceIn(startTime, endTime)
        }
        set(value) {
            // Clamps before splitting into fields; rebuild(0) then refills every column from the
            // new slots.
            calendar.timeInMillis = value.coerceIn(startTime, endTime)
            selected[0] = calendar.get(Calendar.YEAR)
            selected[1] = calendar.get(Calendar.MONTH)
            selected[2] = calendar.get(Calendar.DAY_OF_MONTH)
            rebuild(0)
        }

    init {
        orientation = HORIZONTAL
        setColumns()
        // Must follow setColumns, because the setter's rebuild indexes into columns.
        currentTime = endTime
    }

    fun setTimeRange(start: Long, end: Long) {
        startTime = minOf(start, end)
        endTime = maxOf(start, end)
        // startTime and endTime are already updated, so this read and write re-clamps the pick
        // into the new range and rebuilds every column.
        currentTime = currentTime
    }

    fun setPickerVariant(variant: Int) {
        this.variant = variant
    }

    fun setGranularity(granularity: Int) {
        this.granularity = granularity.coerceIn(0, 2)
        setColumns()
        rebuild(0)
    }

    private fun setColumns() {
        removeAllViews()
        columns.clear()
        // Makes 3, 2 or 1 columns; a column's level is its index in selected.
        repeat(3 - granularity) { level ->
            val column = WheelPickerView(context)
            column.level = level
            column.callback = WheelPickerView.ColumnChangeListener { changed, _, _, _, value ->
                selected[changed] = (value as NumberAndTime).rawNumber
                // When the last column changed, this range is empty and nothing is rebuilt.
                rebuild(changed + 1)
            }
            columns.add(column)
            addView(column, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** Refills the columns from [level] on, each within the range given the columns before it. */
    private fun rebuild(level: Int) {
        // Separate calendars hold the bounds so that the shared calendar stays free as scratch.
        val start = Calendar.getInstance().apply { timeInMillis = startTime }
        val end = Calendar.getInstance().apply { timeInMillis = endTime }
        for (i in level until columns.size) {
            val values = when (i) {
                0 -> start.get(Calendar.YEAR)..end.get(Calendar.YEAR)
                1 -> {
                    // Months narrow only in the boundary years. For a range from month 2 of y1 to
                    // month 7 of y2, y1 offers 2..11 and y2 offers 0..7; if y1 equals y2, the
                    // range is 2..7.
                    val first = if (selected[0] == start.get(Calendar.YEAR)) start.get(Calendar.MONTH) else 0
                    val last = if (selected[0] == end.get(Calendar.YEAR)) end.get(Calendar.MONTH) else 11
                    first..last
                }
                else -> {
                    calendar.clear()
                    // Sets the first of the picked month so that getActualMaximum gives that
                    // month's length, leap years included.
                    calendar.set(selected[0], selected[1], 1)
                    val sameStartMonth = selected[0] == start.get(Calendar.YEAR) && selected[1] == start.get(Calendar.MONTH)
                    val sameEndMonth = selected[0] == end.get(Calendar.YEAR) && selected[1] == end.get(Calendar.MONTH)
                    val first = if (sameStartMonth) start.get(Calendar.DAY_OF_MONTH) else 1
                    val last = if (sameEndMonth) end.get(Calendar.DAY_OF_MONTH) else calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    first..last
                }
            }
            // Keeps the old value where it still fits: day 31 becomes 30 in a 30-day month.
            // Earlier columns are clamped first in this loop, and later ranges read their slots.
            selected[i] = selected[i].coerceIn(values.first, values.last)
            val months = DateFormatSymbols.getInstance().shortMonths
            val items = values.map { number ->
                calendar.clear()
                when (i) {
                    0 -> calendar.set(number, 0, 1)
                    1 -> calendar.set(selected[0], number, 1)
                    else -> calendar.set(selected[0], selected[1], number)
                }
                // Month labels are the default locale's short names, indexed by the 0-based month.
                ColumnData(NumberAndTime(number, calendar.timeInMillis), if (i == 1) months[number] else number.toString())
            }
            columns[i].setData(items)
            // A match always exists, because selected[i] was clamped into values above.
            columns[i].setCurrentFocusItem(items.first { (it.rawData as NumberAndTime).rawNumber == selected[i] }.rawData)
        }
    }
}
