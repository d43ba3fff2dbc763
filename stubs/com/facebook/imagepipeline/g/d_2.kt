// Stand-in for the image library fork's ImageDecoderConfig builder under its obfuscated name
// (com.facebook.imagepipeline.g.d_2; outside code, no registry serves the fork): hands on to the served
// ImageDecoderConfig.Builder and builds the served ImageDecoderConfig.
package com.facebook.imagepipeline.g

import com.facebook.imageformat.ImageFormat
import com.facebook.imagepipeline.decoder.ImageDecoder
import com.facebook.imagepipeline.decoder.ImageDecoderConfig

class d_2 private constructor(private val builder: ImageDecoderConfig.Builder) {
    companion object {
        @JvmStatic
        fun c(): d_2 = d_2(ImageDecoderConfig.newBuilder())
    }

    /** A format that the pipeline recognises with checker and decodes with decoder. */
    fun a(format: ImageFormat, checker: ImageFormat.FormatChecker, decoder: ImageDecoder): d_2 =
        apply { builder.addDecodingCapability(format, checker, decoder) }

    fun a(): ImageDecoderConfig = builder.build()
}
