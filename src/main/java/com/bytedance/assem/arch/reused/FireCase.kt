/*
 * Enumerates six fire cases: a default and five host transitions.
 */
package com.bytedance.assem.arch.reused

enum class FireCase {
    DEFAULT,
    HOSTATTACH,
    HOSTDETACH,
    HOSTRESUME,
    HOSTSTOP,
    HOSTBIND,
}
