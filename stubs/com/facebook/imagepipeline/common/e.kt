// Stand-in for the image library fork's ResizeOptions under its obfuscated name (com.facebook.imagepipeline.common.e):
// it is the served Fresco's own ResizeOptions.
package com.facebook.imagepipeline.common

typealias e = ResizeOptions
