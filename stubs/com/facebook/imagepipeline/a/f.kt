// Stand-in for the image library fork's PlatformBitmapFactory under its obfuscated name (com.facebook.imagepipeline.a.f):
// it is the served Fresco's own PlatformBitmapFactory.
package com.facebook.imagepipeline.a

typealias f = com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
