package com.ss.android.ugc.aweme.player.sdk.api

/**
 * A IPlayer event hub which dispatch event to listener on the UI(main) thread.
 */
object MainEventHub : PlayerEventHub(true)
