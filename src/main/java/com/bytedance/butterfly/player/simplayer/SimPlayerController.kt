/*
 * Wraps a single SimKit player controller so a screen can attach a view host, start a play session
 * and receive events for each source. play() builds a PlayerSession, hands its data to a lazily
 * created player and records it as the current request. The one listener installed on the player
 * passes each event to the listener set registered for that event's source id. Watch-duration
 * events feed a progress recorder for the current source, and completion clears that source's
 * listeners. bindLifecycle lets play() know whether to start at once, and it passes pause, resume
 * and destroy to the player.
 */
package com.bytedance.butterfly.player.simplayer

import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import androidx.collection.LruCache
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.bytedance.butterfly.player.simplayer.progress.ProgressRecorder
import com.bytedance.butterfly.player.simplayer.session.PlayerCallbacks
import com.bytedance.butterfly.player.simplayer.session.PlayerSession
import com.bytedance.flow.butterfly.appinfo.AppDebugState
import com.bytedance.flow.butterfly.extensions.emptyToNull
import com.bytedance.flow.butterfly.util.logError
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.simkit.SimKitEntry
import com.ss.android.ugc.aweme.simkit.api.PlayViewHolder
import com.ss.android.ugc.aweme.simkit.api.PlayerController
import com.ss.android.ugc.aweme.simkit.api.PlayerEventListener
import com.ss.android.ugc.aweme.simkit.impl.player.PlayerEventListenerAdapter
import com.ss.android.ugc.playerkit.model.PlayerError
import com.ss.android.ugc.playerkit.model.PlayerRequest
import com.ss.android.ugc.playerkit.simapicommon.model.MediaInfo
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2

import java.lang.ref.WeakReference
import java.util.Collections

import org.json.JSONObject

class SimPlayerController {

    /**
     * Created on demand by getOrCreatePlayer and set back to null by stop() and by ON_DESTROY,
     * after which the next play or attachHost builds a fresh one.
     */
    private var player: PlayerController? = null
    /**
     * Held weakly so the controller does not keep the view host alive; attachHost compares against
     * it to skip rebinding the same host, and a cleared reference counts as a different host.
     */
    private var playerHostRef: WeakReference<PlayViewHolder>? = null

    /** The screen whose lifecycle the player follows (bindLifecycle). */
    private var screen: Lifecycle? = null

    /**
     * Read from player callbacks and lifecycle code outside the lock taken by play(), so writes
     * must be visible across threads; null means no session is active.
     */
    @Volatile
    private var currentRequest: PlayerSession? = null
    /**
     * Maps a source id to the listeners that want that source's events. Changes go through
     * withCallbacks under this controller's monitor, and notifyListeners copies a set before
     * iterating it.
     */
    private val sourcePlayCallbacks =
        Collections.synchronizedMap(ArrayMap<String, MutableSet<PlayerEventListener>>())

    /**
     * When non-null, used for recording and reading progress ahead of the internal LRU cache.
     */
    private var injectedProgressRecorder: ProgressRecorder? = null
    /**
     * Built lazily by ensureProgressCache on the first recorded progress; until then
     * getProgressValue falls back to 0.
     */
    private var progressCache: ProgressRecorder? = null

    /**
     * Drops reports for any source that is not the current one or whose session options are not
     * enabled, so a late callback for an earlier video cannot overwrite progress.
     */
    private fun reportProgress(sourceId: String, progress: Long, duration: Long) {
        if (!isCurrentSource(sourceId)) return
        getProgressRecorder().recordProgress(sourceId, progress, duration)
    }

    /**
     * The listener set is copied to a list before beforeNotify runs, so listeners that
     * beforeNotify removes, as onPlayCompleted does, still receive this event. A listener that
     * changes the set during dispatch does not disturb the loop. An exception from any listener is
     * logged and ends delivery to the remaining ones.
     */
    private fun notifyListeners(
        sourceId: String?,
        beforeNotify: ((String) -> Unit)? = null,
        callback: (v: PlayerEventListener) -> Unit
    ) {
        val targetSourceId = sourceId.emptyToNull() ?: return

        kotlin.runCatching {
            val listeners = sourcePlayCallbacks[targetSourceId]?.toList()

            beforeNotify?.invoke(targetSourceId)

            listeners?.forEach {
                callback(it)
            }

        }.onFailure { err ->
            TAG.logError(err) { "traverse play listeners err" }
        }
    }

    /**
     * Falls back to the current source when sourceId is not given. Returns false when no source
     * resolves, no session is current, the session yields no callbacks or no player exists yet.
     * Otherwise the caller fills the callbacks and the result of registering them is returned. The
     * callbacks object always comes from the current session, even when sourceId names another
     * source.
     */
    fun addCallbacks(sourceId: String? = null, callbacks: (p: PlayerCallbacks) -> Unit): Boolean {
        val monitorSourceId = sourceId.emptyToNull() ?: getCurrentSourceId()

        if (AppDebugState.isDebuggable()) {
            ALog.d(TAG, "add callbacks: sourceId=$sourceId, monitorSourceId=$monitorSourceId")
        }

        if (monitorSourceId.isEmpty()) return false

        currentRequest?.createCallbacks()?.let { playerCallbacks ->
            callbacks(playerCallbacks)

            return player?.let {
                addPlayListener(monitorSourceId, playerCallbacks.createPlayerListener(it))
            } ?: false
        }

        return false
    }

    /**
     * Returns false if the map could not be updated or the same listener is already present, and
     * the result of adding it otherwise; a missing set is created as a synchronized ArraySet.
     */
    private fun addPlayListener(sourceId: String, listener: PlayerEventListener): Boolean {
        if (AppDebugState.isDebuggable()) {
            ALog.d(TAG, "add play listener >>> sourceId=${sourceId}, l=$listener")
        }
        val listeners = withCallbacks("addPlayListener") {
            it.getOrPut(sourceId) { Collections.synchronizedSet(ArraySet()) }
        } ?: return false

        return if (listeners.contains(listener)) {
            if (AppDebugState.isDebuggable()) {
                ALog.d(TAG, "add play listener: fail to add listener - already exist")
            }
            false
        } else {
            if (AppDebugState.isDebuggable()) {
                ALog.d(TAG, "add play listener: try add to listener set $listeners")
            }
            listeners.add(listener)
        }
    }

    /**
     * Runs action on the listener map while holding this controller's monitor, the same one play()
     * and getOrCreatePlayer use; a thrown exception is logged under the operation's name and
     * becomes a null result.
     */
    private fun <R> withCallbacks(
        operation: String,
        action: (MutableMap<String, MutableSet<PlayerEventListener>>) -> R
    ): R? {
        return kotlin.runCatching {
            synchronized(this@SimPlayerController) {
                action(sourcePlayCallbacks)
            }
        }.onFailure { err ->
            TAG.logError(err) {
                "$operation: fail to modify sourcePlayCallbacks"
            }
        }.getOrNull()
    }

    /**
     * Drops every listener registered for the source in one step.
     */
    private fun removeCallbacks(sourceId: String) {
        if (AppDebugState.isDebuggable()) {
            ALog.d(TAG, "clear play callbacks: sourceId=$sourceId")
        }

        withCallbacks("clearPlayCallbacks") {
            it.remove(sourceId)
        }
    }

    private fun getProgressRecorder(): ProgressRecorder {
        return injectedProgressRecorder ?: ensureProgressCache()
    }

    /**
     * Example: with a current session for video "a" whose options are null or not enabled,
     * isCurrentSource("a") is false, so progress for "a" is neither recorded nor read.
     */
    private fun isCurrentSource(sourceId: String): Boolean {
        return currentRequest.let {
            it != null && sourceId == it.videoId && it.options?.enabled == true
        }
    }

    /**
     * Returns the stored ratio only for the current, enabled source, and 0 when nothing was
     * recorded or no recorder exists; unlike reporting, it never creates the cache.
     */
    private fun getProgressValue(sourceId: String?): Float {
        val realSourceId = sourceId?.takeIf { isCurrentSource(it) }.emptyToNull() ?: return 0F

        return injectedProgressRecorder?.getProgressRatio(realSourceId)
            ?: progressCache?.getProgressRatio(realSourceId)
            ?: 0F
    }

    /**
     * Checks and creates under the lock so two threads reporting their first progress at the same
     * time end up sharing one cache.
     */
    private fun ensureProgressCache(): ProgressRecorder {
        synchronized(this) {
            return progressCache ?: kotlin.run {
                val cache = LruProgressRecorder()
                progressCache = cache
                return cache
            }
        }
    }

    /**
     * Creation and listener installation happen together under the lock, so each new player
     * instance gets the forwarding listener set once.
     */
    private fun getOrCreatePlayer(): PlayerController = synchronized(this) {
        player ?: kotlin.run {
            val newPlayer = SimKitEntry.getInstance().getPlayerController()
            player = newPlayer

            newPlayer.setPlayerListener(createPlayListener())

            return@run newPlayer
        }
    }

    /**
     * The returned listener holds no per-source state; each callback looks up that source's
     * listeners through notifyListeners. Failure, retry and resume events are only logged and are
     * not passed on to listeners.
     */
    private fun createPlayListener(): PlayerEventListener {
        return object : PlayerEventListenerAdapter(), PlayerEventListener {
            override fun onPlayStarted(sourceId: String) {
                ALog.i(TAG, "onPlayPrepare => sourceId=$sourceId")
                notifyListeners(sourceId) {
                    it.onPlayStarted(sourceId)
                }
            }

            override fun onInfo(sourceId: String, width: Int, height: Int) {
                ALog.i(TAG, "onVideoSizeChanged => sourceId=$sourceId, w=$width, h=$height")
                notifyListeners(sourceId) {
                    it.onInfo(sourceId, width, height)
                }
            }

            /**
             * Listeners see the new position first; recording follows, and it only takes effect
             * for the current enabled source.
             */
            override fun onWatchDuration(sourceId: String, progress: Long, duration: Long) {
                ALog.i(
                    TAG, "onPlayProgressChange => sourceId=$sourceId, progress=$progress:$duration"
                )
                notifyListeners(sourceId) {
                    it.onWatchDuration(sourceId, progress, duration)
                }

                sourceId.emptyToNull()?.let {
                    reportProgress(it, progress, duration)
                }
            }

            override fun onPlayFailed(sourceId: String, error: PlayerError) {
                ALog.e(TAG, "onPlayFailed => sourceId=$sourceId, error=$error")
            }

            override fun onSizeSelected(sourceId: String, frameInfo: PlayerRequest) {
                ALog.i(TAG, "onRenderFirstFrame => sourceId=$sourceId")
                notifyListeners(sourceId) {
                    it.onSizeSelected(sourceId, frameInfo)
                }

                getProgressValue(sourceId).let {
                    if (it > 0F) {
                        player?.setVolume(it * 100)
                    }
                }
            }

            override fun onJsonEvent(sourceId: String, playInfo: JSONObject) {
                ALog.i(TAG, "onPlayStop => sourceId=$sourceId, play_info=$playInfo")
                notifyListeners(sourceId) {
                    it.onJsonEvent(sourceId, playInfo)
                }
            }

            /**
             * Example: a key of "v1::720" yields source id "v1", and the listeners for "v1"
             * receive the whole key unchanged.
             */
            override fun onPrepared(key: String?) {
                if (key == null) return
                // The key starts with the source id, separated by "::"
                key.split("::").firstOrNull()?.let { sourceId ->
                    ALog.i(TAG, "onPlaying => sourceId=$sourceId, key=$key")
                    notifyListeners(sourceId) {
                        it.onPrepared(key)
                    }
                }
            }

            override fun onRetryOnError(sourceId: String, error: PlayerError) {
                ALog.e(TAG, "onRetryOnError => sourceId=$sourceId, error=$error")
            }

            override fun onResumePlay(sourceId: String) {
                ALog.i(TAG, "onResumePlay => sourceId=$sourceId")
            }

            /**
             * Before listeners are told, the source's progress entry is cleared by recording 0.
             * Its listeners are removed unless it is the current session and that session is muted
             * by options. The copy taken in notifyListeners still delivers completion to the
             * removed listeners.
             */
            override fun onPlayCompleted(sourceId: String) {
                ALog.i(TAG, "onPlayCompleted => sourceId=$sourceId")
                notifyListeners(sourceId, beforeNotify = {
                    reportProgress(sourceId, 0L, 0L)

                    val session = currentRequest
                    if (!(session != null && session.videoId == sourceId && session.isMutedByOptions)) {
                        removeCallbacks(sourceId)
                    }
                }) {
                    it.onPlayCompleted(sourceId)
                }
            }
        }
    }

    /**
     * Returns an empty string when no session is active.
     */
    fun getCurrentSourceId(): String {
        return currentRequest?.videoId ?: ""
    }

    /**
     * The lifecycle is remembered in screen for play()'s resumed check. ON_DESTROY releases the
     * player and clears the field, so a later play or attachHost creates a new one.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        screen = owner.lifecycle
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        player?.play()
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        player?.pause()
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        player?.release()
                        player = null
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * Parses the model string into media info and passes it to SimKit's preload manager; it
     * neither creates nor uses the controller's player.
     */
    fun preload(videoModel: String) {
        val preloadManager = SimKitEntry.getInstance().getPreloadManager()
        preloadManager.preload(MediaModel2().apply {
            mediaInfo = MediaInfo.parse(videoModel)
        }, 800)
    }

    /**
     * Rejects a host without a play view container before any player is created. Returns true only
     * when the view was handed to the player, which happens whenever the host differs from the
     * remembered one, including after stop() cleared the reference.
     */
    fun attachHost(host: PlayViewHolder): Boolean {
        host.getPlayViewContainer() ?: run {
            ALog.e(TAG, "Invalid player host: play is null, host=$host")
            return false
        }

        val player = getOrCreatePlayer()

        val changed = (playerHostRef?.get() != host).also {
            if (it) {
                player.setPlayView(host)
                playerHostRef = WeakReference(host)
            }
        }

        return changed
    }

    /**
     * The caller fills a fresh session. The previous source's listeners are removed only when the
     * source id changes, so replaying the same id keeps them. If the session produces no play
     * data, false is returned before the player is touched, and the previous request stays
     * current.
     */
    @Synchronized
    fun play(params: (session: PlayerSession) -> Unit): Boolean {
        val newRequest = PlayerSession()

        params(newRequest)

        if (AppDebugState.isDebuggable()) {
            ALog.d(TAG, "play with request: sourceId=${newRequest.videoId}")
        }

        val lastRequest = currentRequest
        if (lastRequest != null) {
            val lastSourceId = lastRequest.videoId
            if (lastSourceId != null && lastSourceId != newRequest.videoId) {
                removeCallbacks(lastSourceId)
            }
        }

        val playSource = newRequest.createSimData() ?: return false
        val player = getOrCreatePlayer()

        player.setPlaySource(playSource)

        // Set only after the player has taken the new source, so from here on player events for it
        // pass isCurrentSource.
        currentRequest = newRequest

        // Registers the session's own callbacks for its source; an identical listener already
        // present is not added twice.
        newRequest.callbacks?.let {
            it.createPlayerListener(player)?.let { listener ->
                addPlayListener(newRequest.videoId, listener)
            }
        }
        // A source given while the screen is resumed plays at once; else the screen's resume plays it.
        if (screen?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            player.play()
        }

        return true
    }

    /**
     * Null when no player exists, for instance before the first play or after stop.
     */
    fun getPlayerState(): PlayerController.PlaybackInfo? {
        return player?.getPlaybackInfo()
    }

    /**
     * Does nothing unless sourceId is the current one, so a late stop for an earlier video cannot
     * tear down the one now playing. Otherwise the player is released and all session state is
     * cleared, so the next play starts a new player and attachHost must bind a host again.
     */
    fun stop(sourceId: String) {
        val curSourceId = currentRequest?.videoId
        if (AppDebugState.isDebuggable()) {
            ALog.d(TAG, "stop with sourceId=$sourceId, curSourceId=$curSourceId")
        }

        if (sourceId == curSourceId) {
            if (AppDebugState.isDebuggable()) {
                ALog.d(TAG, "stop inner player >>>")
            }

            player?.release()
            player = null
            currentRequest = null
            playerHostRef = null

            removeCallbacks(sourceId)
        }
    }

    fun stopCurrent() {
        currentRequest?.videoId.emptyToNull()?.let {
            stop(it)
        }
    }

    /**
     * Stores the last position and duration of one source. The ratio is position over duration:
     * 3000 of 12000 gives 0.25, and a position of 0 gives 0.
     */
    private class ProgressEntry(
        private val sourceId: String,
    ) {
        private var position: Long = 0L
        private var duration: Long = 0L

        fun getRatio(): Float {
            return if (position == 0L) 0F else (position.toFloat() / duration)
        }

        fun setPosition(position: Long) {
            this.position = position
        }

        fun setDuration(duration: Long) {
            this.duration = duration
        }
    }

    /**
     * Keeps progress for at most 24 sources, evicting the least recently used; recording a
     * progress of 0 deletes the entry instead of storing it.
     */
    private class LruProgressRecorder : ProgressRecorder {
        private val entries = LruCache<String, ProgressEntry>(24)

        override fun getProgressRatio(sourceId: String): Float {
            return sourceId.emptyToNull()?.let {
                entries.get(sourceId)?.getRatio()
            } ?: 0F
        }

        override fun recordProgress(sourceId: String, progress: Long, duration: Long) {
            sourceId.emptyToNull()?.let {
                if (progress == 0L) {
                    entries.remove(sourceId)
                    return
                }

                // Reuses an existing entry, and get also marks it as recently used; put happens
                // only on a source's first report.
                val entry = entries.get(sourceId) ?: ProgressEntry(sourceId).also {
                    entries.put(sourceId, it)
                }
                entry.setPosition(progress)
                entry.setDuration(duration)
            }
        }
    }

    companion object {
        private const val TAG = "SimplePlayerHolder"
    }
}
