package com.bytedance.flow.butterfly.widget.popup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.util2.DimensionUtils
import java.util.Calendar

/**
 * A bottom sheet for picking a birthday: a date picker (no later than today) and a confirm button
 * that hands the picked day, in seconds, to the listener with the sheet, which decides whether to
 * dismiss it.
 */
class SelectBirthSheet : BaseStatisticsBottomSheetDialogFragment() {

    /** The birthday shown first, in seconds; 0 shows today. */
    private var birthday: Long = 0L
    private var cancelOnTouchOutside = false
    private var onSelected: (birthday: Long, sheet: SelectBirthSheet) -> Unit = { _, _ -> }

    fun setBirthday(seconds: Long) {
        birthday = seconds
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        cancelOnTouchOutside = cancel
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    fun setOnBirthdaySelected(listener: (birthday: Long, sheet: SelectBirthSheet) -> Unit) {
        onSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored sheet would have lost its listener, so it goes away instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val start = Calendar.getInstance().apply { if (birthday > 0) timeInMillis = birthday * 1000 }
        val picker = DatePicker(context).apply {
            maxDate = System.currentTimeMillis()
            updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))
        }
        val confirm = TextView(context).apply {
            setText(android.R.string.ok)
            gravity = Gravity.CENTER
            val padding = DimensionUtils.dpToPx(12)
            setPadding(padding, padding, padding, padding)
            setDebouncedClickListener {
                val picked = Calendar.getInstance().apply {
                    clear()
                    set(picker.year, picker.month, picker.dayOfMonth)
                }
                onSelected(picked.timeInMillis / 1000, this@SelectBirthSheet)
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(picker)
            addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)
    }
}
