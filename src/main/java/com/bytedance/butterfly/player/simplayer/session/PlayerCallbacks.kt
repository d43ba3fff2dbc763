/*
 * Routes simkit player events for one video to optional Kotlin handlers. createPlayerListener
 * returns an adapter that compares each event's player id against the shared VideoSource id, read
 * at event time, and forwards only matching events; a null id never matches. Each setter replaces
 * a single stored handler. Handlers set after the listener is created still apply, because the
 * listener reads the fields on every event.
 */
package com.bytedance.butterfly.player.simplayer.session

import com.ss.android.ugc.aweme.simkit.api.PlayerController
import com.ss.android.ugc.aweme.simkit.api.PlayerEventListener
import com.ss.android.ugc.aweme.simkit.impl.player.PlayerEventListenerAdapter
import com.ss.android.ugc.playerkit.model.PlayerRequest
import org.json.JSONObject

class PlayerCallbacks(private val videoSource: PlayerSession.VideoSource) {

    private var onPrepared: ((PlayerController) -> Unit)? = null
    private var onSizeChanged: ((width: Int, height: Int) -> Unit)? = null
    private var onProgressChange: ((playerId: String, currentPosition: Long, duration: Long) -> Unit)? = null
    private var onCompleted: ((playerId: String) -> Unit)? = null
    private var onPlaying: ((itemId: String, playItem: String) -> Unit)? = null
    private var onFirstFrame: ((playerId: String, event: PlayerRequest) -> Unit)? = null
    private var onStop: ((playerId: String, event: JSONObject?) -> Unit)? = null

    /**
     * The PlayerController passed here is handed back to onPrepared when playback starts.
     */
    fun createPlayerListener(player: PlayerController): PlayerEventListener {
        return object : PlayerEventListenerAdapter() {
            override fun onPlayStarted(playerId: String?) {
                if (playerId == videoSource.id) {
                    onPrepared?.invoke(player)
                }
            }

            /**
             * The two info integers are passed on unchanged as width and height.
             */
            override fun onInfo(playerId: String?, arg: Int, arg1: Int) {
                if (playerId == videoSource.id) {
                    onSizeChanged?.invoke(arg, arg1)
                }
            }

            override fun onWatchDuration(
                playerId: String?,
                currentPosition: Long,
                duration: Long
            ) {
                if (playerId == videoSource.id) {
                    onProgressChange?.invoke(playerId, currentPosition, duration)
                }
            }

            /**
             * A size-selection event is forwarded to the onFirstFrame handler with its
             * PlayerRequest.
             */
            override fun onSizeSelected(playerId: String?, event: PlayerRequest) {
                if (playerId == videoSource.id) {
                    onFirstFrame?.invoke(playerId, event)
                }
            }

            /**
             * Every JSON event for this video reaches onStop, whatever its content, and the event
             * may be null.
             */
            override fun onJsonEvent(playerId: String?, event: JSONObject?) {
                if (playerId == videoSource.id) {
                    onStop?.invoke(playerId, event)
                }
            }

            /**
             * Here the argument is a play item key, not a player id, so the id is taken from its
             * prefix.
             */
            override fun onPrepared(playItem: String?) {
                if (playItem != null) {
                    // play items are keyed as "<id>::playItem"
                    val itemId = playItem.split("::").firstOrNull()
                    // For "abc::playItem" itemId is "abc", while a key without "::" is compared
                    // whole.
                    if (itemId != null && itemId == videoSource.id) {
                        onPlaying?.invoke(itemId, playItem)
                    }
                }
            }

            override fun onPlayCompleted(playerId: String?) {
                if (playerId == videoSource.id) {
                    onCompleted?.invoke(playerId)
                }
            }
        }
    }

    /**
     * Setting again overwrites the previous handler, so only one handler per event is kept.
     */
    fun setOnPrepared(onPrepared: (PlayerController) -> Unit) {
        this.onPrepared = onPrepared
    }

    fun setOnSizeChanged(onSizeChanged: (width: Int, height: Int) -> Unit) {
        this.onSizeChanged = onSizeChanged
    }

    fun setOnProgressChange(onProgressChange: (playerId: String, currentPosition: Long, duration: Long) -> Unit) {
        this.onProgressChange = onProgressChange
    }

    fun setOnCompleted(onCompleted: (playerId: String) -> Unit) {
        this.onCompleted = onCompleted
    }

    fun setOnPlaying(onPlaying: (itemId: String, playItem: String) -> Unit) {
        this.onPlaying = onPlaying
    }

    fun setOnFirstFrame(onFirstFrame: (playerId: String, event: PlayerRequest) -> Unit) {
        this.onFirstFrame = onFirstFrame
    }

    fun setOnStop(onStop: (playerId: String, event: JSONObject?) -> Unit) {
        this.onStop = onStop
    }
}
