package com.ss.android.ugc.aweme.player.sdk.windowfocus

/** The one WindowFocusManager of the app. */
object WindowFocusManagerProvider {
    private val manager = WindowFocusManager()

    @JvmStatic
    fun getManager(): WindowFocusManager? = manager
}
