/*
 * Describes one download, built through a builder: each setter stores one value and returns the
 * same builder for chaining, and build passes the current values to the private constructor. A
 * value that is never set stays null, and the setters may be called in any order.
 */
package com.ss.ugc.effectplatform.download

import com.ss.ugc.effectplatform.bridge.network.HttpExecutor

/** One download: the executor it runs on, its listeners and what it fetches. */
class DownloadRequest private constructor(
    val executor: HttpExecutor?,
    val downloadCallback: FetchDownloadListener?,
    val progressListener: FetchProgressListener?,
    val downloadType: DownloadType?
) {
    class Builder {
        private var executor: HttpExecutor? = null
        private var downloadCallback: FetchDownloadListener? = null
        private var progressListener: FetchProgressListener? = null
        private var downloadType: DownloadType? = null

        fun setExecutor(executor: HttpExecutor) = apply { this.executor = executor }

        fun setDownloadCallback(callback: FetchDownloadListener) = apply { downloadCallback = callback }

        fun setProgressListener(listener: FetchProgressListener) = apply { progressListener = listener }

        fun setDownloadType(type: DownloadType) = apply { downloadType = type }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        fun build() = DownloadRequest(executor, downloadCallback, progressListener, downloadType)
    }
}
