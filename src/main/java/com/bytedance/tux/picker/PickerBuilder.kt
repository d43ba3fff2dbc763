package com.bytedance.tux.picker

/**
 * Settings read by TuxWheelPickerFragment. A null variant or granularity
 * becomes 0, and a null currentTime becomes startTime.
 */
class PickerBuilder {

    var pickerVariant: Int? = null

    var startTime: Long? = null

    var endTime: Long? = null

    var currentTime: Long? = null

    var onConfirm: ((currentTime: Long) -> Unit)? = null

    var granularity: Int? = null

    var title: String? = null

    var buttonText: String? = null

}
