/*
 * Runs a Spark page as an activity of its own. onCreate looks up the SparkContext by the session
 * id extra, registers the activity as the context's kit, builds a SparkView from the context's
 * view factory and loads it. Each lifecycle step goes to the SparkActivityCallbacks in the
 * context's CallbackList, which is read again on every call. onDestroy releases the view and
 * removes the context from both registries.
 */
package com.bytedance.hybrid.spark.page

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.SparkContextRegistry
import com.bytedance.hybrid.spark.lifecycle.CallbackList
import com.bytedance.hybrid.spark.lifecycle.PageKit
import com.bytedance.hybrid.spark.lifecycle.SparkActivityCallbacks

/**
 * The full-screen Spark page: shows the context registered under the session id it was started
 * with, and tells the context's activity callbacks of its lifecycle.
 */
open class SparkActivity : FragmentActivity(), PageKit {
    var sparkContext: SparkContext? = null
        private set

    private var sparkView: SparkView? = null

    /** The page has no title bar: the kit view fills it. */
    val isTitleBarEnabled: Boolean
        get() = false

    /** The page has no refresh layout; the schema's choice is kept, and a pull does nothing. */
    var isPullToRefreshEnabled = false
        private set

    fun setPullToRefresh(enabled: Boolean) {
        isPullToRefreshEnabled = enabled
    }

    /** Colours the window's navigation bar; null leaves it as it is. */
    fun setNavigationBarColor(color: Int?) {
        color?.let { window.navigationBarColor = it }
    }

    /**
     * toList copies the list on each read, so a callback that changes the list during a forEach
     * does not alter the pass in progress. The list is empty before the context is found or when
     * the context has no CallbackList.
     */
    private val callbacks: List<SparkActivityCallbacks>
        get() = sparkContext?.getService(CallbackList::class.java)?.callbacks?.toList().orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing or unknown session id gives null here. onPreCreate still comes before super,
        // but with no context the callback list is empty, so nothing hears it.
        sparkContext = SparkContextRegistry.getContext(intent.getStringExtra(EXTRA_SESSION_ID))
        callbacks.forEach { it.onPreCreate(this, savedInstanceState) }
        super.onCreate(savedInstanceState)
        val context = sparkContext
        // super.onCreate has already run, as Android requires of every onCreate, so a page without
        // a context can finish here without ever getting a view.
        if (context == null) {
            finish()
            return
        }
        context.registerKit(this)
        // The context is also keyed under its session id in SparkContext's own registry, and
        // onDestroy removes that entry.
        SparkContext.getRegistry()[context.getSessionId()] = context
        callbacks.forEach { it.onActivityCreate(this) }
        // The factory's result is cast to SparkView, so a factory that returns any other view type
        // throws ClassCastException here.
        val view = context.getViewFactory()(this) as SparkView
        sparkView = view
        setContentView(view)
        view.load()
        callbacks.forEach { it.onPostCreate(this, savedInstanceState) }
    }

    override fun onStart() {
        super.onStart()
        callbacks.forEach { it.onActivityStarted(this) }
    }

    override fun onResume() {
        super.onResume()
        callbacks.forEach { it.onActivityResumed(this) }
    }

    override fun onPause() {
        // Paused and stopped callbacks run before super, while the activity is still in its
        // earlier state; started and resumed callbacks run after super.
        callbacks.forEach { it.onActivityPaused(this) }
        super.onPause()
    }

    override fun onStop() {
        callbacks.forEach { it.onActivityStopped(this) }
        super.onStop()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        callbacks.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // any stops at the first callback that answers true, so later callbacks are not asked,
        // onBackPressed is not sent, and the activity stays open.
        if (callbacks.any { it.onBackPressedIntercept(this) }) return
        callbacks.forEach { it.onBackPressed(this) }
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun onDestroy() {
        callbacks.forEach { it.onActivityDestroy(this) }
        // The kit view is destroyed before the context leaves the registries.
        sparkView?.release()
        sparkContext?.let {
            SparkContextRegistry.unregisterContext(it.getSessionId())
            SparkContext.getRegistry().remove(it.getSessionId())
        }
        super.onDestroy()
    }

    override fun close() = finish()

    companion object {
        const val EXTRA_SESSION_ID = "spark_session_id"
    }
}
