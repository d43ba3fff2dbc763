/*
 * Pools released play sessions so that a later playback can reuse one that fits its data. Reuse
 * rules, chosen once from player settings, can veto both taking a session from the pool and
 * putting one into it. When a take is vetoed or finds nothing, obtain falls back to the session
 * provider. save runs onRecycle first and releases any session the pool does not accept. The pool
 * calls PoolTrimmer with itself and a put session to drop repeated or lone sessions.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3.recycler

import com.ss.android.ugc.aweme.player.sdk.player.PlayerPreRenderConfig
import com.ss.android.ugc.aweme.player.sdk.player.canReuseSession
import com.ss.android.ugc.aweme.player.sdk.player.isReusable
import com.ss.android.ugc.aweme.player.sdk.psmv3.SessionLog
import com.ss.android.ugc.aweme.player.sdk.psmv3.SessionReleaseHelper
import com.ss.android.ugc.aweme.player.sdk.psmv3.api.SessionProvider
import com.ss.android.ugc.aweme.player.sdk.psmv3.api.SessionRecycler
import com.ss.android.ugc.aweme.player.sdk.psmv3.pool.SessionPool
import com.ss.android.ugc.aweme.player.sdk.psmv3.pool.SessionPoolImpl
import com.ss.android.ugc.aweme.player.sdk.psmv3.rule.AudioRule
import com.ss.android.ugc.aweme.player.sdk.psmv3.rule.ForceNotReuseRule
import com.ss.android.ugc.aweme.player.sdk.psmv3.rule.H264Rule
import com.ss.android.ugc.aweme.player.sdk.psmv3.rule.H266Rule
import com.ss.android.ugc.aweme.player.sdk.psmv3.rule.ReuseRule
import com.ss.android.ugc.aweme.player.sdk.psmv3.rule.SoftwareDecodeRule
import com.ss.android.ugc.aweme.player.sdk.psmv3.rule.SrRule
import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.model.PlayData

class MultipleSessionRecycler(
    private val playSessionConfig: PlayerPreRenderConfig,
    private val sessionProvider: SessionProvider
) : SessionRecycler {

    private object ObtainLogger {
        fun logObtain(session: PlaySessionV3) {

            SessionLog.debug(LOG_TAG, "obtain | $session")

        }
    }

    private object SessionReleaser {
        fun release(session: PlaySessionV3) {
            session.release()
        }
    }

    /**
     * Trim listener for the pool below; the sessions themselves live in pool, not here.
     */
    private val sessionPool = PoolTrimmer()

    private val pool: SessionPool<PlaySessionV3> = SessionPoolImpl(playSessionConfig.poolCapacity, sessionPool)

    private val onObtain = ObtainLogger::logObtain
    private val onPoolObtain: (PlaySessionV3?) -> Unit = {
        SessionLog.debug(LOG_TAG, "obtainFromPool | shouldPreciseReuse : $it")
        SessionLog.debug(LOG_TAG, "obtainFromPool after | ${pool}")
    }
    /**
     * Every rule must accept before a take or a put; when no flag is set the list stays empty and
     * allows both.
     */
    private val rules = arrayListOf<ReuseRule>()

    init {
        val config = PlayerSettingCenter.PLAYER_SESSION_MANAGER_V3_CONFIG
        if (config.disableAudioRecycle) {
            rules.add(AudioRule())
        }
        if (config.disable264Recycle) {
            rules.add(H264Rule())
        }
        if (config.disable266Recycle) {
            rules.add(H266Rule())
        }
        if (config.disableSoftwareDecodeRecycle) {
            rules.add(SoftwareDecodeRule())
        }
        if (config.disableSRRecycle) {
            rules.add(SrRule())
        }
        if (PlayerSettingCenter.enableForceNotReusePlayerSession) {
            rules.add(ForceNotReuseRule())
        }
    }

    /**
     * Null data or any refusing rule gives null, so obtain creates a session instead. Otherwise,
     * first-session reuse, which needs both the config and the data, takes the pool's first entry.
     * Precise reuse matches pooled sessions against the data, and any other case takes a reusable
     * session. Each of these lookups may still yield null.
     */
    private fun tryObtainFromPool(data: PlayData?): PlaySessionV3? {
        if (data == null) return null
        rules.forEach { rule ->
            val valid = rule.canReuse(data)
            if (!valid) {
                SessionLog.info(rule.javaClass.simpleName, SHOULD_NOT_TAKE)
                return null
            }
        }

        val shouldPreciseReuse: Boolean

        val session = when {
            playSessionConfig.reuseFirstSession && data.reuseFirstSession -> {
                shouldPreciseReuse = false
                pool.first()  //直接返回池里第一个
            }

            playSessionConfig.preciseReuse -> {
                shouldPreciseReuse = true
                pool.obtain {
                    canReuseSession(data, it)
                }
            }

            else -> {
                shouldPreciseReuse = false
                pool.obtain { it.isReusable() }
            }
        }

        // Only the precise branch logs the result and the pool.
        if (shouldPreciseReuse) {
            onPoolObtain(session)
        }

        return session
    }

    /**
     * Here the rules check the session, not the data; if all of them pass, the pool's own put
     * decides.
     */
    private fun canPut(session: PlaySessionV3): Boolean {
        rules.forEach { rule ->
            val valid = rule.canReuse(session)
            if (!valid) {
                SessionLog.info(rule.javaClass.simpleName, SHOULD_NOT_PUT)
                return false
            }
        }
        return pool.put(session)
    }

    /**
     * Each pooled session is released before the pool is emptied.
     */
    override fun clear() {
        pool.visit { SessionReleaser.release(it) }
        pool.clear()
    }

    /**
     * Null returns false with nothing released. A session refused by a rule or by the pool goes to
     * SessionReleaseHelper rather than being kept.
     */
    override fun save(session: PlaySessionV3?): Boolean {
        if (session != null) {
            session.onRecycle()
        } else return false
        val added = canPut(session)
        SessionLog.debug(LOG_TAG, "save | success : $added | $session")
        SessionLog.debug(LOG_TAG, "save after | $pool")
        if (!added) {
            SessionReleaseHelper.release(session)
        }
        return added
    }


    override val type: Int
        get() = 4

    override fun obtain(data: PlayData?): PlaySessionV3 {
        var session = tryObtainFromPool(data)
        if (session == null) {
            session = sessionProvider.obtain(data)
        }

        onObtain(session)
        return session
    }

    /**
     * Walks the pool by reuse key, and any pooled session that shares the put session's key stops
     * the trim. Otherwise, one session whose key repeats an earlier one is released, and then a
     * lone remaining session is released too. Example: put key 5 with pooled keys 1,2,1 releases
     * the second 1, leaving two; a pool holding only key 7 releases that one.
     */
    private class PoolTrimmer : SessionPool.SessionPoolListener<PlaySessionV3> {
        override fun trim(pool: SessionPool<PlaySessionV3>, put: PlaySessionV3) {
            SessionLog.info(LOG_TAG, "start pool trim | pool : \n$pool")
            var shouldNotClear = false
            var release: PlaySessionV3? = null
            val keep = ArrayList<Int>(3)
            pool.visit {
                if (put.reuseKey() == it.reuseKey()) {
                    shouldNotClear = true
                } else if (keep.contains(it.reuseKey())) {
                    // Later repeats overwrite earlier ones, so this step releases at most one
                    // session.
                    release = it
                } else {
                    keep.add(it.reuseKey())
                }
            }
            if (shouldNotClear) return
            val session = release
            if (session != null) {
                pool.remove(session)
                session.release()
            }
            val size = pool.size()
            if (size == 1) {
                pool.first()?.let {
                    pool.remove(it)
                    it.release()
                }
            }
        }
    }

    companion object {
        private const val SHOULD_NOT_TAKE = "should not take"
        private const val SHOULD_NOT_PUT = "should not put"
        private const val LOG_TAG = "MultipleSessionRecycler"
    }
}
