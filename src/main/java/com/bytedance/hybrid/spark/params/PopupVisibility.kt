/*
 * Makes the popup view visible. When dismissOnBack is false, it also sets alpha to 0, so the view
 * is laid out but not yet seen.
 */
package com.bytedance.hybrid.spark.params

import android.view.View
import com.bytedance.hybrid.spark.lifecycle.PageAction
import com.bytedance.lynx.spark.schema.model.SparkPopupSchemaParam

class PopupVisibility(private val params: SparkPopupSchemaParam, private val view: View) :
        PageAction {

    override fun apply() {
        if (params.dismissOnBack) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.VISIBLE
            view.alpha = 0f
        }
    }
}
