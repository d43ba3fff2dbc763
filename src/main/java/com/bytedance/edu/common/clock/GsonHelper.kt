/*
 * Wraps one shared default Gson instance, offering JSON conversion both ways as static methods
 * that Java callers can use.
 */
package com.bytedance.edu.common.clock

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonHelper {
    private val gson: Gson = GsonBuilder().create()

    @JvmStatic
    fun toJson(src: Any): String{
        MethodCollector.i(37184)
        val json = gson.toJson(src)
        MethodCollector.o(37184)
        return json
    }

    @JvmStatic
    fun <T> fromJson(json: String, tClass: Class<T>): T? {
        MethodCollector.i(37233)
        // Exceptions from parsing are printed and swallowed, so bad input yields null. toJson has
        // no such guard.
        var result:T?=null
        try {
            result = gson.fromJson(json, tClass)
        }catch (e:Exception){
            e.printStackTrace()
        }
        MethodCollector.o(37233)
        return result
    }


}
