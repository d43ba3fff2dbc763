/*
 * Back-end contract that LogHub forwards its prefixed tags and messages to.
 */
package belvanex.foundation.log

interface Logger2 {
    fun info(tag: String, message: String)
    fun warn(tag: String, message: String)
    fun isEnabled(): Boolean
    fun error(tag: String, message: String, throwable: Throwable)
    fun debug(tag: String, message: String)
}
