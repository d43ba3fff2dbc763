/*
 * Reports a blank-detection result for a view. A null view gets a default BlankResult at once.
 * Otherwise the view is captured into a PixelBuffer on the calling thread and the capture is
 * timed. Building the snapshot and calling the listener are handed to TaskExecutor.
 */
package com.bytedance.android.monitorV2.lynx.impl.blank

import android.view.View
import com.bytedance.android.monitorV2.executor.TaskExecutor
import com.bytedance.android.monitorV2.lynx.blank.BlankModels
import com.bytedance.android.monitorV2.lynx.blank.LynxBlankDetector
import com.bytedance.frameworks.apm.trace.MethodCollector

class LynxBlankDetectorDefault: LynxBlankDetector {
    override fun detect(view: View?, listener: BlankModels.ResultListener) {
        MethodCollector.i(28865)
        // Copy view into PixelBuffer
        if (view == null)  {
            listener.onResult(BlankModels.BlankResult())
        } else {
            // The buffer is sized from the view's current width and height, so a view that has not
            // been laid out yet gives 0x0.
            val buffer = PixelBuffer(view.width, view.height)
            val startTime = System.currentTimeMillis()
            ViewSnapshot.capture(buffer, view)
            // Measures only the capture into the buffer; snapshot cost is timed separately inside
            // the task.
            val drawTime = System.currentTimeMillis() - startTime
            // detect blank from PixelBuffer
            TaskExecutor.executeTask {
                MethodCollector.i(28866)
                MethodCollector.i(28891)
                // This startTime shadows the outer one, so detectTime covers only
                // buffer.snapshot().
                val startTime = System.currentTimeMillis()
                val snapshot = buffer.snapshot()
                val detectTime = System.currentTimeMillis() - startTime
                listener.onResult(BlankModels.BlankResult(drawTime, detectTime, snapshot))
                MethodCollector.o(28891)
                MethodCollector.o(28866)
            }
        }
        MethodCollector.o(28865)
    }
}
