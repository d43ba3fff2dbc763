// Stand-in for the image library fork's Supplier under its obfuscated name (com.facebook.common.e.l; outside
// code, no registry serves the fork): b() gives the current value. Handed to the served Fresco as its Supplier.
package com.facebook.common.e

interface l<T> {
    fun b(): T
}
