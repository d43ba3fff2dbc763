// Stand-in for the Jato runtime-tuning SDK's debug callback under an obfuscated name (com.bytedance.common.jato.c_2;
// outside code, no registry serves it): told of the SDK's errors and debug lines.
package com.bytedance.common.jato

interface c_2 {
    fun a(info: String?, e: Throwable?)

    fun a(info: String?)
}
