/*
 * Resolves an input URI string into a value of type T.
 */
package com.bytedance.ies.xelement.api

interface ResourceResolver<T> {
    fun resolve(inputUri: String): T
}
