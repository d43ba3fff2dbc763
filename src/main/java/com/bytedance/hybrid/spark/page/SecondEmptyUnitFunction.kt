/*
 * Public () -> Unit lambda that calls an empty private function, so invoking it does nothing.
 */
package com.bytedance.hybrid.spark.page

val SecondEmptyUnitFunction = { doNothing() }
private fun doNothing() {

}
