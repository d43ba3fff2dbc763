package com.ss.android.ugc.playerkit.exp

import com.google.gson.Gson
import java.lang.reflect.Type

/** Turns a setting stored as json back into its value. */
object CommandHandler {
    private val gson = Gson()

    @JvmStatic
    fun fromJson(json: String?, type: Type): Any? {
        if (json.isNullOrEmpty()) return null
        return gson.fromJson<Any>(json, type)
    }
}
