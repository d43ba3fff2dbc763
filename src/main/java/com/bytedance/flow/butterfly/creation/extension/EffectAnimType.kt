/*
 * Names three effect animation kinds: out-painting, style, and a NULL constant.
 */
package com.bytedance.flow.butterfly.creation.extension

enum class EffectAnimType {
    OUT_PAINTING,
    STYLE,
    NULL,

}
