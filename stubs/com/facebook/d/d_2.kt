// Stand-in for the image library fork's EXIF data under its obfuscated name (com.facebook.d.d_2): the served
// AndroidX ExifInterface.
package com.facebook.d

typealias d_2 = androidx.exifinterface.media.ExifInterface
