package com.bytedance.rpc.model.kotlin

/**
 * ExecutionType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ExecutionType(val value: Int) {

}
