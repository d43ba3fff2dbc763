/*
 * Retrofit interface for a single call; XBridgeAuth.AuthHostDepend.doPost creates it for its URL,
 * passes the merged headers and typed body, and executes the returned object.
 */
package com.valrorel.butterfly.middleware.hybrid.xbridge

import com.bytedance.retrofit2.b.ag
import com.bytedance.retrofit2.b.m
import com.bytedance.retrofit2.b.t
import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.mime.i

interface BridgePermissionAPI {
    @t
    fun doPost(
        @ag url: String,
        @m headers: Map<String, String>,
        @com.bytedance.retrofit2.b.b_2 body: i
    ): b_2<String>
}
