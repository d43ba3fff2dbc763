/*
 * Returns a fixed one-entry domain list, building a new array per call.
 */
package com.bytedance.flow.butterfly.imageviewer

object ButterflyStaticDomains {

    fun getDomains(): Array<String> {
        return arrayOf(
            "cdn.example"
        )
    }
}
