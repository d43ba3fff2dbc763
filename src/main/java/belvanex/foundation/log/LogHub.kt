/*
 * Central logging facade that prefixes every tag and forwards to a swappable Logger2 held in an
 * atomic reference, starting as AndroidLogger.
 */
package belvanex.foundation.log

import belvanex.foundation.platform.AtomicRef
import belvanex.foundation.platform.set

object LogHub {
    /** The hub itself, as Java-style callers reach it. */
    val instance: LogHub get() = this
    private var logger: AtomicRef<Logger2> = AtomicRef(AndroidLogger())
    /**
     * Tag "Net" becomes "EPKN.-Net".
     */
    private fun prefixTag(tag: String) = "EPKN.-$tag"
    fun setLogger(logger: Logger2) {
        LogHub.logger.set(logger)
    }

    fun warn(tag: String, message: String) {
        if (isEnabled())
            // The logger is read twice, so a concurrent setLogger may split the check and the
            // write.
            logger.get().warn(prefixTag(tag), message)
    }

    fun error(tag: String, message: String, e: Throwable? = null) {
        // Not gated by isEnabled; with no throwable it goes to info.
        if (e != null)
            logger.get().error(prefixTag(tag), message, e)
        else logger.get().info(prefixTag(tag), message)
    }

    fun isEnabled(): Boolean {
        return logger.get().isEnabled()
    }

    fun debug(tag: String, message: String) {
        if (isEnabled())
            logger.get().debug(prefixTag(tag), message)
    }
}
