/*
 * Implements a_2 by delegating both methods to the shared GsonFactory.GSON instance.
 */
package com.fenleza.fly.algorithm.manager

import com.bytedance.flow.butterfly.gson.GsonFactory
import com.ss.ugc.effectplatform.bridge.json.a_2

open class JsonConverter : a_2 {

    /**
     * Parses json into an instance of cls.
     */
    override fun <T : Any?> a(json: String, cls: Class<T>): T {
        return GsonFactory.GSON.fromJson(json, cls)
    }

    /**
     * Serializes any object to a JSON string.
     */
    override fun <T : Any?> a(o: T): String {
        return GsonFactory.GSON.toJson(o)
    }

}
