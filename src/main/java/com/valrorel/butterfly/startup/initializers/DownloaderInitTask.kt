/*
 * Startup task that configures the global downloader. It installs a service loader, builds a
 * config on the app context with a settings object and an HTTP service, and then calls
 * Downloader.init.
 */
package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.settings.DownloaderSettings
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.bytedance.news.common.settings.e
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder
import com.ss.android.socialbase.ttnet.DownloadHttpService
import org.json.JSONObject

class DownloaderInitTask : f() {
    override fun run() {

        Downloader.setServiceLoader(DownloadServiceFactory().createDownloadServiceLoader())

        val downloader = DownloaderBuilder(ProcessContext.getAppContext())

        // Extra settings handed to the downloader
        val appEntension = JSONObject()
        val downloaderSettings =
            e.a(DownloaderSettings::class.java).getConfig()
        // This falls back to 0 when no DownloaderSettings config is available.
        val fix_save_external_dir = downloaderSettings?.fixSaveExternalDir ?: 0
        appEntension.put("fix_save_external_dir", fix_save_external_dir)
        // The provider returns this one JSONObject built here, so the value is fixed at startup.
        downloader.setSettingsProvider { appEntension }
        downloader.setHttpService(DownloadHttpService())

        // This comes after every setter above, so init receives the complete builder.
        Downloader.init(downloader)
    }

}
