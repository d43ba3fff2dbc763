/*
 * Shows a TuxWheelPicker and a confirm button in a sheet, set up from the PickerBuilder in builder
 * when the view is created. onCreateView reads sheet styling from the theme and applies the
 * builder's settings to the picker and button. Confirming reports the picker's time through
 * onConfirm and then dismisses.
 */
package com.bytedance.tux.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.tux.R
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.navigation.NavBarProvider
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder
import com.bytedance.tux.navigation.action.TextNavAction
import com.bytedance.tux.sheet.sheet.TuxSheet

class TuxWheelPickerFragment : Fragment(), NavBarProvider {

    /**
     * Close-action style from the theme; it stays 0 until onCreateView runs, so getNavBar only
     * uses it when called after that.
     */
    private var buttonStyle: Int = 0

    var builder: PickerBuilder? = null

    override fun getNavBar(): TuxNavBar.NavBarBuilder {
        return TuxNavBar.NavBarBuilder()
            .setStartActions(
                TextNavAction()
                    .text(builder?.title ?: ""))
            .setEndActions(
                NavActionBuilder()
                    .style(buttonStyle)
                    .onClick {
                        // Closing from the nav bar skips onConfirm, so no time is reported.
                        TuxSheet.dismiss(this@TuxWheelPickerFragment)
                    }
            )
            .setDividerVisible(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Styles come only from the theme's tuxWheelPickerSheetStyle; each missing value falls
        // back to 0.
        val a = requireContext().obtainStyledAttributes(
            null,
            R.styleable.TuxWheelPickerSheet,
            R.attr.tuxWheelPickerSheetStyle, 0
        )
        buttonStyle = a.getResourceId(R.styleable.TuxWheelPickerSheet_closeActionStyle, 0)
        val buttonType = a.getInt(R.styleable.TuxWheelPickerSheet_buttonVariant, 0)
        val buttonSize = a.getInt(R.styleable.TuxWheelPickerSheet_buttonSize, 0)
        a.recycle()
        val v = inflater.inflate(R.layout.tux_wheel_picker_sheet, container, false)
        // A local copy gives the block one stable value; with no builder, the layout is returned
        // unconfigured and the button has no listener.
        val builder = builder
        builder?.run {
            val picker = v.findViewById<TuxWheelPicker>(R.id.wheel_picker)!!.apply {
                setPickerVariant(this@run.pickerVariant ?: 0)
                setGranularity(this@run.granularity ?: 0)
                // Range and time are set only when both ends exist, range first; a missing
                // currentTime starts at startTime.
                startTime?.let { startTime ->
                    endTime?.let { endTime ->
                        setTimeRange(startTime, endTime)
                        currentTime = this@run.currentTime ?: startTime
                    }
                }
            }
            v.findViewById<TuxButton>(R.id.confirm_button)!!.apply {
                setButtonVariant(buttonType)
                setButtonSize(buttonSize)
                setText(buttonText)
                setOnClickListener {
                    onConfirmClicked(this@run, picker, this@TuxWheelPickerFragment, it)
                }
            }
        }
        return v
    }

    private fun onConfirmClicked(
        it: PickerBuilder,
        picker: TuxWheelPicker,
        fragment: TuxWheelPickerFragment,
        v: View
    ) {
        it.onConfirm?.invoke(picker.currentTime)
        TuxSheet.dismiss(fragment)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
