/*
 * Links a player session to system audio focus. requestFocus and abandonFocus go through
 * SimAudioFocusManager, passing a listener and a main-looper handler, and the listener's callbacks
 * update hasFocus. On a loss, when ducking is configured, the player's current volume is saved in
 * lastVolume and lowered by downVolumePercent into duckedVolume; on a gain the saved volume is put
 * back. bindSessionManager must run first, because it reads the settings that enable every other
 * path and supplies the player whose volume is changed.
 */
package com.ss.android.ugc.aweme.player.sdk.audiofocus

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.aweme.player.sdk.windowfocus.WindowFocusManagerProvider
import com.ss.android.ugc.aweme.player.sdk.player.BasePlayer
import com.ss.android.ugc.aweme.player.sdk.psmv3.PlaySessionManager
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.model.PlayerSettings

import java.lang.ref.WeakReference

class AudioFocusController {

    private var hasFocus: Boolean = false
    /**
     * -1 means no saved volume; it is filled from the player on a loss and read on a gain to
     * restore it.
     */
    private var lastVolume = -1f
    /**
     * Non-negative only while the volume is lowered; it blocks a second duck on repeated losses
     * and goes back to -1 on a gain or an abandon.
     */
    private var duckedVolume = -1f
    private var isSelfCompeting = false
    private var audioFocusEnabled = false
    private var downVolumeOnLoss = false
    /**
     * Multiplier on the saved volume; a negative value turns off the lowering step.
     */
    private var downVolumePercent = 1f
    private val audioFocusManager: SimAudioFocusManager? = SimAudioFocusManager.instance
    private var playSessionManager: PlaySessionManager? = null
    /**
     * Routes every manager callback to the gain or loss handler.
     */
    private val audioFocusListener = object : AudioFocusListener {
        override fun onAudioFocusChange(hasFocus: Boolean, isFromSelfCompete: Boolean) {
            MethodCollector.i(38288)
            Log.d("AudioFocus", "$this onAudioFocusChange hasFocus $hasFocus thread ${Thread.currentThread()}")
            if (hasFocus) {
                doOnAudioFocusGain(isFromSelfCompete)
            } else {
                doOnAudioFocusLoss(isFromSelfCompete)
            }
            MethodCollector.o(38288)
        }
    }

    //弱持有window focus监听
    private val windowFocusListener = object {}
    /**
     * This weak reference is what gets registered, so release must pass the same object to
     * removeListener; the strong field keeps the target alive as long as the controller.
     */
    private val weakWindowFocusListener = WeakReference<Any>(windowFocusListener)
    private val handler = Handler(Looper.getMainLooper())

    fun release() {
        MethodCollector.i(38357)
        playSessionManager = null
        WindowFocusManagerProvider.getManager()?.removeListener(weakWindowFocusListener)
        MethodCollector.o(38357)
    }

    /**
     * Only the first bind takes effect until release clears the manager, and the settings are read
     * only here, so audioFocusEnabled stays false before any bind.
     */
    fun bindSessionManager(playSessionManager: PlaySessionManager) {
        MethodCollector.i(38286)
        if (this.playSessionManager == null) {
            this.playSessionManager = playSessionManager
            Log.d("AudioFocus", "$this playSessionManager $playSessionManager windowFocusListener $windowFocusListener")
            audioFocusEnabled = PlayerSettingCenter.ENABLE_AUDIO_FOCUS_WHEN_PLAY
            downVolumeOnLoss = PlayerSettingCenter.downVolumeOnAudioFocusLoss
            downVolumePercent = PlayerSettingCenter.downVolumePercentOnAudioFocusLoss
            if (audioFocusEnabled) {
                WindowFocusManagerProvider.getManager()?.addListener(weakWindowFocusListener)
            }
        }
        MethodCollector.o(38286)
    }

    fun setSelfCompeting(selfCompeting: Boolean) {
        isSelfCompeting = selfCompeting
    }

    /**
     * hasFocus turns true only when a gain callback arrives, so a second call made before that
     * callback requests focus again.
     */
    fun requestFocus() {
        if (audioFocusEnabled && PlayerSettings.getInstance().isAudioFocusEnabled() && !isSelfCompeting) {
            if (hasFocus) {
                Log.d("AudioFocus", "$this requestAudioFocus hasFocus true")
                return
            }
            audioFocusManager!!.requestFocus(this, audioFocusListener, handler)
        }
    }

    /**
     * Resets the focus and volume fields to their starting values; the player's current volume is
     * left as it is.
     */
    fun abandonFocus() {
        if (audioFocusEnabled && PlayerSettings.getInstance().isAudioFocusEnabled() && !isSelfCompeting) {
            audioFocusManager!!.abandonFocus(this, audioFocusListener, handler)
            hasFocus = false
            lastVolume = -1f
            duckedVolume = -1f
            Log.d("AudioFocus", "$this doOnAudioFocusLoss abandonFocus")
        }
    }

    //获得焦点，但是之前有降音量的操作，则回复音量
    private fun doOnAudioFocusGain(isFromSelfCompete: Boolean) {
        // Set before the settings checks so the requestFocus guard follows the latest callback
        // even when ducking is off.
        hasFocus = true
        if (!audioFocusEnabled) {
            return
        }
        if (PlayerSettings.getInstance().isAudioFocusEnabled() && !isSelfCompeting && downVolumeOnLoss) {
            // Nothing was saved, for example a gain with no earlier loss, or a muted player, so
            // there is nothing to restore.
            if (lastVolume <= 0f) {
                Log.d("AudioFocus", "$this doOnAudioFocusGain lastVolume <= 0")
                return
            }
            val player = playSessionManager?.getPlayer()
            if (player != null) {
                player.setVolume(lastVolume, lastVolume)
                Log.d("AudioFocus", "$this doOnAudioFocusGain setVolume $lastVolume")
            }
            // Cleared even with no player, so the next loss can duck again.
            duckedVolume = -1f
        }
    }

    //失去焦点，需要自动降音量
    private fun doOnAudioFocusLoss(isFromSelfCompete: Boolean) {
        hasFocus = false
        if (!audioFocusEnabled) {
            return
        }
        if (PlayerSettings.getInstance().isAudioFocusEnabled() && !isSelfCompeting && downVolumeOnLoss) {
            // Already ducked: saving again would record the lowered volume as lastVolume and spoil
            // the later restore.
            if (duckedVolume >= 0f) {
                return
            }
            // Stores -1 when no player is bound, which the next check turns into an early return.
            lastVolume = updateLastVolume()
            if (lastVolume <= 0f) {
                Log.d("AudioFocus", "$this doOnAudioFocusLoss lastVolume <= 0")
                return
            }
            //播放器内部自竞争导致的焦点丢失，不降音量
            if (isFromSelfCompete && PlayerSettingCenter.doNotDownVolumeOnAudioFocusLossBySelfCompete) {
                Log.d("AudioFocus", "$this doOnAudioFocusLoss isFromSelfCompete $isFromSelfCompete do not change volume")
                return
            }
            val player = playSessionManager?.getPlayer()
            if (downVolumePercent >= 0f && player != null) {
                // For example, lastVolume 1.0 with downVolumePercent 0.3 sets both channels to
                // 0.3.
                duckedVolume = lastVolume * downVolumePercent
                player.setVolume(duckedVolume, duckedVolume)
                Log.d("AudioFocus", "$this doOnAudioFocusLoss setVolume $duckedVolume")
            }
        }
    }

    /**
     * Returns the player's volume and stores it, or returns -1 and leaves the field untouched when
     * no player is bound.
     */
    private fun updateLastVolume(): Float {
        val player: BasePlayer? = playSessionManager?.getPlayer()
        if (player != null) {
            lastVolume = player.getVolume()
            return lastVolume
        }
        return -1f
    }
}
