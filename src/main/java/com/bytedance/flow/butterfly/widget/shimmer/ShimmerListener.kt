/*
 * Callbacks for the start and stop of a shimmer effect.
 */
package com.bytedance.flow.butterfly.widget.shimmer

interface ShimmerListener {
  fun onShimmerStart()

  fun onShimmerStop()
}
