/*
 * Supplies a_3 by returning a TtNetClient. Its a(request) takes a Context from TTNetInit's
 * dependency and builds k.a(context). It hands that object TNCManager.c() only when h.c(context)
 * is true, then executes the request through it.
 */
package com.bytedance.ies.xbridge.base.runtime.network

import android.content.Context

import com.bytedance.frameworks.baselib.network.http.f.h
import com.bytedance.frameworks.baselib.network.http.ok3.impl.k
import com.bytedance.retrofit2.client.Request
import com.bytedance.retrofit2.client.a_2
import com.bytedance.retrofit2.client.a_2.a_3
import com.bytedance.retrofit2.client.d_2
import com.bytedance.ttnet.TTNetInit
import com.bytedance.ttnet.tnc.TNCManager

class TtNetClientFactory : a_3 {
    override fun a(): a_2 {
        return TtNetClient()
    }


    class TtNetClient : a_2 {
        /**
         * k.a(context) runs on every request, and the client itself keeps no state between calls.
         */
        override fun a(request: Request): d_2 {
            val ttNetDepend = TTNetInit.getTTNetDepend()
            val context: Context = ttNetDepend.a()
            val impl = k.a(context)
            if (h.c(context)) {
                impl.a(TNCManager.c())
            }
            return impl.a(request)
        }
    }
}
