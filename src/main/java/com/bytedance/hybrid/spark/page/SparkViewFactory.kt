/*
 * View factory whose loading, retry and file views are built from a Context set by attachContext
 * or preloadView. Before that, or after detach, each returns null. createView wraps its KitView in
 * a ReloadRefresher and delegates to createRetryView, so the retry button reloads that kit view.
 * createContainer ignores its arguments and returns the parentView given at construction, which
 * may be null. getView builds a new loading view on each call.
 */
package com.bytedance.hybrid.spark.page

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.hybrid.spark.lifecycle.BaseViewFactory
import com.bytedance.hybrid.spark.lifecycle.Refresher
import com.bytedance.lynx.hybrid.AnimatedFileView
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.lite.ViewFactory
import com.bytedance.lynx.hybrid.param.HybridParam
import java.io.File

class SparkViewFactory(private val parentView: ViewGroup? = null) : BaseViewFactory(), ViewFactory {
    /**
     * Set only by attachContext and cleared by detach.
     */
    private var context: Context? = null
    override fun createLoadingView(): View? {
        MethodCollector.i(41947)
        val loadingView = context?.let {
            // The loading view is a PlayerSurfaceHolder switched into its loading state, then
            // returned as a View.
            val surfaceHolder = PlayerSurfaceHolder(it)
            surfaceHolder.showLoading()
            surfaceHolder as View
        }
        MethodCollector.o(41947)
        return loadingView
    }

    override fun createRetryView(refresher: Refresher): View? {
        MethodCollector.i(42075)
        val retryView = context?.let {
            RetryView(it).apply {
                retryClickListener = RetryClickListener(refresher)
            }
        }
        MethodCollector.o(42075)
        return retryView
    }

    /**
     * The parameter named refresher is a KitView; wrapping it sends retry clicks to
     * kitView.reload().
     */
    override fun createView(refresher: KitView): View? {
        MethodCollector.i(42276)
        val view = createRetryView(ReloadRefresher(refresher))
        MethodCollector.o(42276)
        return view
    }

    override fun createFileView(
        file: File,
        withAnimation: Boolean?,
        startAlpha: Float?,
        endAlpha: Float?,
        duration: Long?
    ): View? {
        MethodCollector.i(41990)
        val fileView = context?.let {
            AnimatedFileView(it).apply {
                // A null withAnimation counts as false; the alpha and duration values are passed
                // on as given, nulls included.
                setHasAnimation(withAnimation == true)
                setFromAlpha(startAlpha)
                setToAlpha(endAlpha)
                setDuration(duration)
                loadFile(file)
                visibility = View.VISIBLE
            }
        }
        MethodCollector.o(41990)
        return fileView
    }

    override fun createContainer(context: Context, hybridContext: HybridParam): ViewGroup? {
        MethodCollector.i(42138)
        val container = parentView
        MethodCollector.o(42138)
        return container
    }

    override fun attachContext(context: Context) {
        MethodCollector.i(41900)
        this.context = context
        MethodCollector.o(41900)
    }

    override fun detach() {
        context = null
    }

    /**
     * Preloading only attaches the context; no view is built here.
     */
    override fun preloadView(context: Context, hybridContext: HybridParam) {
        MethodCollector.i(42197)
        attachContext(context)
        MethodCollector.o(42197)
    }

    override fun getView(): View? {
            MethodCollector.i(42219)
            val view = createLoadingView()
            MethodCollector.o(42219)
            return view
        }

}
