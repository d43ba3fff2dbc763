/*
 * Provides retry-aware adapters for return types that no other adapter here claims. It gives null
 * for b_2, Deferred, Observable and Single so other factories handle those. For a client c_2
 * return type it uses ResponseCallAdapter with that type's argument; for any other type it uses
 * DeferredCallAdapter with the return type itself. Both read the count from @Retry.
 */
package com.valrorel.butterfly.middleware.network.retrofit.ext

import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.c_2
import com.bytedance.retrofit2.v
import com.valrorel.butterfly.middleware.network.api.annotation.Retry
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.Deferred

class RetryAdapterFactory private constructor() : c_2.a_2() {

    override fun a(returnType: Type, annotations: Array<Annotation>, retrofit: v): c_2<*, *>? {

        // Each check compares the raw class, so any parameterization of these four types is
        // excluded.
        if (b_2::class.java == c_2.a_2.a(returnType)) return null
        if (Deferred::class.java == c_2.a_2.a(returnType)) return null
        if (Observable::class.java == c_2.a_2.a(returnType)) return null
        if (Single::class.java == c_2.a_2.a(returnType)) return null

        val retryCount = (annotations.firstOrNull { it.annotationClass == Retry::class } as? Retry)?.value ?: 0
        // The retry count defaults to 0 without @Retry; a negative value throws
        // IllegalArgumentException.
        require(retryCount >= 0) { "@Retry次数不得小于0" }

        return if (com.bytedance.retrofit2.client.c_2::class.java != c_2.a_2.a(returnType)) {
            DeferredCallAdapter<Any, Any>(returnType, retryCount)
        } else {
            if (returnType !is ParameterizedType) {
                throw IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>")
            }
            // Example: a return type X<Foo>, with X the client c_2 class, gives an adapter whose
            // response type is Foo.
            ResponseCallAdapter<Any, Any>(c_2.a_2.a(0, returnType), retryCount)
        }
    }

    companion object {
        fun createFactory(): c_2.a_2 = RetryAdapterFactory()
    }
}
