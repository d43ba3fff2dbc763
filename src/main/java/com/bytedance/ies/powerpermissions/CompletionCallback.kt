package com.bytedance.ies.powerpermissions

/**
 * 无参数的回调接口。
 */
interface CompletionCallback {
    /**
     * 回调时执行的代码。
     */
    fun onComplete()
}
