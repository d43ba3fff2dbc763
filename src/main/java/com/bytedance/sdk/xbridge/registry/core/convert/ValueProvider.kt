package com.bytedance.sdk.xbridge.registry.core.convert

/**
 * 值提供器
 *
 */
interface ValueProvider<V> {

    /**
     * 具体值
     *
     * @return 某个值
     */
    val value: V

}
