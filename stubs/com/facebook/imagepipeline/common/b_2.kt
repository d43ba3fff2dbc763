// Stand-in for the image library fork's default decode options under an obfuscated name
// (com.facebook.imagepipeline.common.b_2; outside code, no registry serves the fork): a() sets the options that
// the fork decodes with when a request names none (at first the served ImageDecodeOptions.defaults()). The
// served Fresco takes decode options per request only, so the set options are kept here for such requests.
package com.facebook.imagepipeline.common

object b_2 {
    @Volatile
    @JvmStatic
    var defaultOptions: ImageDecodeOptions = ImageDecodeOptions.defaults()
        private set

    @JvmStatic
    fun a(options: ImageDecodeOptions) {
        defaultOptions = options
    }
}
