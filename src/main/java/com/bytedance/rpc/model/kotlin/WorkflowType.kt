package com.bytedance.rpc.model.kotlin

/**
 * WorkflowType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class WorkflowType(val value: Int) {

}
