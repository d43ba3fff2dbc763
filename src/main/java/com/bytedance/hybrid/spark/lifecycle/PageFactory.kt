package com.bytedance.hybrid.spark.lifecycle

/** Makes the views a Spark page shows around its kit view (loading, retry, a file's image). */
interface PageFactory
