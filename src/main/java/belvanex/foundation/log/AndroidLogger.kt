/*
 * Routes log calls to Android's Log. Info and error always write at error level and also forward
 * to ButterflyLogger under the tag plus "->hook". Warn and debug write only when isEnabled returns
 * true.
 */
package belvanex.foundation.log

import android.util.Log
import com.bytedance.flow.butterfly.m.ButterflyLogger

class AndroidLogger : Logger2 {
    override fun info(tag: String, message: String) {
        hookError(tag, message)
    }

    companion object {
        /**
         * Both helpers return what Log.e returns, the number of bytes written.
         */
        fun hookErrorWithThrowable(tag: String, msg: String, exception: Throwable?): Int {
            ButterflyLogger.error("$tag->hook", msg)
            return Log.e(tag, msg, exception)
        }

        fun hookError(tag: String, msg: String): Int {
            ButterflyLogger.error("$tag->hook", msg)
            return Log.e(tag, msg)
        }
    }

    override fun warn(tag: String, message: String) {
        if (isEnabled())
            Log.w(tag, message)
    }

    /**
     * Read by warn and debug through isEnabled.
     */
    private var enabled: Boolean = false
    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun error(tag: String, message: String, throwable: Throwable) {
        hookErrorWithThrowable(tag, message, throwable)
    }

    override fun debug(tag: String, message: String) {
        if (isEnabled())
            Log.d(tag, message)
    }
}
