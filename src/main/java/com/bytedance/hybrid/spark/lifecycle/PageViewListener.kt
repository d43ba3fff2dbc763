/*
 * Declares two view callbacks: one without arguments, one receiving a View.
 */
package com.bytedance.hybrid.spark.lifecycle

import android.view.View

interface PageViewListener {

    fun onPrepare()

    fun onViewAttached(view: View)
}
