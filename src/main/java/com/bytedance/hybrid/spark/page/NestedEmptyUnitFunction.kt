package com.bytedance.hybrid.spark.page

val NestedEmptyUnitFunction = { doNothing() }
private fun doNothing() {

}
