package com.bytedance.ies.xelement.picker

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.xelement.picker.builder.DatePickerBuilder
import com.bytedance.ies.xelement.picker.builder.TimePickerBuilder
import com.bytedance.ies.xelement.picker.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The x-element picker's builders: the wheels they build keep a selection inside the range. */
@RunWith(RobolectricTestRunner::class)
class PickerBuilderTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Drags [wheel] by [rows] rows (positive: on to later items) and lets it settle. */
    private fun drag(wheel: WheelView, rows: Int) {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        wheel.measure(spec, spec)
        val rowHeight = wheel.measuredHeight / 5f
        val t = SystemClock.uptimeMillis()
        fun event(action: Int, y: Float) = MotionEvent.obtain(t, t, action, 10f, y, 0).also { wheel.onTouchEvent(it); it.recycle() }
        event(MotionEvent.ACTION_DOWN, 500f)
        event(MotionEvent.ACTION_MOVE, 500f - rows * rowHeight)
        event(MotionEvent.ACTION_UP, 500f - rows * rowHeight)
    }

    @Test
    fun dateWheelsKeepTheDayInsideTheMonthAndTheRange() {
        val changes = mutableListOf<Calendar>()
        val view = DatePickerBuilder(activity).setDateRange("2020-02-10", "2020-03-05")
            .setDefaultDate("2020-02-29").setChangeListener { changes += it }.build() as ViewGroup
        // On to March: the 29th is past the range's end, so the 5th is selected.
        drag(view.getChildAt(1) as WheelView, 1)
        val selected = changes.single()
        assertEquals(listOf(2020, Calendar.MARCH, 5), listOf(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH)))
        // Back to February: the day wheel starts at the range's first day, the 10th.
        drag(view.getChildAt(1) as WheelView, -1)
        assertEquals(10, changes.last().get(Calendar.DAY_OF_MONTH))
    }

    @Test
    fun timeWheelsRunPastMidnightInARangeThatCrossesIt() {
        val changes = mutableListOf<Calendar>()
        val view = TimePickerBuilder(activity).setTimeRange("22:00", "02:00").setDefaultTime("23:30")
            .setChangeListener { changes += it }.build()
        val hours = view.findViewById<View>(R.id.hour) as WheelView
        // 22, 23, 0, 1, 2: two rows on from 23 is 1 o'clock, on the next day.
        drag(hours, 2)
        val selected = changes.single()
        assertEquals(listOf(1, 30, 2), listOf(selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), selected.get(Calendar.DAY_OF_MONTH)))
        // Past the range's end, the wheels stop at 2:00.
        drag(hours, 1)
        assertEquals(listOf(2, 0), listOf(changes.last().get(Calendar.HOUR_OF_DAY), changes.last().get(Calendar.MINUTE)))
    }

    @Test
    fun aRangeAcrossMidnightWithinOneHourOffersTheWholeDay() {
        val changes = mutableListOf<Calendar>()
        val view = TimePickerBuilder(activity).setTimeRange("10:30", "10:15").setDefaultTime("09:00")
            .setChangeListener { changes += it }.build()
        // The hours run 10, 11, ..., 23, 0, ..., 9, 10; one on from 9 (next day) is the last, 10 on the next day.
        drag(view.findViewById<View>(R.id.hour) as WheelView, 1)
        assertEquals(listOf(10, 0, 2), listOf(changes.last().get(Calendar.HOUR_OF_DAY), changes.last().get(Calendar.MINUTE), changes.last().get(Calendar.DAY_OF_MONTH)))
        // In that last hour the minutes run from 0 to the end's 15.
        drag(view.findViewById<View>(R.id.minute) as WheelView, 5)
        assertEquals(5, changes.last().get(Calendar.MINUTE))
    }
}
