package com.bytedance.lynx.hybrid.param

/** A page rendered on the server: its rendered bytes, shown before the template loads. */
class SsrParam(private val data: ByteArray?) {
    fun getData(): ByteArray? = data
}
