package com.bytedance.rpc.model.kotlin

/**
 * HamletTestTaskType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class HamletTestTaskType(val value: Int) {
    CreateModel(1);
}
