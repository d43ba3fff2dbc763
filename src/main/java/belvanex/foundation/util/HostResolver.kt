/*
 * Exposes a single stateless resolve call that takes a host URL string.
 */
package belvanex.foundation.util

object HostResolver {
    fun resolve(hostUrl: String): String {
        return ""
    }
}
