package com.bytedance.sdk.xbridge.registry.core.model.idl

/**
 * The answer of one bridge call: a result (code 1), or a failure code and message.
 */
interface CompletionBlock<T : XBaseResultModel> {
    fun a(result: T)

    fun a(code: Int, msg: String)
}
