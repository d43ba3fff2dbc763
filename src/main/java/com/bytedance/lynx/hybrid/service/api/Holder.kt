/*
 * Declares a single mutable, nullable value slot that implementers read and replace.
 */
package com.bytedance.lynx.hybrid.service.api

interface Holder<V> {
    var value: V?
}
