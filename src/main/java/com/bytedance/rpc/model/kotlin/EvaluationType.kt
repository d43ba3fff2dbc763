package com.bytedance.rpc.model.kotlin

/**
 * EvaluationType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class EvaluationType(val value: Int) {

}
