/*
 * Implements a_3 by returning whatever com.bytedance.ttnet.f.c_2() yields on each a() call.
 */
package com.bytedance.ies.xbridge.base.runtime.network

import com.bytedance.retrofit2.client.a_2
import com.bytedance.retrofit2.client.a_2.a_3

class DefaultClientFactory : a_3 {
    override fun a(): a_2 {
        return com.bytedance.ttnet.f.c_2()
    }
}
