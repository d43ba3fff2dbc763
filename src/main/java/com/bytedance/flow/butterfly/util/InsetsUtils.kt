/*
 * Ties a view's window-insets listener to a lifecycle and uses that to follow the status bar
 * height. applyInsetsWhileAttached sets the listener at once, removes it on ON_STOP, sets it again
 * on ON_START and drops its observer on ON_DESTROY. The observer reaches the view only through a
 * weak reference. observeStatusBarTop calls its action once with a cached height, then again only
 * when the status bar top inset changes.
 */
package com.bytedance.flow.butterfly.util

import android.view.View
import android.view.WindowInsets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import java.lang.ref.WeakReference

fun WindowInsets.toCompat(): WindowInsetsCompat {
    MethodCollector.i(48)
    return WindowInsetsCompat.toWindowInsetsCompat(this).apply {
        MethodCollector.o(48)
    }
}

private fun invokeInsetsBlock(
    block: (View, WindowInsetsCompat) -> WindowInsetsCompat,
    view: View,
    compat: WindowInsetsCompat
): WindowInsetsCompat {
    MethodCollector.i(236)
    val applyInsets = block(view, compat)
    MethodCollector.o(236)
    return applyInsets
}

private fun setInsetsListenerCompat(
    view: View,
    listener: OnApplyWindowInsetsListener?
) {
    MethodCollector.i(189)
    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    MethodCollector.o(189)
}

/**
 * 观察状态栏高度
 */
fun View.observeStatusBarTop(
    lifecycleOwner: LifecycleOwner?,
    action: (top: Int) -> Unit
) {
    MethodCollector.i(128)
    // An explicit owner wins; otherwise the view tree's owner is used. If neither exists, only the
    // first callback below runs.
    val owner = lifecycleOwner ?: findViewTreeLifecycleOwner()
    var preTopInset = ScreenUtils.statusBarHeight
    // preTopInset filters repeats: with a height of 24, insets reporting 24 are ignored, while 0
    // triggers action(0) and becomes the new reference.
    action(preTopInset) // 模拟第一次回调
    if (owner != null) {
        applyInsetsWhileAttached(owner) { _, compat ->
            val topInset = compat.getInsets(WindowInsetsCompat.Type.statusBars()).top
            if (topInset != preTopInset) {
                action(topInset)
                preTopInset = topInset
            }
            compat
        }
    }
    MethodCollector.o(128)
}

fun View.applyInsetsWhileAttached(
    lifecycleOwner: LifecycleOwner,
    block: (view: View, compat: WindowInsetsCompat) -> WindowInsetsCompat
) {
    MethodCollector.i(108)
    // DESTROYED is the only state below INITIALIZED, so this returns only for a destroyed
    // lifecycle.
    if (lifecycleOwner.lifecycle.currentState < Lifecycle.State.INITIALIZED) {
        // 生命周期已销毁时不再监听
        MethodCollector.o(108)
        return
    }
    val listener = OnApplyWindowInsetsListener { v, compat ->
        invokeInsetsBlock(block, v, compat)
    }

    // Set immediately so an owner below STARTED still gets the listener; for a started owner, the
    // replayed ON_START sets it again.
    setInsetsListenerCompat(this, listener)

    // The observer stays registered with the lifecycle, so it holds the view weakly; events that
    // arrive after the view is collected are ignored.
    val weakThis = WeakReference(this)

    lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> {
                    val view = weakThis.get() ?: return
                    setInsetsListenerCompat(view, listener)
                }
                Lifecycle.Event.ON_STOP -> {
                    val view = weakThis.get() ?: return
                    setInsetsListenerCompat(view, null)
                }
                Lifecycle.Event.ON_DESTROY -> {
                    source.lifecycle.removeObserver(this)
                }
                else -> {
                    noOp()
                }
            }
        }
    })

    MethodCollector.o(108)
}
