package com.bytedance.rpc.model.kotlin

/**
 * ExecutionScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ExecutionScene(val value: Int) {

}
