package com.bytedance.rpc.model.kotlin

/**
 * DataType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class DataType(val value: Int) {

}
