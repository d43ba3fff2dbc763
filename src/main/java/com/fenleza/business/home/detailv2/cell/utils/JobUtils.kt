/*
 * Cancels a coroutine Job only when it is still active.
 */
package com.fenleza.business.home.detailv2.cell.utils

import kotlinx.coroutines.Job

fun Job.cancelJob() {
    cancelIfActive()
}

private fun Job.cancelIfActive() {
    if (isActive) cancel()
}
