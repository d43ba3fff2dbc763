/*
 * Declares a supplier of one View instance, which may be null.
 */
package com.bytedance.hybrid.spark.lifecycle

import android.view.View

interface ViewSupplier {

    /**
     * 获取对应View实例
     */
    fun getView() : View?

}
