/*
 * Maps the schema's pageSubtitle value to the back button's visibility. Most values decide it
 * right away. An empty value hides the button and registers a load callback on the SparkContext,
 * so the final state then depends on the loaded view's own navigation history.
 */
package com.bytedance.hybrid.spark.params

import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.lifecycle.BackButtonController
import com.bytedance.hybrid.spark.lifecycle.LoadCallback
import com.bytedance.hybrid.spark.lifecycle.PageAction
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.webkit.WebKitView
import com.bytedance.lynx.spark.schema.model.SparkPageSchemaParam

class BackButtonBinder(
        private val schemaParams: SparkPageSchemaParam?,
        val backButton: BackButtonController?,
        private val sparkContext: SparkContext?
) :
        PageAction {
    override fun apply() {
        // A null schema or null pageSubtitle falls to the else branch and hides the button, and
        // only the exact string "1" shows it.
        when (schemaParams?.pageSubtitle) {
            "1" -> backButton?.setVisible(true)
            "" -> {
                // The button is hidden first so nothing shows until the callback decides. If
                // sparkContext is null, no callback is registered and the button stays hidden.
                backButton?.setVisible(false)

                // Add kit view load callback
                sparkContext?.withLoadCallback(object : LoadCallback() {
                    override fun onViewLoaded(view: KitView) {
                        super.onViewLoaded(view)

                        if (view is WebKitView) {
                            // Only a WebKitView that has back history shows the button, for
                            // example after navigating to a second page inside it. Any other kit
                            // view hides it.
                            if (view.canGoBack()) {
                                backButton?.setVisible(true)
                            } else {
                                backButton?.setVisible(false)
                            }
                        } else {
                            backButton?.setVisible(false)
                        }
                    }
                })
            }
            else -> backButton?.setVisible(false)
        }
    }
}
