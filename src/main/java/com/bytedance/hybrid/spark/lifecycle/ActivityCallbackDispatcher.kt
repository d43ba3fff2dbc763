/*
 * Fans out activity lifecycle events from a host activity to every registered
 * SparkActivityCallbacks, in registration order. Most entry points go through dispatch, which acts
 * only when the activity is a SparkActivity and does nothing for any other activity type. Back
 * presses use a short-circuiting variant that reports whether some callback consumed the event.
 * wrapContext and onActivityAttach skip the type check and run for any caller. Callbacks are kept
 * in a copy-on-write list, so adding or removing one while an event is being delivered leaves that
 * delivery unchanged, and the change applies from the next event.
 */
package com.bytedance.hybrid.spark.lifecycle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.bytedance.hybrid.spark.page.SparkActivity
import java.util.concurrent.CopyOnWriteArrayList

class ActivityCallbackDispatcher {

    /**
     * Each loop walks a snapshot of this list. Duplicates are allowed: a callback added twice
     * receives every event twice.
     */
    private val callbacks: CopyOnWriteArrayList<SparkActivityCallbacks> = CopyOnWriteArrayList()

    private fun dispatch(
        activity: Activity,
        fitSparkActivity: Boolean,
        function: (SparkActivityCallbacks, SparkActivity) -> Unit
    ) {
        // A safe cast, so a non-SparkActivity yields null and the loop is skipped without error.
        val sparkActivity = activity as? SparkActivity
        if (sparkActivity != null) {
            for (callback in callbacks) {
                function(callback, sparkActivity)
            }
        }
    }

    // Stops at the first callback that reports the event as handled.
    private fun dispatchUntilHandled(
        activity: Activity,
        fitSparkActivity: Boolean,
        function: (SparkActivityCallbacks, SparkActivity) -> Boolean
    ): Boolean {
        val sparkActivity = activity as? SparkActivity
        return if (sparkActivity != null) {
            // any stops at the first true. With callbacks A, B and C where B returns true, C is
            // never asked and the result is true. An empty list gives false.
            callbacks.any { function(it, sparkActivity) }
        } else {
            false
        }
    }

    /**
     * Chains the wrappers, with each callback receiving the context returned by the one before it.
     * With A then B registered, the result is B.wrapBaseContext(A.wrapBaseContext(context)). With
     * no callbacks, the input comes back unchanged, null included.
     */
    fun wrapContext(context: Context?): Context? {
        var current = context
        for (delegate in callbacks) {
            current = delegate.wrapBaseContext(current)
        }
        return current
    }

    fun onActivityPreCreate(activity: Activity) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onActivityCreate(sparkActivity)
        }
    }

    /**
     * The activity is used only for the type check; callbacks receive just the codes and the
     * intent.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        dispatch(activity, true) { callback, _ ->
            callback.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onRequestPermissionsResult(sparkActivity, requestCode, permissions, grantResults)
        }
    }

    fun onConfigurationChanged(activity: Activity, newConfig: Configuration) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onConfigurationChanged(sparkActivity, newConfig)
        }
    }

    fun onActivityCreate(activity: Activity, savedInstanceState: Bundle?) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onPreCreate(sparkActivity, savedInstanceState)
        }
    }

    fun onActivityVisibilityChanged(activity: Activity, isInMultiWindowMode: Boolean) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onMultiWindowChanged(sparkActivity, isInMultiWindowMode)
        }
    }

    /**
     * There is no SparkActivity check here, so every callback is told about every attach, whatever
     * the activity type.
     */
    fun onActivityAttach(newBase: Context?, activity: Activity) {
        for (delegate in callbacks) {
            delegate.onAttachActivity(newBase, activity)
        }
    }

    /**
     * There is no duplicate check, so registering the same instance again adds a second entry.
     */
    fun addCallback(callback: SparkActivityCallbacks) {
        callbacks.add(callback)
    }

    fun onActivityStarted(activity: Activity) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onActivityStarted(sparkActivity)
        }
    }

    fun onActivityFocusChanged(activity: Activity, hasFocus: Boolean) {
        dispatch(activity, true) { callback, _ ->
            callback.onWindowFocusChanged(hasFocus)
        }
    }

    /**
     * The same outState bundle goes to each callback in turn, so later callbacks see entries that
     * earlier ones wrote.
     */
    fun onSaveInstanceState(activity: Activity, outState: Bundle) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onSaveInstanceState(sparkActivity, outState)
        }
    }

    /**
     * Removes only the first matching entry by equals. Removing a callback that is not registered
     * does nothing.
     */
    fun removeCallback(callback: SparkActivityCallbacks) {
        callbacks.remove(callback)
    }

    fun onActivityPaused(activity: Activity) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onActivityPaused(sparkActivity)
        }
    }

    fun onPostCreate(activity: Activity, savedInstanceState: Bundle?) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onPostCreate(sparkActivity, savedInstanceState)
        }
    }

    fun onActivityStopped(activity: Activity) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onActivityStopped(sparkActivity)
        }
    }

    /**
     * As with onSaveInstanceState, every callback shares one bundle instance.
     */
    fun onPostSaveInstanceState(activity: Activity, outState: Bundle) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onStateSaved(sparkActivity, outState)
        }
    }

    fun onActivityDestroyed(activity: Activity) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onActivityDestroy(sparkActivity)
        }
    }

    /**
     * Callbacks receive only the bundle, not the activity.
     */
    fun onRestoreInstanceState(activity: Activity, savedInstanceState: Bundle) {
        dispatch(activity, true) { callback, _ ->
            callback.onRestoreState(savedInstanceState)
        }
    }

    fun onActivityResumed(activity: Activity) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onActivityResumed(sparkActivity)
        }
    }

    fun onActivityPreResume(activity: Activity) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onUserLeaveHint(sparkActivity)
        }
    }

    fun onActivityPreStart(activity: Activity) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onLowMemory(sparkActivity)
        }
    }

    fun onActivityPostResume(activity: Activity) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onTrimMemory(sparkActivity)
        }
    }

    fun onActivityPreDestroy(activity: Activity) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onSwipeBack(sparkActivity)
        }
    }

    fun onActivityPrePause(activity: Activity) {
        dispatch(activity, true) { callback, sparkActivity ->
            callback.onActivityDestroy(sparkActivity)
        }
    }

    fun onActivityDestroy(activity: Activity) {
        dispatch(activity, true) { callback, _ ->
            callback.onReady()
        }
    }

    /**
     * Returns true as soon as one callback intercepts. It returns false when none does, when no
     * callbacks are registered, or when the activity is not a SparkActivity.
     */
    fun onBackPressed(activity: Activity): Boolean {
        return dispatchUntilHandled(activity, true) { callback, sparkActivity ->
            callback.onBackPressedIntercept(sparkActivity)
        }
    }

}
