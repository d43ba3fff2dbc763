// Stand-in for the image library fork's RequestListener under its obfuscated name (com.facebook.imagepipeline.j.d_2):
// it is the served Fresco's own RequestListener.
package com.facebook.imagepipeline.j

typealias d_2 = com.facebook.imagepipeline.listener.RequestListener
