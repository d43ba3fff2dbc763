/*
 * Routes player events to per-play PlayerStateManager objects, found by a string key that each
 * caller passes in. setVideoInfo starts a play: it updates the current session when the key
 * matches, or moves the current session onto an archive list and opens a new one.
 * reportRenderFirstFrame may also open the first session when none is current. Later events and
 * queries resolve their key first against the current session and then against the archive from
 * newest to oldest, so events for a play that is no longer current still reach that play's own
 * manager. Every method that reads or changes the sessions is @Synchronized on this instance.
 */
package com.ss.android.ugc.aweme.simreporterdt

import android.app.Application
import android.text.TextUtils
import android.util.Log
import com.ss.android.ugc.aweme.playereventreporter.VideoInfo
import com.ss.android.ugc.aweme.simreporter.BufferingReport
import com.ss.android.ugc.aweme.simreporter.InitInfo
import com.ss.android.ugc.aweme.simreporter.RenderReport
import com.ss.android.ugc.aweme.simreporter.VideoPlayStartInfo
import com.ss.android.ugc.aweme.simreporter.player.SimReporterChecker

/**
 * Keeps the current play session and a list of earlier ones, looked up by key.
 */
class SimDtReportManager {

    /**
     * Only ever reset to null by clear in this class.
     */
    private var application: Application? = null

    private var initInfo: InitInfo? = null

    /**
     * Archived sessions in the order they were archived, newest last; setVideoInfo trims the front
     * before appending, so the list peaks at 11 entries (at size 11 it drops to 10, then appends
     * back to 11).
     */
    private val sessionList: ArrayList<ReportSession> = ArrayList()

    /**
     * The session that most events target; null before the first setVideoInfo or render report,
     * after clear, and after reportVideoStop for its key.
     */
    private var currentSession: ReportSession? = null

    /**
     * A null or empty key returns the current session itself, even when that is null; a key that
     * matches the current session returns it; any other key searches the archive and returns null
     * when nothing matches.
     */
    @Synchronized
    fun getSession(key: String?): ReportSession? {
        if (!TextUtils.isEmpty(key)) {
            if (!TextUtils.equals(key, currentSession?.key)) {
                if (sessionList.size > 0) {
                    // Searching from the end makes the most recently archived session win when
                    // several share a key, which happens when a key comes back after other plays.
                    for (index in sessionList.size - 1 downTo 0) {
                        val session = sessionList[index]
                        if (TextUtils.equals(session.key, key)) {
                            return session
                        }
                    }
                }
                return null
            }
        }
        return currentSession
    }

    /**
     * Like the other methods, this takes the lock.
     */
    @Synchronized
    fun clear() {
        // Drops every session without sending any stop to their state managers.
        application = null
        initInfo = null
        sessionList.clear()
        currentSession = null
    }

    fun init(application: Application?, initInfo: InitInfo?) {
    }

    /**
     * The event is dropped when the key is empty or no session is current, even if an archived
     * session has the key; otherwise it goes to the current session on a key match, else to the
     * newest archived match, else nowhere.
     */
    @Synchronized
    fun reportVideoBuffering(
        key: String?,
        report: BufferingReport?,
        finalNetworkSpeed: Boolean,
        avgNetworkSpeed: Boolean
    ) {
        if (TextUtils.isEmpty(key)) {
            Log.d("SimDtReportService", "reportVideoBuffering key null")
            return
        }
        if (currentSession == null) {
            Log.d("SimDtReportService", "reportVideoBuffering current session is null")
            return
        }
        if (!TextUtils.equals(key, currentSession?.key)) {
            if (sessionList.size > 0) {
                for (index in sessionList.size - 1 downTo 0) {
                    val session = sessionList[index]
                    if (TextUtils.equals(session.key, key)) {
                        session.stateManager.reportVideoBuffering(key, report, finalNetworkSpeed, avgNetworkSpeed)
                        return
                    }
                }
            }
            return
        }
        currentSession?.stateManager?.reportVideoBuffering(
            key,
            report,
            finalNetworkSpeed,
            avgNetworkSpeed
        )
    }

    /**
     * A missing current session is not an error here: a new one is opened from the frame report,
     * with vff.playSess as ssid, which must be non-null or the !! throws.
     */
    @Synchronized
    fun reportRenderFirstFrame(key: String?, vff: RenderReport) {
        if (TextUtils.isEmpty(key)) {
            Log.d("SimDtReportService", "reportRenderFirstFrame key null")
            return
        }
        val currentSession = this.currentSession
        val stateManager: PlayerStateManager
        if (currentSession == null) {
            val session = ReportSession(vff.playSess!!, key, PlayerStateManager())
            this.currentSession = session
            stateManager = session.stateManager
        } else {
            // With a current session under another key, the frame goes to the newest archived
            // match or is discarded; no session is created in this branch.
            if (!TextUtils.equals(key, currentSession.key)) {
                if (sessionList.size > 0) {
                    for (index in sessionList.size - 1 downTo 0) {
                        val session = sessionList[index]
                        if (TextUtils.equals(session.key, key)) {
                            session.stateManager.reportRenderFirstFrame(key, vff)
                            return
                        }
                    }
                }
                return
            }
            stateManager = this.currentSession!!.stateManager
        }
        stateManager.reportRenderFirstFrame(key, vff)
    }


    /**
     * The same key as the current session updates its manager in place through updateVideoInfo;
     * any other key archives the current session and opens a new one whose manager gets
     * setVideoInfo. Keys A, B, A in turn leave a new A session current and the archive ending with
     * A, B, so the first A's data is reachable by key only when A is no longer current.
     */
    @Synchronized
    fun setVideoInfo(key: String?, vps: VideoPlayStartInfo) {
        Log.d(
            "SimDtReportService",
            "pm setVideoInfo key : $key, currentSession : $currentSession"
        )
        if (TextUtils.isEmpty(key)) {
            return
        }
        currentSession?.apply {
            if (TextUtils.equals(key, this.key)) {
                this.stateManager.updateVideoInfo(key!!, vps)
                return
            }
            // The oldest archived session is removed without any stop call to its manager.
            if (sessionList.size > 10) {
                sessionList.removeAt(0)
            }
            Log.d("SimDtReportService", "pm add video info to session list")
            sessionList.add(this)
        }
        // vps.playSess becomes the new session's ssid and must be non-null for the !! to pass.
        currentSession = ReportSession(vps.playSess!!, key, PlayerStateManager())
        currentSession?.stateManager
            ?.setVideoInfo(key, vps)
    }

    @Synchronized
    fun getCurrentVideoInfo(key: String?): VideoInfo? {
        Log.d("SimDtReportService", "pm getCurrentVideoInfo key : $key, currentSession : $currentSession")
        // The key list is built only when the checker is enabled; it logs keys oldest first, each
        // followed by a comma.
        if(SimReporterChecker.isEnabled()) {
            var stringBuilder = ""
            for (session in sessionList) {
                stringBuilder += "${session.key},"
            }
            Log.d("SimDtReportService", "pm getCurrentVideoInfo sessionList size ${sessionList.size} ,session list : $stringBuilder")
        }

        // Same lookup order as getSession; returns the matched manager's videoInfo, or null when
        // the key matches no session.
        if (!TextUtils.isEmpty(key)) {
            if (!TextUtils.equals(key, currentSession?.key)) {
                if (sessionList.size > 0) {
                    for (index in sessionList.size - 1 downTo 0) {
                        val session = sessionList[index]
                        if (TextUtils.equals(session.key, key)) {
                            return session.stateManager?.videoInfo
                        }
                    }
                }
                return null
            }
        }
        return currentSession?.stateManager?.videoInfo
    }

    /**
     * Returns the bufferingReport of the session the key resolves to, with the same lookup order
     * and null results as getSession.
     */
    @Synchronized
    fun getCurrentState(key: String?): BufferingReport? {
        if (!TextUtils.isEmpty(key)) {
            if (!TextUtils.equals(key, currentSession?.key)) {
                if (sessionList.size > 0) {
                    for (index in sessionList.size - 1 downTo 0) {
                        val session = sessionList[index]
                        if (TextUtils.equals(session.key, key)) {
                            return session.stateManager.bufferingReport
                        }
                    }
                }
                return null
            }
        }
        return currentSession?.stateManager?.bufferingReport
    }


    /**
     * Has the same empty-key and no-current-session guards as the other report methods, so
     * archived sessions cannot be stopped while nothing is current.
     */
    @Synchronized
    fun reportVideoStop(key: String?) {
        if (TextUtils.isEmpty(key)) {
            Log.d("SimDtReportService", "reportVideoStop key null")
            return
        }
        if (currentSession == null) {
            Log.d("SimDtReportService", "reportVideoStop current session is null")
            return
        }
        // Stopping the current session forwards the stop to its state manager, then drops it
        // without archiving it.
        if (currentSession?.key == key) {
            currentSession?.stateManager?.reportVideoStop(key)
            currentSession = null
            return
        }
        // A stopped archived session stays in the list, so later events and lookups for its key
        // still reach it.
        if (sessionList.size > 0) {
            for (index in sessionList.size - 1 downTo 0) {
                val session = sessionList[index]
                if (TextUtils.equals(session.key, key)) {
                    session.stateManager.reportVideoStop(key)
                    return
                }
            }
        }
    }

    /**
     * Routed like reportVideoBuffering: the current session on a key match, else the newest
     * archived match; dropped when the key is empty or nothing is current.
     */
    @Synchronized
    fun reportVideoPause(key: String?) {
        if (TextUtils.isEmpty(key)) {
            Log.d("SimDtReportService", "reportVideoPause key null")
            return
        }
        if (currentSession == null) {
            Log.d("SimDtReportService", "reportVideoPause current session is null")
            return
        }
        if (!TextUtils.equals(key, currentSession?.key)) {
            if (sessionList.size > 0) {
                for (index in sessionList.size - 1 downTo 0) {
                    val session = sessionList[index]
                    if (TextUtils.equals(session.key, key)) {
                        session.stateManager.reportVideoPause(key)
                        return
                    }
                }
            }
            return
        }
        currentSession?.stateManager?.reportVideoPause(key)
    }

    /**
     * Same routing and guards as reportVideoPause, forwarding reportVideoPlaying to the resolved
     * manager.
     */
    @Synchronized
    fun reportVideoPlaying(key: String?) {
        if (TextUtils.isEmpty(key)) {
            Log.d("SimDtReportService", "reportVideoPlaying key null")
            return
        }
        if (currentSession == null) {
            Log.d("SimDtReportService", "reportVideoPlaying current session is null")
            return
        }
        if (!TextUtils.equals(key, currentSession?.key)) {
            if (sessionList.size > 0) {
                for (index in sessionList.size - 1 downTo 0) {
                    val session = sessionList[index]
                    if (TextUtils.equals(session.key, key)) {
                        session.stateManager.reportVideoPlaying(key)
                        return
                    }
                }
            }
            return
        }
        currentSession?.stateManager?.reportVideoPlaying(key)
    }


}
