package com.bytedance.rpc.model.kotlin

/**
 * OperateType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class OperateType(val value: Int) {

}
