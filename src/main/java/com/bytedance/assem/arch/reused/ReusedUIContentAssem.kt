/*
 * Supplies the content view from the host's layout and keeps lifecycle callbacks on the main
 * thread. bindContent reuses an existing containerView or finds layoutResId in the host root view,
 * inflating it first when it is a ViewStub, and always calls attachView before onViewInflated.
 * Each final lifecycle override runs its before hook on the caller's thread and the parent
 * callback on the main thread, posting it when called from elsewhere.
 */
package com.bytedance.assem.arch.reused

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import androidx.lifecycle.Lifecycle
import com.bytedance.assem.arch.core.ScopeTag
import com.bytedance.assem.arch.extensions.AssemConfig
import com.bytedance.assem.arch.extensions.runOnMain
import com.bytedance.tiktok.proxy.ProxyReceiver

abstract class ReusedUIContentAssem<RECEIVER : ProxyReceiver> : ReusedUIAssem<RECEIVER>() {

    private var resumePending2 = false

    /**
     * id of the content view or of its ViewStub
     */
    var layoutResId = 0

    /**
     * ViewStub layoutId
     */
    var stubLayoutId = 0
    var stateHolder: ScopeTag = ScopeTag.create()

    override fun bindContent() {
        if (hasContainerView()) {
            attachView(containerView)
            onViewInflated(containerView)
            // 如果自己有view
        } else if (layoutResId != 0) {
            val container = host().rootView()
            // With no root view nothing is attached, so tasks queued through runTask stay pending.
            if (container != null) {
                val view = container.findViewById<View>(layoutResId)
                    ?: error("can not find view for $this")
                val currentView: View
                // A ViewStub is replaced by its inflated layout, taken from stubLayoutId when
                // nonzero, otherwise from the stub's own layout; containerView then holds the
                // inflated view, not the stub.
                if (view is ViewStub) {
                    // 如果关联的是ViewStub
                    if (stubLayoutId != 0) {
                        view.setLayoutResource(stubLayoutId)
                    }
                    containerView = view.inflate()
                    attachView(containerView)
                    currentView = containerView
                } else {
                    currentView = view
                    containerView = currentView
                    attachView(currentView)
                }
                onViewInflated(currentView)
            }
        }
    }

    /**
     * Created on the first off-main lifecycle call; anything posted through it runs after the
     * calling method has returned.
     */
    private val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    open fun beforeCreate() { }

    open fun beforePause() { }

    open fun beforeStop() { }

    open fun beforeResume() { }

    open fun beforeDetach() { }

    /**
     * For example, onCreate from a background thread runs beforeCreate there at once and
     * super.onCreate later on the main thread.
     */
    final override fun onCreate() {
        beforeCreate()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onCreate()
        } else {
            mainHandler.post {
                super.onCreate()
            }
        }
    }

    final override fun onPause() {
        beforePause()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onPause()
        } else {
            mainHandler.post {
                super.onPause()
            }
        }
    }

    final override fun onStop() {
        beforeStop()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onStop()
        } else {
            mainHandler.post {
                super.onStop()
            }
        }
    }

    /**
     * In the retry branch the registry is moved to started directly and the parent's onResume runs
     * on main, so the parent's onStart and this class's beforeResume are both skipped.
     */
    override fun onStart() {
        if (AssemConfig.enableRetry && resumePending2) {
            // move the lifecycle to started, then continue with resume
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            runOnMain {
                super.onResume()
            }
        } else {
            // 正常流程执行
            super.onStart()
        }
    }

    final override fun onResume() {
        beforeResume()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onResume()
        } else {
            mainHandler.post {
                super.onResume()
            }
        }
    }

    final override fun onDetach() {
        beforeDetach()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onDetach()
        } else {
            mainHandler.post {
                super.onDetach()
            }
        }
    }

    /**
     * The check avoids reading an uninitialized lateinit containerView; without a view the call
     * does nothing.
     */
    override fun hideView() {
        if (hasContainerView()) {
            containerView.setVisibility(View.GONE)
        }
    }
}
