package com.bytedance.hybrid.spark.lifecycle

/** Makes the views of a Spark popup; none unless the host's Spark factory gives one. */
interface PopupFactory
