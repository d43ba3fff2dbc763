/*
 * Chooses whether an Assem is assembled immediately or lazily; AssemConfig turns IMMEDIATE into
 * setImmediate(true) and LAZY into false.
 */
package com.bytedance.assem.arch.core

enum class AssembleMode {
    IMMEDIATE,
    LAZY
}
