package belvanex.foundation.io.file

import java.io.File

/** The platform's separator of path names. */
object FileSeparatorProvider {
    fun getSeparator(): String = File.separator
}
