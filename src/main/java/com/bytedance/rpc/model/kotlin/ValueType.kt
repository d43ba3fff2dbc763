package com.bytedance.rpc.model.kotlin

/**
 * ValueType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ValueType(val value: Int) {

}
