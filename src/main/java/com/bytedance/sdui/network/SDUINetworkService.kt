package com.bytedance.sdui.network

import com.bytedance.sdui.network.api.ApiRequest
import com.bytedance.sdui.network.api.ApiSessionListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDUI channel that page sessions send their messages on and listen to. No SDUI server is
 * configured in this build, so the channel is never connected and what is sent goes nowhere.
 */
class SDUINetworkService private constructor() {

    private val apiService = ApiService()

    fun getApiService(): ApiService = apiService

    class ApiService {
        private val listeners = CopyOnWriteArrayList<ApiSessionListener>()

        fun isConnected(): Boolean = false

        fun addListener(listener: ApiSessionListener) {
            listeners.addIfAbsent(listener)
        }

        fun removeListener(listener: ApiSessionListener) {
            listeners.remove(listener)
        }

        fun sendData(request: ApiRequest) {
            // no SDUI server channel here: nothing is sent
        }
    }

    companion object {
        private val service by lazy { SDUINetworkService() }

        @JvmStatic
        fun getInstance(): SDUINetworkService = service
    }
}
