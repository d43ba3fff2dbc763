package com.bytedance.tux.table.cell

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatRadioButton

/** What a cell shows at its end. */
sealed class TuxCellAccessory(val view: View) {

    /** A radio button: checked or not, with a listener for changes. */
    class Radio(context: Context) : TuxCellAccessory(AppCompatRadioButton(context)) {
        private val button = view as CompoundButton

        fun setChecked(checked: Boolean) {
            button.isChecked = checked
        }

        fun isChecked(): Boolean = button.isChecked

        fun setOnCheckedChangeListener(listener: (CompoundButton, Boolean) -> Unit) {
            button.setOnCheckedChangeListener(listener)
        }
    }
}
