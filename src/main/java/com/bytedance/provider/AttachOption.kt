/*
 * Attach settings holding one flag, nullable, which defaults to false.
 */
package com.bytedance.provider

data class AttachOption constructor(
    val nullable: Boolean = false
)
