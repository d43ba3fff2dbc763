package com.bytedance.rpc.model.kotlin

/**
 * ExecuteErrorCode of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ExecuteErrorCode(val value: Int) {
    Success(1);
}
