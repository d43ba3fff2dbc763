// Stand-in for the image library fork's CloseableReference under its obfuscated name (com.facebook.common.h.a_2):
// it is the served Fresco's own CloseableReference.
package com.facebook.common.h

typealias a_2<T> = com.facebook.common.references.CloseableReference<T>
