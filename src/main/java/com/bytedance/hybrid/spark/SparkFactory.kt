/*
 * Supplies the pluggable parts of the runtime with defaults, so implementers override only what
 * they need. Optional members default to null, and the rest to newly built objects.
 */
package com.bytedance.hybrid.spark

import com.bytedance.hybrid.spark.lifecycle.BackButtonController
import com.bytedance.hybrid.spark.lifecycle.LoadingViewProvider
import com.bytedance.hybrid.spark.lifecycle.PageFactory
import com.bytedance.hybrid.spark.lifecycle.PopupFactory
import com.bytedance.hybrid.spark.lifecycle.SparkInterceptor
import com.bytedance.hybrid.spark.page.NavBarController
import com.bytedance.hybrid.spark.page.SparkViewFactory

interface SparkFactory {
    /**
     * A default getter like this builds a new object on every access, so repeated reads return
     * different instances; the same holds for fragmentFactory and perfConfig.
     */
    val pageFactory: PageFactory
        get() = SparkViewFactory()

    val resourceLoader: SparkInterceptor?
        get() = null

    val resourceProvider: LoadingViewProvider?
        get() = null

    val themeProvider: ThemeProvider?
        get() = null

    val fragmentFactory: BackButtonController
        get() = NavBarController()

    val popupFactory: PopupFactory?
        get() = null

    val perfConfig: SparkRuntime.PerfConfig
        get() = SparkRuntime.PerfConfig()
}
