/*
 * Tests TuxWheelPicker, which keeps only the day of a time and clamps it to its range, and
 * TuxWheelPickerFragment shown in a TuxSheet. The first test sets times outside and inside the
 * range and reads back the stored day; it also reads the day column built for the last month of
 * the range. The second test sets up a PickerBuilder on the fragment, shows it and clicks confirm.
 * It expects onConfirm to receive the current day and the sheet to close.
 */
package com.bytedance.tux.picker

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.bytedance.tux.R
import com.bytedance.tux.sheet.sheet.TuxSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TuxWheelPickerTest {

    /**
     * clear() drops the time of day and milliseconds, so the result is midnight of that date in
     * the default time zone; months use zero-based Calendar constants.
     */
    private fun millis(year: Int, month: Int, day: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis

    @Test
    fun thePickedDateIsADayInsideTheRange() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picker = TuxWheelPicker(activity)
        val start = millis(1924, Calendar.JANUARY, 1)
        // end is five hours past midnight of 15 June, so it is not itself a day start.
        val end = millis(2024, Calendar.JUNE, 15) + 5 * 3600_000L
        picker.setTimeRange(start, end)

        picker.currentTime = millis(2006, Calendar.MARCH, 31) + 13 * 3600_000L
        // A time set at 13:00 reads back as midnight of the same day.
        assertEquals(millis(2006, Calendar.MARCH, 31), picker.currentTime)
        // Past either end, the pick is the range's own end.
        picker.currentTime = millis(2030, Calendar.JANUARY, 1)
        // A time past the end gives midnight of the end's day, not end with its five hours.
        assertEquals(millis(2024, Calendar.JUNE, 15), picker.currentTime)
        picker.currentTime = millis(1900, Calendar.JANUARY, 1)
        // start is already a midnight, so a time before the range reads back exactly as start.
        assertEquals(start, picker.currentTime)

        // The day column is built for the last month of the range: it stops at the 15th.
        picker.currentTime = end
        // The third child is the day column; its state description shows the selected day, 15.
        val days = picker.getChildAt(2) as WheelPickerView
        assertEquals("15", ViewCompat.getStateDescription(days))
    }

    @Test
    fun theSheetsConfirmReportsThePickedDayAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var picked: Long? = null
        val fragment = TuxWheelPickerFragment()
        // The builder is given to the fragment before the sheet is shown, so the fragment has it
        // when it builds its view.
        fragment.builder = PickerBuilder().apply {
            startTime = millis(2000, Calendar.JANUARY, 1)
            endTime = millis(2024, Calendar.DECEMBER, 31)
            currentTime = millis(2010, Calendar.MAY, 20)
            onConfirm = { picked = it }
        }
        val sheet = TuxSheet.Builder().setFragment(fragment).build()
        sheet.show(activity.supportFragmentManager, "picker")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = sheet.dialog!!

        // The confirm button lives in the fragment's view; clicking it passes the current day to
        // onConfirm and closes the sheet once the looper is idled.
        fragment.requireView().findViewById<View>(R.id.confirm_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(millis(2010, Calendar.MAY, 20), picked)
        assertFalse(dialog.isShowing)
    }
}
