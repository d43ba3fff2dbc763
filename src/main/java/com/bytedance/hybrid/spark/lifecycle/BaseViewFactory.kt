package com.bytedance.hybrid.spark.lifecycle

import android.content.Context
import android.view.View
import com.bytedance.lynx.hybrid.param.HybridParam
import java.io.File

/**
 * A page factory bound to the page's context: the loading and retry views, and a file's image
 * shown (faded in when asked) over the page.
 */
abstract class BaseViewFactory : PageFactory {
    abstract fun createLoadingView(): View?

    abstract fun createRetryView(refresher: Refresher): View?

    abstract fun createFileView(file: File, withAnimation: Boolean?, startAlpha: Float?, endAlpha: Float?, duration: Long?): View?

    abstract fun attachContext(context: Context)

    abstract fun detach()

    abstract fun preloadView(context: Context, hybridContext: HybridParam)
}
