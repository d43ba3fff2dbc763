package com.bytedance.ies.xelement.picker.view

import android.widget.LinearLayout
import com.bytedance.ies.xelement.picker.config.ListPickerConfig
import com.bytedance.ies.xelement.picker.data.ListDataSource
import com.bytedance.ies.xelement.picker.listener.OnWheelItemSelectedListener

/**
 * One wheel for each list of the config's options, side by side, each at its default index (a
 * single list may take the config's default index instead); the config's listener hears every
 * column's index each time a wheel settles.
 */
class ListPickerView(config: ListPickerConfig) : LinearLayout(config.context) {

    private val wheels = mutableListOf<WheelView>()

    /** The selected index of each column. */
    private val selectedIndexes: List<Int> get() = wheels.map { it.getCurrentItem() }

    init {
        orientation = HORIZONTAL
        setPadding(config.padding, config.padding, config.padding, config.padding)
        val options = config.options.orEmpty()
        options.forEachIndexed { column, items ->
            val wheel = WheelView(context)
            wheel.setLocalizeAdapter(config.localizeAdapter)
            if (config.visibleCount > 0) wheel.setItemsVisibleCount(config.visibleCount)
            wheel.setAdapter(ListDataSource(items))
            val default = config.defaultIndexes?.getOrNull(column) ?: if (options.size == 1) config.defaultIndex else 0
            wheel.setCurrentIndex(default)
            wheel.setOnItemSelectedListener(OnWheelItemSelectedListener { config.changeListener?.onChange(selectedIndexes) })
            wheels += wheel
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
