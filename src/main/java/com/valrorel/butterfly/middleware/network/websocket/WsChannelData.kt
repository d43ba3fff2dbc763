/*
 * Describes one websocket channel; WsChannelHelper's map uses it as key, compared on all four
 * fields.
 */
package com.valrorel.butterfly.middleware.network.websocket

data class WsChannelData(val pid: Int, val appKey: String, val channel: Int, val url: String)
