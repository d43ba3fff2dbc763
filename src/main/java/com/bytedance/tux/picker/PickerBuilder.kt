package com.bytedance.tux.picker

/**
 * Settings read by TuxWheelPickerFragment, with private setters. A null variant or granularity
 * becomes 0, and a null currentTime becomes startTime.
 */
class PickerBuilder {

    var pickerVariant: Int? = null
        private set

    var startTime: Long? = null
        private set

    var endTime: Long? = null
        private set

    var currentTime: Long? = null
        private set

    var onConfirm: ((currentTime: Long) -> Unit)? = null
        private set

    var granularity: Int? = null
        private set

    var title: String? = null
        private set

    var buttonText: String? = null
        private set

}
