/*
 * True only in DESTROYED, the lowest Lifecycle.State, so <= acts as ==.
 */
package com.bytedance.assem.arch.utils

import androidx.lifecycle.Lifecycle

fun Lifecycle.isDestroyed() = currentState <= Lifecycle.State.DESTROYED
