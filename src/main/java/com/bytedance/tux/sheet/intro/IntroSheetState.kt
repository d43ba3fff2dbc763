package com.bytedance.tux.sheet.intro

import com.bytedance.tux.button.TuxButton

/**
 * What an intro sheet's action gets on a click: the button clicked, a way to replace the sheet's
 * actions, and whether the sheet is to be shown after the action.
 */
class IntroSheetState {

    var clickedButton: TuxButton? = null
        private set

    /** Replaces the actions: primary text and action, secondary text and action. */
    var updateActions: ((CharSequence?, ((IntroSheetState) -> Unit)?, CharSequence?, ((IntroSheetState) -> Unit)?) -> Unit)? = null
        private set

    var visible: Boolean = false

    fun setButton(button: TuxButton) {
        clickedButton = button
    }

    fun setOnClick(updater: (CharSequence?, ((IntroSheetState) -> Unit)?, CharSequence?, ((IntroSheetState) -> Unit)?) -> Unit) {
        updateActions = updater
    }
}
