/*
 * Robolectric tests for the calendar range picker. The first test drives TuxCalendarAdapter's
 * month-view day callback against a CalendarRangePickerState and checks how taps order a range and
 * start it over. The second shows TuxCalendarRangePickerFragment inside a TuxSheet and checks the
 * weekday header and the confirm button. Both compare dates at day precision through millis and
 * dayOf.
 */
package com.bytedance.tux.sheet.calendar

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.tux.R
import com.bytedance.tux.sheet.sheet.TuxSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TuxCalendarAdapterTest {

    /**
     * Gives midnight of the given day in the default time zone. clear() drops every field,
     * including the current time of day, before set, so two calls for the same day give equal
     * values. month is zero-based, so Calendar.FEBRUARY is 1.
     */
    private fun millis(year: Int, month: Int, day: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis

    @Test
    fun tapsOnAMonthPickARangeInOrderAndAThirdTapStartsOver() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val state = CalendarRangePickerState().apply {
            minDate = millis(2024, Calendar.JANUARY, 1)
            maxDate = millis(2024, Calendar.MARCH, 31)
        }
        val changes = mutableListOf<Pair<Long?, Long?>>()
        state.onDateChange = { start, end -> changes += start to end }
        var updates = 0
        // The lambda counts the adapter's update callback, and the test expects one call per tap.
        val adapter = TuxCalendarAdapter(state, Calendar.MONDAY) { updates++ }
        // The expected count of 3 matches the three months from minDate in January to maxDate in
        // March.
        assertEquals(3, adapter.itemCount)

        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        // Binding position 1, the middle month, yields a real CalendarView whose day callback the
        // test can take.
        adapter.onBindViewHolder(holder, 1)
        val month = holder.itemView as CalendarView
        // The test calls the month's day-selection callback directly instead of touching cells, so
        // only the adapter's handling of a picked day is exercised.
        val tap = month.onDaySelected!!

        tap(CalendarDate(2024, Calendar.FEBRUARY, 20))
        // The later day is tapped first. The assertion below expects the state to hold the earlier
        // day as start, so start never follows end.
        tap(CalendarDate(2024, Calendar.FEBRUARY, 5))
        // The earlier day becomes the start.
        assertEquals(listOf(millis(2024, Calendar.FEBRUARY, 5), millis(2024, Calendar.FEBRUARY, 20)),
            listOf(state.startDate, state.endDate).map { dayOf(it!!) })

        // A third tap, with both ends already set, starts a new range: the start moves to March 1
        // and the end is cleared.
        tap(CalendarDate(2024, Calendar.MARCH, 1))
        assertEquals(millis(2024, Calendar.MARCH, 1), dayOf(state.startDate!!))
        assertNull(state.endDate)
        // Three taps give three onDateChange calls and three adapter updates, one per tap, the
        // reset included.
        assertEquals(3, changes.size)
        assertEquals(3, updates)
    }

    @Test
    fun theRangeSheetShowsTheWeekAndConfirmsTheChosenRange() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmed: Pair<Long, Long>? = null
        val fragment = TuxCalendarRangePickerFragment()
        // The picker state is assigned before the sheet is shown, so the fragment's view is built
        // from an already-filled range.
        fragment.picker = CalendarRangePickerState().apply {
            minDate = millis(2024, Calendar.JANUARY, 1)
            maxDate = millis(2024, Calendar.MARCH, 31)
            startDate = millis(2024, Calendar.FEBRUARY, 5)
            endDate = millis(2024, Calendar.FEBRUARY, 20)
            onConfirm = { start, end -> confirmed = start to end }
        }
        val sheet = TuxSheet.Builder().setFragment(fragment).build()
        sheet.show(activity.supportFragmentManager, "range")
        // Idling the main looper runs the fragment transaction from show(), so the dialog and the
        // fragment's view exist before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = sheet.dialog!!
        val root = fragment.requireView()
        // The weekday header holds seven children, one per day of the week, whatever the first
        // weekday is.
        assertEquals(7, root.findViewById<LinearLayout>(R.id.weekdayContainer)!!.childCount)

        root.findViewById<View>(R.id.confirmButton)!!.performClick()
        // Confirm passes the stored start and end to onConfirm and dismisses the sheet. This idle
        // lets the dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(millis(2024, Calendar.FEBRUARY, 5) to millis(2024, Calendar.FEBRUARY, 20), confirmed)
        assertFalse(dialog.isShowing)
    }

    /**
     * Normalises a timestamp to midnight of its day by rebuilding it through millis, so
     * comparisons ignore any time of day the state may carry.
     */
    private fun dayOf(time: Long): Long =
        Calendar.getInstance().apply { timeInMillis = time }.let { millis(it[Calendar.YEAR], it[Calendar.MONTH], it[Calendar.DAY_OF_MONTH]) }
}
