/*
 * Declares a collector that turns a View into a nullable list of JSONObjects.
 */
package com.bytedance.hybrid.spark.lifecycle

import android.view.View

import org.json.JSONObject

interface ViewInfoCollector {
    fun collectViewInfo(view: View): List<JSONObject>?
}
