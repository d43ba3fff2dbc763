/*
 * Base holder whose value starts as null until a caller assigns one.
 */
package com.bytedance.lynx.hybrid.service.api

abstract class ValueHolder<V> : Holder<V> {

    override var value: V? = null
}
