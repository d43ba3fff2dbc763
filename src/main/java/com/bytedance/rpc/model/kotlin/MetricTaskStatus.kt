package com.bytedance.rpc.model.kotlin

/**
 * MetricTaskStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class MetricTaskStatus(val value: Int) {

}
