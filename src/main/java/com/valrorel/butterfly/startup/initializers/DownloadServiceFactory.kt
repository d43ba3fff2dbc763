/*
 * Creates a new DownloadServiceLoader on every call and keeps no state of its own.
 */
package com.valrorel.butterfly.startup.initializers

import com.ss.android.socialbase.downloader.service.DownloadServiceLoader

class DownloadServiceFactory {

    fun createDownloadServiceLoader(): DownloadServiceLoader {
        return DownloadServiceLoader()
    }
}
