/*
 * Keeps three date wheels and one shared selectedDate in step. The init block builds the wheels
 * and hooks up each wheel's listener. A settled wheel calls select(), which turns the wheel's
 * index back into a date and hands it to update(). update() clamps the date to the range, stores
 * it, and rebuilds every wheel's adapter, because the month and day lists depend on the year and
 * month chosen.
 */
package com.bytedance.ies.xelement.picker.view

import android.widget.LinearLayout
import com.bytedance.ies.xelement.picker.config.DatePickerConfig
import com.bytedance.ies.xelement.picker.data.IntRangeSource
import com.bytedance.ies.xelement.picker.listener.OnWheelItemSelectedListener
import java.util.Calendar

/**
 * The year, month and day wheels of a date picker (those its config's fields ask for, all three
 * when it names none), each offering only the values inside the config's range (1900-01-01 to
 * 2100-12-31 when it gives none); the config's listener hears each date they settle on.
 */
class DatePickerView(private val config: DatePickerConfig) : LinearLayout(config.context) {

    /**
     * Only the date is set, so the default start and end keep the current time of day.
     */
    private val start: Calendar = config.startDate ?: Calendar.getInstance().apply { set(1900, Calendar.JANUARY, 1) }
    private val end: Calendar = config.endDate ?: Calendar.getInstance().apply { set(2100, Calendar.DECEMBER, 31) }
    private val yearWheel = WheelView(context)
    private val monthWheel = WheelView(context)
    private val dayWheel = WheelView(context)

    /** The date the wheels show. */
    private val selectedDate: Calendar = (config.defaultDate?.clone() as? Calendar) ?: Calendar.getInstance()

    init {
        orientation = HORIZONTAL
        setPadding(config.padding, config.padding, config.padding, config.padding)
        // A shorter array hides the wheels it leaves out: [true, true] shows year and month but
        // hides day.
        val fields = config.fields ?: booleanArrayOf(true, true, true)
        listOf(yearWheel, monthWheel, dayWheel).forEachIndexed { i, wheel ->
            wheel.setLocalizeAdapter(config.localizeAdapter)
            if (config.visibleCount > 0) wheel.setItemsVisibleCount(config.visibleCount)
            wheel.visibility = if (fields.getOrElse(i) { false }) VISIBLE else GONE
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Wheel indexes count from the start year: with a start of 1900, index 24 is 1924.
        yearWheel.setOnItemSelectedListener(OnWheelItemSelectedListener {
            select(start.get(Calendar.YEAR) + it, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
        })
        monthWheel.setOnItemSelectedListener(OnWheelItemSelectedListener {
            val year = selectedDate.get(Calendar.YEAR)
            // Month and day indexes count from the first value their range allows, which is not
            // always January or the 1st.
            select(year, monthRange(year).first + it, selectedDate.get(Calendar.DAY_OF_MONTH))
        })
        dayWheel.setOnItemSelectedListener(OnWheelItemSelectedListener {
            val year = selectedDate.get(Calendar.YEAR)
            val month = selectedDate.get(Calendar.MONTH)
            select(year, month, dayRange(year, month).first + it)
        })
        update(selectedDate)
    }

    /** A wheel settled: the day is kept inside the new month, the date inside the range. */
    private fun select(year: Int, month: Int, day: Int) {
        // The day is set to 1 before the year and month change, so no overflow occurs: going from
        // Jan 31 to February gives Feb 28 (or 29), not a day in March.
        val target = (selectedDate.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day.coerceAtMost(getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
        update(target)
        // The listener gets a copy of the clamped date, so changing it cannot move the wheels.
        config.changeListener?.onChange(selectedDate.clone() as Calendar)
    }

    /** Moves the wheels to [target], kept inside the range, narrowing month and day at its ends. */
    private fun update(target: Calendar) {
        val date = when {
            // The comparison includes the time of day, so a date on the start day but earlier in
            // that day is also replaced by start.
            target.before(start) -> start
            target.after(end) -> end
            else -> target
        }
        val year = date.get(Calendar.YEAR)
        val month = date.get(Calendar.MONTH)
        // Only the millis are copied, so selectedDate never becomes the same object as start or
        // end.
        selectedDate.timeInMillis = date.timeInMillis
        yearWheel.setAdapter(IntRangeSource(start.get(Calendar.YEAR), end.get(Calendar.YEAR)))
        yearWheel.setCurrentIndex(year - start.get(Calendar.YEAR))
        val months = monthRange(year)
        // Months show as 1 to 12.
        monthWheel.setAdapter(IntRangeSource(months.first + 1, months.last + 1))
        monthWheel.setCurrentIndex(month - months.first)
        val days = dayRange(year, month)
        dayWheel.setAdapter(IntRangeSource(days.first, days.last))
        dayWheel.setCurrentIndex(date.get(Calendar.DAY_OF_MONTH) - days.first)
    }

    /**
     * With a start of 2000-05-10, the year 2000 allows months 4..11, which the wheel shows as 5 to
     * 12; other years allow all twelve.
     */
    private fun monthRange(year: Int): IntRange =
        (if (year == start.get(Calendar.YEAR)) start.get(Calendar.MONTH) else Calendar.JANUARY)..
            (if (year == end.get(Calendar.YEAR)) end.get(Calendar.MONTH) else Calendar.DECEMBER)

    private fun dayRange(year: Int, month: Int): IntRange {
        // The number of days in the month, for example 29 for February 2024.
        val last = Calendar.getInstance().apply { set(year, month, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        val atStart = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH)
        val atEnd = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH)
        // In the start month the days begin at the start's day; in the end month they stop at the
        // end's day.
        return (if (atStart) start.get(Calendar.DAY_OF_MONTH) else 1)..(if (atEnd) end.get(Calendar.DAY_OF_MONTH) else last)
    }
}
