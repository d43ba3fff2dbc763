/*
 * Declares two calls that take the same parameters, the second adding a body; both return a call
 * whose body type is the streamed input, so the caller reads that input itself.
 */
package com.valrorel.butterfly.middleware.network.sse

import com.bytedance.retrofit2.b.a_2
import com.bytedance.retrofit2.b.aa
import com.bytedance.retrofit2.b.ae
import com.bytedance.retrofit2.b.ag
import com.bytedance.retrofit2.b.b_2
import com.bytedance.retrofit2.b.d_2
import com.bytedance.retrofit2.b.h
import com.bytedance.retrofit2.b.l
import com.bytedance.retrofit2.b.t
import com.bytedance.retrofit2.mime.h as TypedInput

/**
 * Server-sent event calls: the answer is streamed, read line by line as it comes.
 */
interface ISSEApi {
    @h
    @ae
    fun doGetSSE(
        @a_2 addCommonParams: Boolean,
        @ag url: String,
        @aa queryMap: Map<String, @JvmSuppressWildcards Any>,
        @l headers: List<com.bytedance.retrofit2.client.b_2>,
        @d_2 timeout: com.bytedance.ttnet.c.d_2
    ): com.bytedance.retrofit2.b_2<TypedInput>

    /**
     * The body parameter is nullable, so this call may be made with no body.
     */
    @t
    @ae
    fun doPostSSE(
        @a_2 addCommonParams: Boolean,
        @ag url: String,
        @aa queryMap: Map<String, @JvmSuppressWildcards Any>,
        @b_2 body: Any?,
        @l headers: List<com.bytedance.retrofit2.client.b_2>,
        @d_2 timeout: com.bytedance.ttnet.c.d_2
    ): com.bytedance.retrofit2.b_2<TypedInput>
}
