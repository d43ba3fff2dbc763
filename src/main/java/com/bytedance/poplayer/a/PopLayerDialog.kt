/*
 * A pop layer bound to GlobalConfig whose create always returns no dialog and whose priority is
 * zero.
 */
package com.bytedance.poplayer.a

import android.app.Dialog
import com.bytedance.poplayer.PopLayerBase
import com.bytedance.poplayer.b.GlobalConfig
import com.bytedance.poplayer.core.HostContext

object PopLayerDialog : PopLayerBase(GlobalConfig) {
  override fun create(context: HostContext): Dialog? {
    return null
  }

  override fun getPriority(): Int {
    return 0
  }
}
