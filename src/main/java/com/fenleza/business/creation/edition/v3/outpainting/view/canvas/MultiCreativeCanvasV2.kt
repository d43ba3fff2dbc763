/*
 * Shows one of four stacked CreativeCanvasV2 children, one per expansion ratio, and switches
 * between them. All four get the same image and the same choose listener, so they stay in step
 * whichever is showing. setExpansionRatio moves currentCanvas and visibility together, and
 * getExpandRadio reads only from currentCanvas. The 3:4 canvas is current at first, matching the
 * initial value of ratio.
 */
package com.fenleza.business.creation.edition.v3.outpainting.view.canvas

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.creation.edition.R
import com.bytedance.flow.butterfly.creation.entity.ExpandRatioV2
import com.bytedance.flow.butterfly.creation.entity.ExpansionRatioV2
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.frameworks.apm.trace.MethodCollector

class MultiCreativeCanvasV2(
    context: Context, attributeSet: AttributeSet?
) :
    FrameLayout(context, attributeSet) {

    /**
     * The canvas that getExpandRadio reads from; it is reassigned only in setExpansionRatio,
     * alongside the visibility change.
     */
    private var currentCanvas: CreativeCanvasV2?
    private var ratio: ExpansionRatioV2 = ExpansionRatioV2.RATIO_3_4

    init {
        MethodCollector.i(6266)
        LayoutInflater.from(context).inflate(R.layout.layout_multi_creative_canvas_v2, this)
        // Only the 3:4 canvas is picked as current here; the other three just get their fixed
        // ratio.
        currentCanvas = findViewById(R.id.output_painting3_4)
        findViewById<CreativeCanvasV2>(R.id.output_painting1_1)?.setExpandRatio(ExpansionRatioV2.RATIO_1_1)
        findViewById<CreativeCanvasV2>(R.id.output_painting4_3)?.setExpandRatio(ExpansionRatioV2.RATIO_4_3)
        findViewById<CreativeCanvasV2>(R.id.output_painting16_9)?.setExpandRatio(ExpansionRatioV2.RATIO_16_9)
        MethodCollector.o(6266)
    }

    /**
     * Installs the listener and image on every canvas, hidden ones included, so switching ratio
     * later needs no reload. A null image is passed straight through to each canvas.
     */
    fun setImageWithListener(image: Image?, listener: (Image) -> Unit) {
        MethodCollector.i(6267)
        findViewById<CreativeCanvasV2>(R.id.output_painting3_4)?.setImageChooseListener {
            listener(it)
        }
        findViewById<CreativeCanvasV2>(R.id.output_painting1_1)?.setImageChooseListener {
            listener(it)
        }
        findViewById<CreativeCanvasV2>(R.id.output_painting4_3)?.setImageChooseListener {
            listener(it)
        }
        findViewById<CreativeCanvasV2>(R.id.output_painting16_9)?.setImageChooseListener {
            listener(it)
        }
        // Listeners are attached before the images are set, so a choose callback from setImage
        // already reaches the listener.
        findViewById<CreativeCanvasV2>(R.id.output_painting3_4)?.setImage(image)
        findViewById<CreativeCanvasV2>(R.id.output_painting1_1)?.setImage(image)
        findViewById<CreativeCanvasV2>(R.id.output_painting4_3)?.setImage(image)
        findViewById<CreativeCanvasV2>(R.id.output_painting16_9)?.setImage(image)
        MethodCollector.o(6267)
    }

    /**
     * A null or unchanged ratio returns early with no visibility change. For example, calling it
     * with RATIO_3_4 right after construction does nothing.
     */
    fun setExpansionRatio(newRatio: ExpansionRatioV2?) {
        MethodCollector.i(6268)
        if (ratio == newRatio || newRatio == null) {
            MethodCollector.o(6268)
            return
        }
        ratio = newRatio
        // Each branch makes one canvas current and visible and calls invisible() on the other
        // three. For RATIO_1_1 only output_painting1_1 stays shown.
        when (newRatio) {
            ExpansionRatioV2.RATIO_3_4 -> {
                currentCanvas = findViewById(R.id.output_painting3_4)
                findViewById<CreativeCanvasV2>(R.id.output_painting3_4)?.visible()
                findViewById<CreativeCanvasV2>(R.id.output_painting1_1)?.invisible()
                findViewById<CreativeCanvasV2>(R.id.output_painting4_3)?.invisible()
                findViewById<CreativeCanvasV2>(R.id.output_painting16_9)?.invisible()
            }
            ExpansionRatioV2.RATIO_1_1 -> {
                currentCanvas = findViewById(R.id.output_painting1_1)
                findViewById<CreativeCanvasV2>(R.id.output_painting3_4)?.invisible()
                findViewById<CreativeCanvasV2>(R.id.output_painting1_1)?.visible()
                findViewById<CreativeCanvasV2>(R.id.output_painting4_3)?.invisible()
                findViewById<CreativeCanvasV2>(R.id.output_painting16_9)?.invisible()
            }
            ExpansionRatioV2.RATIO_4_3 -> {
                currentCanvas = findViewById(R.id.output_painting4_3)
                findViewById<CreativeCanvasV2>(R.id.output_painting3_4)?.invisible()
                findViewById<CreativeCanvasV2>(R.id.output_painting1_1)?.invisible()
                findViewById<CreativeCanvasV2>(R.id.output_painting4_3)?.visible()
                findViewById<CreativeCanvasV2>(R.id.output_painting16_9)?.invisible()
            }
            ExpansionRatioV2.RATIO_16_9 -> {
                currentCanvas = findViewById(R.id.output_painting16_9)
                findViewById<CreativeCanvasV2>(R.id.output_painting3_4)?.invisible()
                findViewById<CreativeCanvasV2>(R.id.output_painting1_1)?.invisible()
                findViewById<CreativeCanvasV2>(R.id.output_painting4_3)?.invisible()
                findViewById<CreativeCanvasV2>(R.id.output_painting16_9)?.visible()
            }
        }
        MethodCollector.o(6268)
    }

    /**
     * Delegates to the current canvas; if that view is missing, it returns an all-zero
     * ExpandRatioV2 instead of null.
     */
    fun getExpandRadio(): ExpandRatioV2 {
        MethodCollector.i(6311)
        val radio = currentCanvas?.getExpandRadio() ?: ExpandRatioV2(0f, 0f, 0f, 0f)
        MethodCollector.o(6311)
        return radio
    }
}
