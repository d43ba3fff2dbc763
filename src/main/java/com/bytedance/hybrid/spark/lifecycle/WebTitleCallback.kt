package com.bytedance.hybrid.spark.lifecycle

/** Hears the title a Spark web page gets; kept on the page's context. */
interface WebTitleCallback
