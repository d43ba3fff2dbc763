// Stand-in for the image library fork's Fresco entry point under its obfuscated name (com.facebook.drawee.a.a.c_2;
// outside code, no registry serves the fork): hands on to the served Fresco.initialize.
package com.facebook.drawee.a.a

import android.content.Context
import com.facebook.drawee.backends.pipeline.DraweeConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig

object c_2 {
    @JvmStatic
    fun a(context: Context, pipelineConfig: ImagePipelineConfig?, draweeConfig: DraweeConfig?) {
        Fresco.initialize(context, pipelineConfig, draweeConfig)
    }
}
