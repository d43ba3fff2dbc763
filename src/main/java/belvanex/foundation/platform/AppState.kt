package belvanex.foundation.platform

import com.ss.android.socialbase.downloader.foreground.ForegroundMonitor

/** Whether the app is in the foreground, as the downloader's foreground monitor sees it. */
object AppState {
    fun isForeground(): Boolean = ForegroundMonitor.getInstance().isForeground()
}
