/*
 * Declares a functional interface that decides, from an Android Context and a SparkContext,
 * whether it can handle.
 */
package com.bytedance.hybrid.spark.lifecycle

import android.content.Context
import com.bytedance.hybrid.spark.SparkContext

fun interface SparkInterceptor {

    fun canHandle(context: Context,sparkContext: SparkContext): Boolean
}
