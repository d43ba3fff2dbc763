/*
 * Forwards serialization to GsonFactory's shared default Gson instance.
 */
package com.bytedance.flow.butterfly.gson

object GsonHelper {

    @JvmStatic
    fun toJson(src: Any?): String {
        return GsonFactory.toJson(src)
    }
}
