/*
 * Registers logging listeners on fifteen event streams in each of two event hubs. Main hub events
 * go to uiLogger, tagged onUI, and direct hub events go to playerThreadLogger, tagged
 * onPlayerThread. Both loggers write to the same log tag. Each logger is a singleton object, so
 * the same instance is added to every stream of its hub. When the isEnableOddOptpt2 setting is on,
 * registration is skipped completely.
 */
package com.ss.android.ugc.aweme.player.sdk.util

import android.util.Log
import com.ss.android.ugc.aweme.player.sdk.api.DirectEventHub
import com.ss.android.ugc.aweme.player.sdk.api.MainEventHub
import com.ss.android.ugc.aweme.player.sdk.api.PlayerEvent
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.function.Consumer

object PlayerCallbackRegistrar {

    @JvmStatic
    fun registerLogCallbacks() {
        // This early return leaves both hubs without any log listeners.
        if (PlayerSettingCenter.isEnableOddOptpt2()) {
            return
        }
        // The same fifteen event kinds are registered below on the direct hub, so adding an event
        // kind here means adding it there as well.
        MainEventHub.prepareEvents.addListener(uiLogger)
        MainEventHub.preparedEvents.addListener(uiLogger)
        MainEventHub.renderEvents.addListener(uiLogger)
        MainEventHub.playingEvents.addListener(uiLogger)
        MainEventHub.errorEvents.addListener(uiLogger)
        MainEventHub.releaseEvents.addListener(uiLogger)
        MainEventHub.renderStartEvents.addListener(uiLogger)
        MainEventHub.stopEvents.addListener(uiLogger)
        MainEventHub.pauseEvents.addListener(uiLogger)
        MainEventHub.bufferEvents.addListener(uiLogger)
        MainEventHub.seekEvents.addListener(uiLogger)
        MainEventHub.resumeEvents.addListener(uiLogger)
        MainEventHub.completionEvents.addListener(uiLogger)
        MainEventHub.startEvents.addListener(uiLogger)
        MainEventHub.preRenderEvents.addListener(uiLogger)

        // Each block adds listeners on every call, and nothing here records whether registration
        // already happened.
        DirectEventHub.prepareEvents.addListener(playerThreadLogger)
        DirectEventHub.preparedEvents.addListener(playerThreadLogger)
        DirectEventHub.renderEvents.addListener(playerThreadLogger)
        DirectEventHub.playingEvents.addListener(playerThreadLogger)
        DirectEventHub.errorEvents.addListener(playerThreadLogger)
        DirectEventHub.releaseEvents.addListener(playerThreadLogger)
        DirectEventHub.renderStartEvents.addListener(playerThreadLogger)
        DirectEventHub.stopEvents.addListener(playerThreadLogger)
        DirectEventHub.pauseEvents.addListener(playerThreadLogger)
        DirectEventHub.bufferEvents.addListener(playerThreadLogger)
        DirectEventHub.seekEvents.addListener(playerThreadLogger)
        DirectEventHub.resumeEvents.addListener(playerThreadLogger)
        DirectEventHub.completionEvents.addListener(playerThreadLogger)
        DirectEventHub.startEvents.addListener(playerThreadLogger)
        DirectEventHub.preRenderEvents.addListener(playerThreadLogger)
    }

    /**
     * Takes nullable events, and a null event logs as the text null through the string template.
     */
    private object playerThreadLogger : Consumer<PlayerEvent?> {
        override fun accept(event: PlayerEvent?) {
            Log.i(
                "PlayerCallbackLog",
                "onPlayerThread: $event"
            )
        }
    }

    /**
     * Same output as the other logger, but with the onUI prefix so the main hub's events can be
     * told apart in the log.
     */
    private object uiLogger : Consumer<PlayerEvent?> {
        override fun accept(event: PlayerEvent?) {
            Log.i(
                "PlayerCallbackLog",
                "onUI: $event"
            )
        }
    }

}
