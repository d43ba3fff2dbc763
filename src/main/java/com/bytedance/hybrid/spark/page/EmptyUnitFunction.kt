/*
 * Shared () -> Unit lambda whose body calls an empty private function, so invoking it has no
 * effect.
 */
package com.bytedance.hybrid.spark.page

internal val EmptyUnitFunction = { doNothing() }
private fun doNothing() {

}
