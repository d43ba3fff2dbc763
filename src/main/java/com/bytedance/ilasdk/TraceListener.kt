package com.bytedance.ilasdk

import org.json.JSONObject

interface TraceListener {
    /**
     * Called with a trace name, a type and three JSON argument objects.
     */
    fun onTrace(name: String, type: Int, arg1: JSONObject?, arg2: JSONObject?, arg3: JSONObject?)
}
