package com.bytedance.rpc.model.kotlin

/**
 * MetricType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class MetricType(val value: Int) {

}
