package com.bytedance.ies.xelement.picker.view

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bytedance.ies.xelement.picker.R
import com.bytedance.ies.xelement.picker.config.DatePickerConfig

/**
 * The hour, minute and second wheels of a time picker (those its config's time fields ask for,
 * hour and minute when it names none), moved by a [DateTimeWheelController] inside the config's
 * range; the config's listener hears each time they settle on.
 */
class TimePickerView(config: DatePickerConfig) : FrameLayout(config.context) {

    private val controller: DateTimeWheelController

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.xelement_picker_time, this, true)
        setPadding(config.padding, config.padding, config.padding, config.padding)
        controller = DateTimeWheelController(
            root, config.timeFields ?: booleanArrayOf(true, true, false), Gravity.CENTER, 0, config.localizeAdapter
        )
        if (config.visibleCount > 0) controller.setItemsVisibleCount(config.visibleCount)
        controller.setTimeRange(config.startDate, config.endDate)
        controller.setSelectedTime(config.defaultDate)
        controller.setChangeListener { config.changeListener?.onChange(controller.selectedTime.clone() as java.util.Calendar) }
    }
}
