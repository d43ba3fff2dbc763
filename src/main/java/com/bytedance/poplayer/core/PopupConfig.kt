package com.bytedance.poplayer.core

import android.app.Activity

/**
 * The popup layer's settings: how to find the activity popups show on.
 */
class PopupConfig private constructor(val topActivityProvider: () -> Activity?) {

    class Builder {
        private var topActivityProvider: () -> Activity? = { null }

        /** Asked each time a popup needs the activity on top. */
        fun setTopActivityProvider(provider: () -> Activity?): Builder {
            topActivityProvider = provider
            return this
        }

        fun build(): PopupConfig = PopupConfig(topActivityProvider)
    }
}
