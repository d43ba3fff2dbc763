/*
 * Carries an optional lifecycle owner and an optional ReusedController together; either may be
 * null.
 */
package com.bytedance.assem.arch.viewModel.internal

import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.reused.optimize.ReusedController

data class VMDeliverConfig internal constructor(
  val owner: LifecycleOwner?,
  val controller: ReusedController?
)
