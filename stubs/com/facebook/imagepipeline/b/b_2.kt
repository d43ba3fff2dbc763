// Stand-in for the image library fork's blur-hash options under an obfuscated name (outside code, no
// registry serves the fork): the size in pixels that a blur hash is decoded to.
package com.facebook.imagepipeline.b

class b_2(val width: Int, val height: Int)
