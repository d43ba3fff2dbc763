package com.bytedance.hybrid.spark.lifecycle

/** Lets the host adjust a Spark page's kit params (such as the web kit's) before its kit view is made. */
abstract class KitInitParamHandler {
    open fun onInitParams(kitInitParams: Any) {}
}
