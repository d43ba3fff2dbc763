/*
 * Returns where a regex first matches: indexOfMatch("abc123", "\\d+") gives 3, and null input,
 * null pattern or no match gives -1.
 */
package belvanex.foundation.util

internal class RegexUtils {
    companion object {
        fun indexOfMatch(input: String?, regex: String?): Int {
            if (input == null || regex == null) return -1
            val matches = Regex(regex).findAll(input)
            if (!matches.iterator().hasNext()) return -1
            return matches.first().range.first
        }
    }
}
