package com.bytedance.tux.picker

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TuxWheelPickerTest {

    private fun millis(year: Int, month: Int, day: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis

    @Test
    fun thePickedDateIsADayInsideTheRange() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picker = TuxWheelPicker(activity)
        val start = millis(1924, Calendar.JANUARY, 1)
        val end = millis(2024, Calendar.JUNE, 15) + 5 * 3600_000L
        picker.setTimeRange(start, end)

        picker.currentTime = millis(2006, Calendar.MARCH, 31) + 13 * 3600_000L
        assertEquals(millis(2006, Calendar.MARCH, 31), picker.currentTime)
        // Past either end, the pick is the range's own end.
        picker.currentTime = millis(2030, Calendar.JANUARY, 1)
        assertEquals(millis(2024, Calendar.JUNE, 15), picker.currentTime)
        picker.currentTime = millis(1900, Calendar.JANUARY, 1)
        assertEquals(start, picker.currentTime)

        // The day column is built for the last month of the range: it stops at the 15th.
        picker.currentTime = end
        val days = picker.getChildAt(2) as WheelPickerView
        assertEquals("15", ViewCompat.getStateDescription(days))
    }
}
