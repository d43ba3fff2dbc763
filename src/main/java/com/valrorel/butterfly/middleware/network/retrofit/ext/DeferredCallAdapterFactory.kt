/*
 * Chooses a call adapter for service methods that return Deferred and returns null for every other
 * raw type. The retry count comes from @Retry and is 0 without it. When the Deferred's argument
 * has the client c_2 raw type, ResponseCallAdapter is used with that type's own argument;
 * otherwise DeferredCallAdapter is used.
 */
package com.valrorel.butterfly.middleware.network.retrofit.ext

import com.bytedance.retrofit2.c_2
import com.bytedance.retrofit2.v
import com.valrorel.butterfly.middleware.network.api.annotation.Retry
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.Deferred

class DeferredCallAdapterFactory private constructor() : c_2.a_2() {

    override fun a(returnType: Type, annotations: Array<Annotation>, retrofit: v): c_2<*, *>? {
        if (Deferred::class.java != c_2.a_2.a(returnType)) return null
        if (returnType !is ParameterizedType) {
            // Message: the return value must be declared as Deferred<Foo> or Deferred<out Foo>.
            throw IllegalStateException("返回值需要定义为Deferred<Foo>或Deferred<out Foo>")
        }

        val retryCount = (annotations.firstOrNull { it.annotationClass == Retry::class } as? Retry)?.value ?: 0
        // A negative count fails here with IllegalArgumentException when the adapter is requested.
        require(retryCount >= 0) { "@Retry次数不得小于0" }

        // Example: for Deferred<X<Foo>>, where X is the client c_2 class, the adapter receives
        // Foo; for Deferred<Foo> it receives Foo itself.
        val responseType = c_2.a_2.a(0, returnType)
        return if (com.bytedance.retrofit2.client.c_2::class.java == c_2.a_2.a(responseType)) {
            if (responseType !is ParameterizedType) {
                throw IllegalStateException("Response must be parameterized as Response<Foo> or Response<out Foo>")
            } else ResponseCallAdapter<Any, Any>(c_2.a_2.a(0, responseType), retryCount)
        } else {
            DeferredCallAdapter<Any, Any>(responseType, retryCount)
        }
    }

    companion object {
        /**
         * The constructor is private, so instances come only from here.
         */
        fun createFactory(): DeferredCallAdapterFactory = DeferredCallAdapterFactory()
    }
}
