/*
 * Colour theme choices for the input panel.
 */
package com.bytedance.flow.butterfly.input

enum class InputTheme {
    Dark,
    Light,
}
