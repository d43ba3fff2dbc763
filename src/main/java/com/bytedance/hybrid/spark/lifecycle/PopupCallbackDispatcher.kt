/*
 * Fans out popup container events to a list of registered PopupCallback listeners. Every public
 * dispatch method first casts the given Fragment to SparkPopup; when the cast fails it does
 * nothing, or returns false. Most events go through dispatchToCallbacks, which calls every
 * listener in registration order. Back press and context attachment go through
 * dispatchUntilHandled, which stops at the first listener that returns true and reports whether
 * any did. The listener list is the only state, and it may be changed while a dispatch is running.
 */
package com.bytedance.hybrid.spark.lifecycle

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.page.SparkPopup
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 弹窗回调分发器 - 类型安全地分发Popup回调
 * 专门处理弹窗容器的回调分发
 */
class PopupCallbackDispatcher {
    
    /**
     * Copy-on-write list: each dispatch iterates a snapshot, so a callback that adds or removes
     * listeners inside its own handler does not change the current pass and causes no
     * ConcurrentModificationException; every write copies the backing array.
     */
    private val callbacks = CopyOnWriteArrayList<PopupCallback>()
    
    /**
     * 添加回调
     */
    fun addCallback(callback: PopupCallback) {
        // Duplicates are not filtered, so adding the same instance twice makes it receive each
        // event twice.
        callbacks.add(callback)
    }
    
    /**
     * 移除回调
     */
    fun removeCallback(callback: PopupCallback) {
        // Removes only the first matching entry, so a callback added twice still gets events after
        // one removal; removing an absent callback does nothing.
        callbacks.remove(callback)
    }
    
    /**
     * 通用分发方法
     */
    private fun dispatchToCallbacks(
        fragment: Fragment,
        action: (PopupCallback, SparkPopup) -> Unit
    ) {
        // Non-popup fragments are ignored silently, so a host may forward events from any
        // Fragment.
        val popup = fragment as? SparkPopup ?: return
        // Callbacks run in insertion order; an exception thrown by one stops delivery to the rest
        // and propagates to the caller.
        callbacks.forEach { callback ->
            action(callback, popup)
        }
    }
    
    /**
     * 通用优先级分发方法
     */
    private fun dispatchUntilHandled(
        fragment: Fragment,
        action: (PopupCallback, SparkPopup) -> Boolean
    ): Boolean {
        // A non-popup fragment is reported as unhandled without consulting any callback.
        val popup = fragment as? SparkPopup ?: return false
        // any short-circuits: with callbacks [A, B, C] where B returns true, C is never invoked
        // and the result is true; an empty list yields false.
        return callbacks.any { callback ->
            action(callback, popup)
        }
    }
    
    // === Lifecycle Methods ===
    
    fun dispatchAttach(fragment: Fragment) {
        // Each lifecycle dispatcher wraps one PopupCallback method in a lambda for
        // dispatchToCallbacks, so all of them share its cast check and ordering.
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onAttach(popup)
        }
    }
    
    fun dispatchCreate(fragment: Fragment) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onCreate(popup)
        }
    }
    
    fun dispatchCreateView(
        fragment: Fragment,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onCreateView(popup, inflater, container, savedInstanceState)
        }
    }
    
    fun dispatchViewCreated(
        fragment: Fragment,
        view: View,
        savedInstanceState: Bundle?
    ) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onViewCreated(popup, view, savedInstanceState)
        }
    }
    
    /**
     * The Bundle is forwarded unchanged to every callback as its outState argument.
     */
    fun dispatchActivityCreated(fragment: Fragment, outState: Bundle) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onActivityCreated(popup, outState)
        }
    }
    
    fun dispatchStart(fragment: Fragment) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onStart(popup)
        }
    }
    
    fun dispatchResume(fragment: Fragment) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onResume(popup)
        }
    }
    
    fun dispatchPause(fragment: Fragment) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onPause(popup)
        }
    }
    
    fun dispatchStop(fragment: Fragment) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onStop(popup)
        }
    }
    
    fun dispatchDestroyView(fragment: Fragment) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onDestroyView(popup)
        }
    }
    
    fun dispatchDestroy(fragment: Fragment) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onDestroy(popup)
        }
    }
    
    fun dispatchDetach(fragment: Fragment) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onDetach(popup)
        }
    }
    
    // === Popup Specific Methods ===
    
    fun dispatchVisible(fragment: Fragment) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onVisible(popup)
        }
    }
    
    fun dispatchInvisible(fragment: Fragment) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onInvisible(popup)
        }
    }
    
    fun dispatchUserLeaveHint(fragment: Fragment) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onUserLeaveHint(popup)
        }
    }
    
    /**
     * Dismissal only notifies listeners; it does not unregister them, so callbacks stay in the
     * list until removeCallback is called.
     */
    fun dispatchDismiss(fragment: Fragment) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onDismiss(popup)
        }
    }
    
    /**
     * bottomSheet and newState are passed through without any checking, so interpreting the state
     * code is left to each callback.
     */
    fun dispatchStateChange(fragment: Fragment, bottomSheet: View, newState: Int) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onStateChange(popup, bottomSheet, newState)
        }
    }
    
    fun dispatchSlideOffset(fragment: Fragment, bottomSheet: View, slideOffset: Float) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onSlideOffset(popup, bottomSheet, slideOffset)
        }
    }
    
    fun dispatchHiddenChanged(fragment: Fragment, hidden: Boolean) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onHiddenChanged(popup, hidden)
        }
    }
    
    fun dispatchSaveInstanceState(fragment: Fragment, outState: Bundle) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onSaveInstanceState(popup, outState)
        }
    }
    
    fun dispatchPrepare(fragment: Fragment) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onPrepare(popup)
        }
    }
    
    fun dispatchViewInflated(fragment: Fragment, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onViewInflated(popup, inflater, container, savedInstanceState)
        }
    }
    
    fun dispatchPostViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onPostViewCreated(popup, view, savedInstanceState)
        }
    }
    
    fun dispatchConfigurationChanged(fragment: Fragment, newConfig: Configuration) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onConfigurationChanged(popup, newConfig)
        }
    }
    
    fun dispatchActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onActivityResult(popup, requestCode, resultCode, data)
        }
    }
    
    fun dispatchPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        dispatchToCallbacks(fragment) { callback, popup ->
            callback.onPermissionsResult(popup, requestCode, permissions, grantResults)
        }
    }
    
    /**
     * A false result means no callback claimed the back press, which includes the case where the
     * fragment is not a SparkPopup.
     */
    fun dispatchBackPressed(fragment: Fragment): Boolean {
        return dispatchUntilHandled(fragment) { callback, popup ->
            callback.onBackPressed(popup)
        }
    }
    
    // === Context Methods ===
    
    fun dispatchWithContext(fragment: Fragment, sparkContext: SparkContext): Boolean {
        // Unlike the lifecycle events, context attachment uses dispatchUntilHandled, so once one
        // callback returns true the later callbacks never receive the SparkContext.
        return dispatchUntilHandled(fragment) { callback, popup ->
            callback.onContextAttached(popup, sparkContext)
        }
    }
    
}
