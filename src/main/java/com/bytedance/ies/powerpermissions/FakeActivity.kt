/*
 * Runs a callback that PendingRequestRegistry holds under the key in the intent extra
 * "power_permission_request_key", and passes this activity to it. Taking the callback also removes
 * it, so a key works at most once. A second start with the same key finds nothing and the activity
 * finishes. Entering and leaving use no transition animation. After each stop the activity may
 * also dispatch one OnPreDraw pass on its decor view.
 */
package com.bytedance.ies.powerpermissions

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer

/**
 * 无过渡动画的 Activity，用于执行已登记的权限请求回调。
 */
class FakeActivity : AppCompatActivity() {
    /**
     * 根据 Intent 中的 Key 取出回调并执行，取不到时直接结束。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(28120)
        ActivityAgent.onTrace("com.bytedance.ies.powerpermissions.FakeActivity", "onCreate", true)
        // Passing zero for both animation resources turns off the enter animation, and this is set
        // before super.onCreate.
        overridePendingTransition(0, 0)

        super.onCreate(savedInstanceState)

        // 从 Intent Extra 中读取请求 Key。
        intent.extras?.getString("power_permission_request_key", null)
            // 忽略空白的 Key。
            ?.takeIf { it.isNotBlank() }
            // 取出并移除对应的回调。
            ?.let { PendingRequestRegistry.takeCallback(it) }
            // 一旦找到，就以当前 Activity 执行回调。
            ?.invoke(this)
            // 如果找不到，就没有必要继续了，所以就结束它。
            ?: finish()
        ActivityAgent.onTrace("com.bytedance.ies.powerpermissions.FakeActivity", "onCreate", false)
        MethodCollector.o(28120)
    }

    /**
     * 当活动处于活动状态时执行的代码。
     */
    public override fun onResume() {
        ActivityAgent.onTrace("com.bytedance.ies.powerpermissions.FakeActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.bytedance.ies.powerpermissions.FakeActivity", "onResume", false)
    }

    /**
     * 当活动可见时执行的代码。
     */
    public override fun onStart() {
        ActivityAgent.onTrace("com.bytedance.ies.powerpermissions.FakeActivity", "onStart", true)
        super.onStart()
        ActivityAgent.onTrace("com.bytedance.ies.powerpermissions.FakeActivity", "onStart", false)
    }

    /**
     * 当活动不再可见时执行的代码。
     */
    override fun onStop() {
        // The superclass stop runs first, so the OnPreDraw dispatch below acts on an activity that
        // has already stopped.
        performStop()
        // The extra dispatch is skipped when EnterTransitionCrashOptimizer has no context.
        if (EnterTransitionCrashOptimizer.getContext() == null) {
            return
        }
        // 停止后主动分发一次 OnPreDraw。
        requestDispatchOnPreDraw(this)
    }

    fun performStop() {
        super.onStop()
    }

    /**
     * 当活动获得焦点时执行的代码。
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.bytedance.ies.powerpermissions.FakeActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * 结束 Activity，不使用过渡动画。
     */
    override fun finish() {
        MethodCollector.i(28121)
        super.finish()
        // This is called right after super.finish so that the zero animations replace the default
        // exit animation.
        overridePendingTransition(0, 0)
        MethodCollector.o(28121)
    }

    private fun requestDispatchOnPreDraw(fakeActivity: FakeActivity) {
        // This runs only on Lollipop (API 21) and later, and on older versions nothing happens
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Any Throwable from the dispatch is caught and dropped, so onStop never fails
                // because of it.
                fakeActivity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (ignore: Throwable) {
            }
        }
    }
}
