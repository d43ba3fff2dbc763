package com.ss.android.ugc.aweme.player.sdk.api

/**
 * A IPlayer event hub which dispatch event to listener directly on the calling thread.
 */
object DirectEventHub : PlayerEventHub(false)
