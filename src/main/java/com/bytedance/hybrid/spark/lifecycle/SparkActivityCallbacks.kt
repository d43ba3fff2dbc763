package com.bytedance.hybrid.spark.lifecycle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.lynx.hybrid.base.IHybridService

/**
 * Every method has a default body, so implementations override only the activity hooks they care
 * about. None of the defaults do anything except wrapBaseContext and onBackPressedIntercept, which
 * return fixed values.
 */
interface SparkActivityCallbacks : IHybridService {
    /**
     * wrap base context, returns it unchanged by default
     */
    fun wrapBaseContext(newBase: Context?): Context? {
        // Returning newBase leaves the base context exactly as given, including a null one.
        return newBase
    }

    /**
     * onCreate
     *
     * @param activity   activity
     * @param savedInstanceState bundle
     */
    fun onPreCreate(
        activity: SparkActivity,
        savedInstanceState: Bundle?
    ) {
    }

    /**
     * activity attached
     *
     * @param context  context
     * @param activity activity
     */
    fun onAttachActivity(context: Context?, activity: Activity) {
    }

    /**
     * on state restore
     *
     * @param savedInstanceState bundle
     */
    fun onRestoreState(savedInstanceState: Bundle) {
    }

    /**
     * activity created
     */
    fun onActivityCreate(activity: SparkActivity) {
    }

    /**
     * post create
     *
     * @param activity   activity
     * @param savedInstanceState bundle
     */
    fun onPostCreate(
        activity: SparkActivity, savedInstanceState: Bundle?
    ) {
    }

    /**
     * @param activity          activity
     * @param requestCode       requestCode
     * @param permissions       permissions
     * @param grantResults      grantResults
     */
    fun onRequestPermissionsResult(
        activity: SparkActivity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    /**
     * configuration change
     *
     * @param activity  activity
     * @param newConfig config
     */
    fun onConfigurationChanged(activity: SparkActivity, newConfig: Configuration) {
    }

    /**
     * multi window
     *
     * @param activity             activity
     * @param isInMultiWindowInner isInMultiWindowInner
     */
    fun onMultiWindowChanged(activity: SparkActivity, isInMultiWindowInner: Boolean) {
    }

    /**
     * activity result
     *
     * @param requestCode request
     * @param resultCode  result code
     * @param data        intent
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * window focus changed
     *
     * @param hasWindowFocus if has window focus
     */
    fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    }

    /**
     * activity start
     *
     * @param activity activity
     */
    fun onActivityStarted(activity: SparkActivity) {
    }

    /**
     * activity resumed
     *
     * @param activity activity
     */
    fun onActivityResumed(activity: SparkActivity) {
    }

    /**
     * save state
     *
     * @param activity activity
     * @param outState outState
     */
    fun onSaveInstanceState(activity: SparkActivity, outState: Bundle) {
    }

    /**
     * ready
     */
    fun onReady() {
    }

    /**
     * activity paused
     *
     * @param activity activity
     */
    fun onActivityPaused(activity: SparkActivity) {
    }

    /**
     * state saved
     */
    fun onStateSaved(activity: SparkActivity, outState: Bundle) {
    }

    /**
     * activity stopped
     *
     * @param activity activity
     */
    fun onActivityStopped(activity: SparkActivity) {
    }

    /**
     * activity destroy
     *
     * @param activity activity
     */
    fun onActivityDestroy(activity: SparkActivity) {
    }

    /**
     * back press
     *
     * @param activity activity
     */
    fun onBackPressed(activity: SparkActivity) {
    }

    /**
     * user leave hint
     */
    fun onUserLeaveHint(activity: SparkActivity) {
    }

    /**
     * Only the activity is passed; no memory state is given to the callback.
     */
    fun onLowMemory(activity: SparkActivity) {
    }

    /**
     * No trim level is passed, only the activity, so implementations cannot tell how severe the
     * trim is.
     */
    fun onTrimMemory(activity: SparkActivity) {
    }

    /**
     * 滑动返回
     */
    fun onSwipeBack(activity: SparkActivity) {
    }

    /**
     * 用于返回拦截
     */
    fun onBackPressedIntercept(activity: SparkActivity): Boolean {
        // False by default, so back handling proceeds unless an implementation returns true to
        // intercept it.
        return false
    }
}
