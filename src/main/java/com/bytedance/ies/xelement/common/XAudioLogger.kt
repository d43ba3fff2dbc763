/*
 * Routes XAudio logging by XElementConfig's debug mode, read again on every call. In debug mode,
 * messages go to android.util.Log, and errors also go to ButterflyLogger. Otherwise they go to the
 * LLog-backed delegate. The four level methods prefix each tag with XAudio-.
 */
package com.bytedance.ies.xelement.common

import android.util.Log
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.ies.xelement.XElementConfig

object XAudioLogger: Logger2 {
    private var delegate: Logger2 = LLogLogger()
    private val isLogEnabled get() = XElementConfig.isDebugMode()
    @JvmStatic
    fun errorWithHook(tag: String?, msg: String?): Int {
        ButterflyLogger.error("$tag->hook", msg)
        return Log.e(tag, msg.orEmpty())
    }

    override fun info(tag: String?, msg: String?) {
        if (isLogEnabled) {
            Log.i("XAudio-" + tag, msg.orEmpty())
        } else {
            delegate.info("XAudio-" + tag, msg)
        }
    }

    override fun warn(tag: String?, msg: String?) {
        if (isLogEnabled) {
            Log.w("XAudio-" + tag, msg.orEmpty())
        } else {
            delegate.warn("XAudio-" + tag, msg)
        }
    }

    override fun error(tag: String?, msg: String?) {
        if (isLogEnabled) {
            errorWithHook("XAudio-" + tag, msg)
        } else {
            delegate.error("XAudio-" + tag, msg)
        }
    }

    /**
     * Debug has no delegate path, so outside debug mode it logs nothing.
     */
    fun debug(tag: String?, msg: String?) {
        if (isLogEnabled) {
            Log.d("XAudio-" + tag, msg.orEmpty())
        }
    }
}
