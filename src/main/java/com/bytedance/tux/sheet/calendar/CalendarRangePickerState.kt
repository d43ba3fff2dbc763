package com.bytedance.tux.sheet.calendar

class CalendarRangePickerState {
    var title: CharSequence? = null
    var confirmText: CharSequence? = null
    /**
     * Only the year and month of minDate and maxDate pick the first and last month listed, both
     * inclusive.
     */
    var minDate: Long = 0
    var maxDate: Long = 0
    var startDate: Long? = null
    var endDate: Long? = null
    var onConfirm: ((startDate: Long, endDate: Long) -> Unit)? = null
    /**
     * Call back when user change the begin and end date.
     * While a range is being selected, begin or end date may be null.
     */
    var onDateChange: ((startDate: Long?, endDate: Long?) -> Unit)? = null
    var disableFilter: ((millis: Long) -> Boolean)? = null
}
