package com.bytedance.hybrid.spark.lifecycle

/** The page (activity, fragment or popup) that shows a Spark context. */
interface PageKit
