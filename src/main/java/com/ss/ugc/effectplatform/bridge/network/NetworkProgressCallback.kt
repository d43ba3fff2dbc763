package com.ss.ugc.effectplatform.bridge.network

/**
 * A callback interface for receiving progress updates when data is being downloaded from a network.
 *
 */
interface NetworkProgressCallback {

    /**
     * Called when a progress update is received.
     *
     * @param progress the progress of the data download
     * @param downloadedBytes the number of bytes downloaded
     */
    fun onProgress(progress: Int, downloadedBytes: Long)

}
