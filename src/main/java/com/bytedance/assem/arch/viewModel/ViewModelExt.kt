/*
 * Builds Handlers for a Looper, asynchronous when asked, and gives AssemViewModel lazily created
 * coroutine scopes on AssemConfig's main and IO executors. Each call to createMainScope or
 * createIoScope returns a new LazyCoroutineScope, so a caller must keep the result to reuse one
 * scope.
 */
package com.bytedance.assem.arch.viewModel

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.bytedance.assem.arch.extensions.AssemConfig

/**
 * 创建 [Handler]，[async] 为 true 时尽量创建异步 Handler，
 * 低版本通过反射调用隐藏构造函数，失败时退回普通 Handler
 */
internal fun Looper.createHandler(async: Boolean): Handler {
    // Below API 16 the async request is ignored and a plain Handler is returned.
    return if (!async || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        Handler(this)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // From API 28 a public factory creates the async Handler.
        Handler.createAsync(this)
    } else try {
        // For API 16 to 27 the (Looper, Callback, boolean) constructor is looked up by reflection.
        // Only NoSuchMethodException falls back to a plain Handler.
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        )
            .newInstance(this, null, true)
    } catch (e: NoSuchMethodException) {
        Handler(this)
    }
}

/**
 * 基于 [AssemConfig.executor] 创建懒加载的协程作用域
 */
fun <S : State> AssemViewModel<S>.createMainScope(): LazyCoroutineScope {
    return LazyCoroutineScope(AssemConfig.getExecutor())
}

/**
 * 基于 [AssemConfig.ioExecutor] 创建懒加载的协程作用域
 */
fun <S : State> AssemViewModel<S>.createIoScope(): LazyCoroutineScope {
    return LazyCoroutineScope(AssemConfig.getIoExecutor())
}
